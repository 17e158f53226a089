/*
 * Tests the settings screen. Three switches show the stored SETTINGS_* values and write each
 * toggle back. The language row leads into LanguageActivity, where Done stores and applies the
 * choice and back leaves it unchanged. Rating splits at four stars. Feedback rejects blank text
 * and otherwise sends a trimmed email. Share opens a chooser carrying the store link. Activities
 * the screen starts are taken from the shadow as intents and, where the flow continues, built from
 * that intent. Each tap first brings canTouch's stored time in step with the looper clock; stored
 * preferences carry over between steps within a test.
 */
package com.module.config.views.activities.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ItemLanguageBinding
import com.module.config.utils.SharePrefUtils
import com.module.config.views.activities.language.LanguageActivity
import com.module.config.views.activities.main.MainActivity
import com.module.config.views.bases.BaseRecyclerView
import com.module.config.views.bases.ext.canTouch
import com.module.config.views.dialogs.FeedbackDialog
import com.module.config.views.dialogs.RateAppDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun start() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    // canTouch's last time outlives the test, the clock doesn't: sync first
    private fun tap(v: View) {
        idle()
        v.context.canTouch()
        idle()
        v.performClick()
    }

    @Test
    fun switchesShowStoredStateAndTogglesPersist() {
        // Only vibrate is stored, as false. Sound and flash still show checked, so a missing key
        // reads as on.
        SharePrefUtils.putBoolean("SETTINGS_VIBRATE", false)
        val b = start().mBinding
        assertEquals(listOf(true, false, true), listOf(b.swSound, b.swVibrate, b.swFlash).map { it.isChecked })
        // Each getBoolean below passes the opposite of the expected value as its default, so a
        // toggle that never wrote its key would fail the check.
        b.swSound.performClick()
        b.swVibrate.performClick()
        b.swFlash.performClick()
        assertFalse(SharePrefUtils.getBoolean("SETTINGS_SOUND", true))
        assertTrue(SharePrefUtils.getBoolean("SETTINGS_VIBRATE", false))
        assertFalse(SharePrefUtils.getBoolean("SETTINGS_FLASH", true))
    }

    @Test
    fun languageRowPicksAndAppliesLanguage_backKeepsIt() {
        val s = start()
        tap(s.mBinding.llLanguage)
        val intent = shadowOf(s).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)
        // The extra tells LanguageActivity it was opened from settings, and pick reuses this same
        // intent for every instance it builds.
        assertTrue(intent.getBooleanExtra("OPEN_FROM_SETTINGS", false))

        // marked lists the rows whose checkbox drawable is ic_checkbox_selected; rows without a
        // bound holder count as unmarked. pick expects only row 4 to be marked on open, then only
        // the tapped row.
        fun pick(pos: Int): LanguageActivity {
            val l = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
            val rv = l.mBinding.rvLanguage
            fun marked() = (0 until rv.adapter!!.itemCount).filter {
                val b = (rv.findViewHolderForAdapterPosition(it) as BaseRecyclerView.ViewHolder?)?.binding as ItemLanguageBinding?
                b != null && shadowOf(b.checkboxLanguage.drawable).createdFromResId == R.drawable.ic_checkbox_selected
            }
            idle()
            assertEquals(listOf(4), marked()) // English
            rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            idle()
            assertEquals(listOf(pos), marked())
            return l
        }
        // Choosing row 6 and tapping Done finishes the activity and stores "fr", and a new
        // MainActivity then runs with a French locale.
        val l = pick(6)
        tap(l.mBinding.ivDone)
        assertTrue(l.isFinishing)
        assertEquals("fr", SharePrefUtils.getString("LANGUAGE", "en"))
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("fr", m.resources.configuration.locales[0].language)

        // Language is set back to English so pick's row-4 check holds again. Choosing row 3 and
        // pressing back finishes without storing, so "en" remains.
        SharePrefUtils.putString("LANGUAGE", "en")
        val back = pick(3)
        tap(back.mBinding.ivBack)
        assertTrue(back.isFinishing)
        assertEquals("en", SharePrefUtils.getString("LANGUAGE", "en"))
    }

    @Test
    fun rateBelowFourThanksFourOrMoreOpensStore() {
        val s = start()
        // 3 and 4 sit on either side of the threshold. Three stars only show a thank-you toast;
        // four stars, the threshold itself, start a view intent for the app's market page and show
        // no toast.
        for (stars in floatArrayOf(3f, 4f)) {
            tap(s.mBinding.llRate)
            val d = ShadowDialog.getLatestDialog() as RateAppDialog
            // Clearing toasts before each loop pass lets the four-star branch assert that this tap
            // showed none.
            ShadowToast.reset()
            d.mBinding.simpleRatingBar.rating = stars
            d.mBinding.tvRateNow.performClick()
            assertFalse(d.isShowing)
            val started = shadowOf(s).nextStartedActivity
            if (stars < 4) {
                assertEquals("Thank you!", ShadowToast.getTextOfLatestToast())
                assertNull(started)
            } else {
                assertNull(ShadowToast.getLatestToast())
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertEquals("market://details?id=${s.packageName}", started.dataString)
            }
        }
    }

    @Test
    fun feedbackRefusesEmptyTextAndSendsEmail() {
        val s = start()
        tap(s.mBinding.llFeedback)
        val d = ShadowDialog.getLatestDialog() as FeedbackDialog
        // Text made only of spaces counts as empty: a toast appears, the dialog stays open and
        // nothing starts. The padded text later arrives trimmed in EXTRA_TEXT.
        d.mBinding.edtFeedback.setText("   ")
        d.mBinding.btnFeedback.performClick()
        assertEquals("Please enter your feedback!", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing)
        assertNull(shadowOf(s).nextStartedActivity)

        d.mBinding.edtFeedback.setText(" Great app ")
        d.mBinding.btnFeedback.performClick()
        assertFalse(d.isShowing)
        val i = shadowOf(s).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, i.action)
        assertEquals("mailto", i.data!!.scheme)
        // The recipient array, subject and body are compared exactly.
        assertArrayEquals(arrayOf("feedback@example.com"), i.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback about Prank Call", i.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Great app", i.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareOpensChooserWithStoreLink() {
        val s = start()
        tap(s.mBinding.llShare)
        val chooser = shadowOf(s).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated from API 33, so the warning is suppressed
        // here.
        @Suppress("DEPRECATION")
        val inner = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, inner.action)
        // contains, not equals, lets the share text around the store link change without failing
        // the test.
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=${s.packageName}"))
    }
}
