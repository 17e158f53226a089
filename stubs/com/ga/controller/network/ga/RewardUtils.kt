// Stand-in for the outside ad SDK's rewarded ad: loading does nothing, and showing counts as
// watched, so the callback runs at once.
package com.ga.controller.network.ga

import android.app.Activity

class RewardUtils {

    fun loadReward(activity: Activity) {}

    fun showReward(activity: Activity, callback: () -> Unit) {
        callback()
    }

    companion object {
        private val instance = RewardUtils()

        fun getInstance(): RewardUtils = instance
    }
}
