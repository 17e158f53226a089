// Stand-in for the outside ad SDK's banner: it shows nothing.
package com.ga.controller.network.ga

import android.app.Activity
import android.view.ViewGroup

class BannerInApp {

    fun showBanner(activity: Activity, container: ViewGroup, adId: String) {}

    companion object {
        private val instance = BannerInApp()

        fun getInstance(): BannerInApp = instance
    }
}
