package com.module.config.utils

import android.app.Activity
import android.content.Intent

object ShareUtils {

    /**
     * Opens the system share sheet with a link to the app's store page.
     */
    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
