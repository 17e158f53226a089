// Stand-in for the outside ad SDK's native ad: it shows nothing.
package com.ga.controller.network.ga

import android.app.Activity
import android.view.ViewGroup

class NativeInApp {

    fun showNative(activity: Activity, container: ViewGroup, type: Int, adId: String) {}

    companion object {
        private val instance = NativeInApp()

        fun getInstance(): NativeInApp = instance
    }
}
