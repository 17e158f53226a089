/*
 * Robolectric tests check the no-internet and loading dialogs, video time formatting and the
 * bounce animators by driving real views. Touches go in as down-up pairs, connectivity is switched
 * through the ConnectivityManager shadow, and shown dialogs are read back from ShadowDialog. The
 * loading-dialog test depends on its call order: it dismisses before any show, shows the same
 * dialog again, then finishes the activity so that later calls change nothing.
 */
package com.module.config.views.dialogs

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.module.config.utils.AnimationUtils
import com.module.config.utils.TimeUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogsAndUtilsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh, fully set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun touch(v: View) {
        // A down then an up at (0, 0) makes the view register a click through its normal touch
        // handling.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
    }

    @Test
    fun noInternetDialogCancelsAndRetriesOnlyWhenOnline() {
        val d = NoInternetDialog(activity).apply { show() }
        touch(d.mBinding.tvCancel)
        assertFalse(d.isShowing)

        d.show()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val online = cm.activeNetworkInfo
        // With no active network the retry is refused: the dialog stays up and a toast is shown.
        shadowOf(cm).setActiveNetworkInfo(null)
        touch(d.mBinding.tvRetry)
        assertTrue(d.isShowing)
        assertEquals("No Internet!", ShadowToast.getTextOfLatestToast())
        shadowOf(cm).setActiveNetworkInfo(online)
        touch(d.mBinding.tvRetry)
        assertFalse(d.isShowing)
    }

    @Test
    fun loadingDialogShowsOnceNotCancelableAndDismisses() {
        val loading = LoadingDialog(activity)
        loading.dismissDialog()
        assertNull(ShadowDialog.getLatestDialog())

        loading.showDialog()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(d.isShowing)
        d.onBackPressed()
        assertTrue(d.isShowing)
        loading.dismissDialog()
        assertFalse(d.isShowing)
        loading.showDialog()
        assertTrue(d.isShowing)
        // The dialog was shown twice, so a single distinct entry proves that the same dialog was
        // reused.
        assertEquals(listOf(d), ShadowDialog.getShownDialogs().distinct())

        activity.finish()
        loading.dismissDialog()
        assertTrue(d.isShowing)
        LoadingDialog(activity).showDialog()
        assertEquals(listOf(d), ShadowDialog.getShownDialogs().distinct())
    }

    @Test
    fun formatTimeVideoShowsMinutesAndSecondsOnly() {
        assertEquals("02:05", TimeUtils.formatTimeVideo(125_000))
        // 3,725,000 ms is 62 minutes 5 seconds, yet only 02 appears, so whole hours are dropped.
        assertEquals("02:05", TimeUtils.formatTimeVideo(3_725_000)) // 1 h 2 min 5 s
    }

    @Test
    fun bounceAnimatorsMoveUp80EndlesslySecond200msLater() {
        val v = View(activity)
        val first = AnimationUtils.getObjectAnimation(v)
        val second = AnimationUtils.getObjectAnimationDelay(v)
        for (a in listOf(first, second)) {
            assertEquals("translationY", a.propertyName)
            // Setting the fraction directly reads the start and end values without running the
            // animator.
            a.setCurrentFraction(0f)
            assertEquals(0f, v.translationY, 0f)
            a.setCurrentFraction(1f)
            assertEquals(-80f, v.translationY, 0.01f) // BounceInterpolator(1) is 1.00005
            assertEquals(ValueAnimator.INFINITE, shadowOf(a).actualRepeatCount) // Robolectric caps repeatCount
            assertEquals(ValueAnimator.REVERSE, a.repeatMode)
        }
        // The second animator starts 200 ms after the first.
        assertEquals(first.startDelay + 200, second.startDelay)
    }
}
