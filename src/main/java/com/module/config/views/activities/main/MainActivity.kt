/*
 * Serves as the app's home screen, with a native ad, a settings button and two tiles that open the
 * fake call and message screens. Each tile sends its navigation through IntersInApp first. The
 * tiles and the settings button check canTouch() before acting. Back presses go to a confirmation
 * dialog rather than the default behaviour.
 */
package com.module.config.views.activities.main

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.ga.controller.network.ga.IntersInApp
import com.ga.controller.network.ga.NativeInApp
import com.ga.controller.query.FirebaseQuery
import com.module.config.views.activities.fake_call.FakeCallActivity
import com.module.config.views.activities.message.MessageActivity
import com.module.config.views.activities.settings.SettingsActivity
import com.module.config.views.bases.BaseActivity
import com.module.config.views.bases.ext.OnCustomClickListener
import com.module.config.views.bases.ext.canTouch
import com.module.config.views.bases.ext.setOnCustomTouchViewAlphaNotOther
import com.module.config.views.dialogs.ExitAppDialog
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun initViews() {
        super.initViews()

        // Fills lnNative with a native ad, using the ad id that FirebaseQuery returns for this
        // context.
        NativeInApp.getInstance().showNative(this, mBinding.lnNative, 1, FirebaseQuery.getIdNativeGA(this))
    }

    override fun onClickViews() {
        super.onClickViews()

        mBinding.ivSettings.setOnClickListener {
            // Does nothing when canTouch() is false, so a rejected tap opens no screen.
            if (!canTouch()) return@setOnClickListener
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        mBinding.clVideoCall.setOnCustomTouchViewAlphaNotOther(object : OnCustomClickListener {
            override fun onCustomClick(view: View, event: MotionEvent) {
                if (!canTouch()) return
                // The target activity starts only inside the callback passed to
                // showIntersInScreen, so the screen opens only if that call invokes it.
                IntersInApp.getInstance().showIntersInScreen(this@MainActivity) {
                    startActivity(Intent(this@MainActivity, FakeCallActivity::class.java))
                }
            }
        })

        mBinding.clMessage.setOnCustomTouchViewAlphaNotOther(object : OnCustomClickListener {
            override fun onCustomClick(view: View, event: MotionEvent) {
                if (!canTouch()) return
                IntersInApp.getInstance().showIntersInScreen(this@MainActivity) {
                    startActivity(Intent(this@MainActivity, MessageActivity::class.java))
                }
            }
        })

    }

    /**
     * super is not called, so back alone never closes the screen. finishAffinity() runs only when
     * the dialog invokes its callback.
     */
    override fun onBackPressed() {
        // Ask the user to confirm before leaving the app
        val dialogExit = ExitAppDialog(this) { finishAffinity() }
        dialogExit.show()
    }

    /**
     * ActivityMainBinding is the view-binding class generated from this same activity_main layout.
     */
    override fun getLayoutActivity() = R.layout.activity_main

}
