// Stand-in for the outside billing SDK: the user has not paid for no-ads unless a test sets noAds.
package com.ga.controller.utils

import android.content.Context

object PurchaseUtils {

    var noAds = false

    fun isNoAds(context: Context): Boolean = noAds
}
