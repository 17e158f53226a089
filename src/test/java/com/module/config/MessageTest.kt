/*
 * Checks the message list and chat screens through their views under Robolectric. The first test
 * checks that the list shows DataMessage's 22 contacts in order, none with the vip mark, and that
 * a tap opens that contact's chat. It also checks that with FirebaseQuery.enableContent off only
 * contacts with isShowContent remain. The second test takes one chat through every question,
 * covering the reply delay, vibration and sound, the guard against fast repeat taps, the vibration
 * setting, reset and the settings link. tearDown turns enableContent back on, so one test's switch
 * does not carry into the next.
 */
package com.module.config

import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.call.prank.call.games.R
import com.ga.controller.query.FirebaseQuery
import com.module.config.models.MessageModel
import com.module.config.utils.SharePrefUtils
import com.module.config.views.activities.message.DataMessage
import com.module.config.views.activities.message.MessageActivity
import com.module.config.views.activities.message.MessageChatActivity
import com.module.config.views.activities.message.adapter.MessageAdapter
import com.module.config.views.activities.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageTest {
    private val app = RuntimeEnvironment.getApplication()

    @After fun tearDown() { FirebaseQuery.enableContent = true }

    /**
     * idleFor moves the main looper's clock forward by ms and runs every task due by then, which
     * is how the chat delays are stepped through.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * A RecyclerView creates row views only after measure and layout; the 1080-pixel width and
     * tall default height leave room for the rows the tests look up.
     */
    private fun lay(rv: RecyclerView, height: Int = 10000): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, height)
        return rv
    }

    /**
     * The !! fails the test when position i still has no holder after layout.
     */
    private fun row(rv: RecyclerView, i: Int) = lay(rv).findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun listShowsAllContactsAndOpensTheTappedChat() {
        val all = DataMessage.getListMessage(app)
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_message)
        assertEquals(22, all.size)
        assertEquals(all, (rv.adapter as MessageAdapter).list)
        for (i in all.indices) {
            assertEquals(all[i].name, row(rv, i).findViewById<TextView>(R.id.tv_name).text.toString())
            assertEquals(View.GONE, row(rv, i).findViewById<View>(R.id.iv_vip).visibility)
        }
        // Tapping row 9 must start the chat with that same model under OBJ_MESSAGE_MODEL.
        row(rv, 9).findViewById<View>(R.id.cl_root).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MessageChatActivity::class.java.name, next.component!!.className)
        assertEquals(all[9], next.getParcelableExtra("OBJ_MESSAGE_MODEL", MessageModel::class.java))

        // A new activity built with the switch off shows that the filter is applied when the
        // screen is created.
        FirebaseQuery.enableContent = false
        val off = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        assertEquals(all.filter { it.isShowContent },
            (off.findViewById<RecyclerView>(R.id.rv_message).adapter as MessageAdapter).list)
    }

    @Test
    fun chatAnswersEachQuestionAlertsAndResets() {
        val m = DataMessage.getListMessage(app)[9]
        val q = m.questionList
        ShadowChoreographer.setPaused(true) // no clock jumps from the loading spinner
        val players = ArrayList<ShadowMediaPlayer>()
        // Every MediaPlayer reports a 500 ms clip, and each one created is recorded so its source
        // and state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        val ctl = Robolectric.buildActivity(MessageChatActivity::class.java,
            Intent(app, MessageChatActivity::class.java).putExtra("OBJ_MESSAGE_MODEL", m)).setup()
        val a = ctl.get()
        val chat = a.findViewById<RecyclerView>(R.id.rv_message_chat)
        val sug = a.findViewById<RecyclerView>(R.id.rv_suggestion)
        val reset = a.findViewById<View>(R.id.tv_reset)
        fun suggestions() = (0 until sug.adapter!!.itemCount)
            .map { row(sug, it).findViewById<TextView>(R.id.tv_question).text.toString() }
        fun ask(pos: Int) = row(sug, pos).findViewById<View>(R.id.cl_root).performClick().also { lay(chat) }
        fun text(i: Int) = row(chat, i).findViewById<TextView>(R.id.tv_message)
        assertEquals(m.name, a.findViewById<TextView>(R.id.tv_name).text.toString())
        // At the start, every question is offered as a suggestion, in the model's order.
        assertEquals(q, suggestions())

        // Asking q[1] puts it in chat row 0, with row 1 showing the loading animation and its text
        // hidden.
        ask(1)
        assertEquals(q[1], text(0).text.toString())
        assertEquals(View.VISIBLE, row(chat, 1).findViewById<View>(R.id.lav_loading).visibility)
        assertEquals(View.GONE, text(1).visibility)
        // At 1800 ms the alert fires, with vibration on and the sound_sms clip started.
        idle(1800)
        assertTrue(vibrator.isVibrating)
        assertEquals(R.raw.sound_sms, players.single().sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        // By 2000 ms the loading row shows the matching answer, and the asked question has left
        // the suggestions.
        idle(200)
        assertEquals(View.VISIBLE, text(1).visibility)
        assertEquals(m.answerList[1], text(1).text.toString())
        assertEquals(listOf(q[0], q[2]), suggestions())
        ask(0) // within 3 s: ignored
        // Still only the question and its reply.
        assertEquals(2, chat.adapter!!.itemCount)
        assertEquals(listOf(q[0], q[2]), suggestions())
        // 1800 + 200 + 1000 ms puts the clock 3 s after the first ask, so the next tap is
        // accepted.
        idle(1000)

        // The false vibration setting is stored and the screen is paused and resumed, after which
        // the next alert must not vibrate.
        SharePrefUtils.putBoolean("SETTINGS_VIBRATE", false)
        ctl.pause().resume()
        // The suggestions are now [q0, q2], so position 1 asks q[2], whose answer lands in row 3.
        ask(1)
        idle(1800)
        assertFalse(vibrator.isVibrating)
        // Reset stays hidden while a question is still unasked.
        assertEquals(View.GONE, reset.visibility)
        idle(1200)
        assertEquals(m.answerList[2], text(3).text.toString())
        // After 1800 + 1200 ms the last question, q[0], is accepted, and its answer fills row 5.
        ask(0)
        idle(2000)
        assertEquals(m.answerList[0], text(5).text.toString())
        // With every question answered, reset appears and no suggestions remain.
        assertEquals(View.VISIBLE, reset.visibility)
        assertEquals(emptyList<String>(), suggestions())

        idle(600)
        // Reset empties the chat, offers all questions again and hides itself.
        reset.performClick()
        assertEquals(0, chat.adapter!!.itemCount)
        assertEquals(q, suggestions())
        assertEquals(View.GONE, reset.visibility)
        idle(600)
        row(sug, 0).findViewById<View>(R.id.cl_root).performClick()
        // With the chat laid out one pixel tall, last visible position 1 (question plus loading
        // row) means the list has scrolled to its newest row.
        assertEquals(1, (lay(chat, 1).layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        // Lets the pending reply run before the settings icon is tapped.
        idle(3000)
        a.findViewById<View>(R.id.iv_settings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
