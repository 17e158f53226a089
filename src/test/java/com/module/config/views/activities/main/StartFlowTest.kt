/*
 * Covers the path from launch to the main screen and out. The first launch opens
 * OnBoardingActivity, whose three pages each show their own title; the third Next starts
 * MainActivity and finishes onboarding. A second launch in the same test goes straight to
 * MainActivity. From MainActivity, the tests open three screens, and back asks for confirmation
 * through ExitAppDialog before finishing. Started activities are captured as intents and then
 * built by hand, because Robolectric records a start but does not run it. The tap helper keeps
 * canTouch's stored time in step with the looper clock before each tap.
 */
package com.module.config.views.activities.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ItemOnBoardingBinding
import com.module.config.views.activities.fake_call.FakeCallActivity
import com.module.config.views.activities.message.MessageActivity
import com.module.config.views.activities.on_boarding.OnBoardingActivity
import com.module.config.views.activities.settings.SettingsActivity
import com.module.config.views.bases.BaseRecyclerView
import com.module.config.views.bases.ext.canTouch
import com.module.config.views.dialogs.ExitAppDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * The launcher activity is resolved from the manifest rather than named. single() fails unless
     * exactly one activity answers.
     */
    private fun launch(): Activity {
        val i = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(i, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val c = Class.forName(name) as Class<Activity>
        return Robolectric.buildActivity(c, Intent(i).setClassName(app, name)).setup().get()
    }

    /**
     * nextStartedActivity is removed once read. The intent is returned so the caller can build the
     * target activity from it.
     */
    private fun opens(a: Activity, c: Class<*>): Intent =
        shadowOf(a).nextStartedActivity.also { assertEquals(c.name, it.component!!.className) }

    // canTouch's last time outlives the test, the clock doesn't: sync first
    private fun tap(v: View, touch: Boolean = true) {
        idle()
        v.context.canTouch()
        idle()
        // With touch = false the view gets a plain performClick. Otherwise a DOWN then UP pair at
        // (0,0) goes through dispatchTouchEvent, so touch listeners run as well as the click path.
        if (!touch) v.performClick()
        else for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
    }

    @Test
    fun firstStartShowsThreePagesThenMain_laterStartGoesStraightToMain() {
        val a = launch() as OnBoardingActivity
        val vp = a.mBinding.vpOnBoarding
        // Child 0 of a ViewPager2 is its internal RecyclerView, which gives access to each page's
        // view holder and binding.
        val rv = vp.getChildAt(0) as RecyclerView
        for (page in 0..2) {
            // The idle lets the page change from the previous Next settle before currentItem is
            // read.
            idle()
            assertEquals(page, vp.currentItem)
            val b = (rv.findViewHolderForAdapterPosition(page) as BaseRecyclerView.ViewHolder).binding as ItemOnBoardingBinding
            val title = intArrayOf(R.string.title_on_boarding_1, R.string.title_on_boarding_2, R.string.title_on_boarding_3)[page]
            assertEquals(app.getString(title), b.tvTitle.text.toString())
            // Nothing may start before the third Next; only the tap after page 2 starts
            // MainActivity.
            assertNull(shadowOf(a).nextStartedActivity)
            a.mBinding.tvNext.performClick()
        }
        Robolectric.buildActivity(MainActivity::class.java, opens(a, MainActivity::class.java)).setup()
        assertTrue(a.isFinishing)

        // Launching again goes straight to MainActivity and finishes at once. The finished
        // onboarding must therefore be kept outside the first activity.
        val again = launch()
        opens(again, MainActivity::class.java)
        assertTrue(again.isFinishing)
    }

    @Test
    fun mainOpensVideoCallsMessagesSettings_backAsksBeforeExit() {
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(m.mBinding.clVideoCall)
        Robolectric.buildActivity(FakeCallActivity::class.java, opens(m, FakeCallActivity::class.java)).setup()
        tap(m.mBinding.clMessage)
        Robolectric.buildActivity(MessageActivity::class.java, opens(m, MessageActivity::class.java)).setup()
        // The settings icon is tapped with performClick instead of a touch pair.
        tap(m.mBinding.ivSettings, touch = false)
        Robolectric.buildActivity(SettingsActivity::class.java, opens(m, SettingsActivity::class.java)).setup()

        // Back shows ExitAppDialog instead of finishing. Continue closes it and keeps the
        // activity; Exit closes it and finishes. The latest dialog is read again before the second
        // choice.
        m.onBackPressed()
        var d = ShadowDialog.getLatestDialog() as ExitAppDialog
        assertTrue(d.isShowing)
        d.mBinding.tvContinue.performClick()
        assertFalse(d.isShowing)
        assertFalse(m.isFinishing)

        m.onBackPressed()
        d = ShadowDialog.getLatestDialog() as ExitAppDialog
        d.mBinding.tvExit.performClick()
        assertFalse(d.isShowing)
        assertTrue(m.isFinishing)
    }
}
