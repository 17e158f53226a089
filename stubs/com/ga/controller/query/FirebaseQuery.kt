// Stand-in for the outside remote-config SDK: plain defaults (no ad ids, content enabled); a test
// may set enableContent.
package com.ga.controller.query

import android.content.Context

object FirebaseQuery {

    var enableContent = true

    fun getIdBannerGA(context: Context): String = ""

    fun getIdNativeGA(context: Context): String = ""

    fun getEnableContent(context: Context): Boolean = enableContent
}
