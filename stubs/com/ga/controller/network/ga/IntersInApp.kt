// Stand-in for the outside ad SDK's interstitial: it shows no ad and runs the callback at once.
package com.ga.controller.network.ga

import android.app.Activity

class IntersInApp {

    fun showIntersInScreen(activity: Activity, callback: () -> Unit) {
        callback()
    }

    companion object {
        private val instance = IntersInApp()

        fun getInstance(): IntersInApp = instance
    }
}
