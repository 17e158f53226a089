/*
 * Tests the fake-call list built from FakeCallViewModel's callers. Every caller is listed with a
 * VIP badge where flagged. With noAds on and content disabled, only callers flagged isShowContent
 * are listed and no badge shows. A free caller opens IncomingCallActivity. A VIP caller also opens
 * it, is stored under "LIST_REMOVE_VIP_VIDEO" and loses its badge, including in a fresh activity.
 * An offline tap opens NoInternetDialog instead. The row helper lays the list out in a fixed tall
 * frame so view holders exist before rows are read, and reset restores the two global flags that
 * later tests depend on.
 */
package com.module.config.views.activities.fake_call

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.call.prank.call.games.R
import com.ga.controller.query.FirebaseQuery
import com.ga.controller.utils.PurchaseUtils
import com.module.config.models.VideoCallModel
import com.module.config.views.activities.incoming_call.IncomingCallActivity
import com.module.config.views.dialogs.NoInternetDialog
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FakeCallTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The expected values come from a fresh FakeCallViewModel, the same source of caller data the
     * screen is compared against.
     */
    private val callers = FakeCallViewModel().listVideo

    @After
    fun reset() {
        // These are static flags, not per-activity state, so a value set in one test would carry
        // into the next without this reset.
        PurchaseUtils.noAds = false
        FirebaseQuery.enableContent = true
    }

    private fun open() = Robolectric.buildActivity(FakeCallActivity::class.java).setup()

    private fun ActivityController<FakeCallActivity>.rv() = get().findViewById<RecyclerView>(R.id.rv_fake_call)

    private fun ActivityController<FakeCallActivity>.row(i: Int): View {
        val rv = rv()
        // An exact 1080 by 9000 measure and layout gives the list enough height to bind the rows
        // the tests read. Otherwise findViewHolderForAdapterPosition returns null for off-screen
        // rows and the !! throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 9000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * 22 is the full caller count asserted in listsCallersWithVipBadges. The result holds one
     * badge flag per row, in adapter order.
     */
    private fun ActivityController<FakeCallActivity>.badges() =
        (0 until 22).map { row(it).findViewById<View>(R.id.iv_vip).visibility == View.VISIBLE }

    private fun ActivityController<FakeCallActivity>.tap(i: Int): VideoCallModel? {
        row(i).performClick()
        // nextStartedActivity removes the intent it returns, so each tap sees only what that tap
        // started. When nothing starts, tap returns null and skips the class check.
        return shadowOf(get()).nextStartedActivity?.also {
            assertEquals(IncomingCallActivity::class.java.name, it.component!!.className)
        }?.getParcelableExtra("OBJ_VIDEO_MODEL", VideoCallModel::class.java)
    }

    @Test
    fun listsCallersWithVipBadges() {
        val list = open()
        assertEquals(22, list.rv().adapter!!.itemCount)
        assertEquals(callers.map { it.name }, (0 until 22).map { list.row(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        assertEquals(callers.map { it.isVip }, list.badges())

        PurchaseUtils.noAds = true
        FirebaseQuery.enableContent = false
        val plain = open()
        // With both flags switched, the row count drops to the callers flagged isShowContent.
        assertEquals(callers.count { it.isShowContent }, plain.rv().adapter!!.itemCount)
        assertTrue(plain.badges().none { it })
    }

    @Test
    fun freeCallerOpensVipUnlocksOnlineOnly() {
        val list = open()
        assertEquals(callers[0], list.tap(0))

        // vip is the first VIP caller's index. Tapping it must both open the call and save exactly
        // that caller as the stored list.
        val vip = callers.indexOfFirst { it.isVip }
        assertEquals(callers[vip], list.tap(vip))
        assertEquals(listOf(callers[vip]), Hawk.get<List<VideoCallModel>>("LIST_REMOVE_VIP_VIDEO"))
        // After a pause/resume cycle and 100 ms of looper time, only the tapped row loses its
        // badge; every other row keeps its original flag.
        list.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val unlocked = callers.map { it.isVip }.toMutableList().apply { set(vip, false) }
        assertEquals(unlocked, list.badges())

        // A new activity instance shows the same unlock, and its adapter model has isVip false.
        // The unlock therefore lives in storage, not in the first activity.
        val again = open()
        assertEquals(unlocked, again.badges())
        assertEquals(false, (again.rv().adapter as FakeCallAdapter).list[vip].isVip)

        // A null active network makes the device look offline to the tap that follows.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertNull(again.tap(vip + 1))
        assertTrue(ShadowDialog.getLatestDialog() is NoInternetDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
