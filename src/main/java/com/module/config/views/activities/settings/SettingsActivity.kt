/*
 * Settings screen that shows sound, flash and vibrate switches backed by shared preferences, plus
 * rows that open language selection, a rate dialog, a feedback dialog and app sharing. initViews
 * fills the switches, and initSwitch then writes each later toggle straight back under the key it
 * was read from. onClickViews attaches the row handlers, and each one first calls canTouch() and
 * returns early when it yields false, so a rejected tap does nothing.
 */
package com.module.config.views.activities.settings

import android.content.Intent
import com.module.config.utils.SharePrefUtils
import com.module.config.utils.ShareUtils
import com.module.config.views.activities.language.LanguageActivity
import com.module.config.views.bases.BaseActivity
import com.module.config.views.bases.ext.canTouch
import com.module.config.views.dialogs.FeedbackDialog
import com.module.config.views.dialogs.RateAppDialog
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ActivitySettingsBinding

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    override fun getLayoutActivity(): Int {
        return R.layout.activity_settings
    }

    override fun initViews() {
        super.initViews()
        // Runs after super.initViews(), so the base class setup is done before mBinding switches
        // are read and wired.
        initSwitch()
    }

    override fun onClickViews() {
        super.onClickViews()
        mBinding.ivBack.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            finish()
        }
        mBinding.llLanguage.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            val intent = Intent(this@SettingsActivity, LanguageActivity::class.java)
            // The flag is passed as true under OPEN_FROM_SETTINGS; this screen does not call
            // finish, so it stays beneath the language screen on the back stack.
            intent.putExtra("OPEN_FROM_SETTINGS", true)
            startActivity(intent)
        }
        mBinding.rlSound.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
        }
        mBinding.rlVibrate.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
        }
        mBinding.rlFlash.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
        }
        mBinding.llRate.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            // A new dialog instance is built for each accepted tap.
            RateAppDialog(this@SettingsActivity).show()
        }
        mBinding.llFeedback.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            FeedbackDialog(this@SettingsActivity).show()
        }
        mBinding.llShare.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            ShareUtils.shareApp(this@SettingsActivity)
        }
    }

    private fun initSwitch() {
        // Each key defaults to true, so when nothing is stored yet, such as on a first run, all
        // three switches start checked.
        val soundOn = SharePrefUtils.getBoolean("SETTINGS_SOUND", true)
        val flashOn = SharePrefUtils.getBoolean("SETTINGS_FLASH", true)
        val vibrateOn = SharePrefUtils.getBoolean("SETTINGS_VIBRATE", true)
        // Checked states are assigned before any listener is attached, so restoring the stored
        // values here does not trigger putBoolean writes.
        mBinding.swSound.isChecked = soundOn
        mBinding.swFlash.isChecked = flashOn
        mBinding.swVibrate.isChecked = vibrateOn

        // From here on, every toggle saves the new state at once under the same key read above, so
        // the next visit shows what the user last chose.
        mBinding.swSound.setOnCheckedChangeListener { _, isChecked ->
            SharePrefUtils.putBoolean("SETTINGS_SOUND", isChecked)
        }

        mBinding.swFlash.setOnCheckedChangeListener { _, isChecked ->
            SharePrefUtils.putBoolean("SETTINGS_FLASH", isChecked)
        }

        mBinding.swVibrate.setOnCheckedChangeListener { _, isChecked ->
            SharePrefUtils.putBoolean("SETTINGS_VIBRATE", isChecked)
        }
    }
}
