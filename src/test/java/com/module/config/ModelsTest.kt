/*
 * Checks two things under Robolectric. First, each of the three Parcelable models comes back equal
 * after being written to and read from a Parcel. Second, the fifth message contact both holds and
 * actually sends its own answer list. The first test goes through roundTrip. The second starts
 * MessageChatActivity with that model, taps the first suggestion, and advances the main looper so
 * the delayed reply appears in the chat list.
 */
package com.module.config

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.call.prank.call.games.R
import com.module.config.models.MessageChatModel
import com.module.config.models.MessageModel
import com.module.config.models.VideoCallModel
import com.module.config.views.activities.message.DataMessage
import com.module.config.views.activities.message.MessageChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    /**
     * Writes with no flags and rewinds to position 0 so the creator reads from the start. The
     * parcel is recycled only after the copy exists. Equality in the callers then depends on each
     * model's own equals.
     */
    private fun <T : Parcelable> roundTrip(model: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun eachModelSurvivesAParcelRoundTrip() {
        // The booleans are mixed (true, false, true), so a flag lost or defaulted during the round
        // trip is likely to change the result.
        val video = VideoCallModel("n", "a.webp", "https://u", "v.mp4", isVip = true, isShowContent = false, isRemove = true)
        assertEquals(video, roundTrip(video, VideoCallModel.CREATOR))
        val message = MessageModel("n", "b.webp", "https://i", listOf("q1", "q2"), listOf("a1", "a2"),
            isVip = true, isShowContent = false, isKeyboardKPOP = true)
        assertEquals(message, roundTrip(message, MessageModel.CREATOR))
        val chat = MessageChatModel("hi", "10:00", isBot = true)
        assertEquals(chat, roundTrip(chat, MessageChatModel.CREATOR))
    }

    @Test
    fun santa5AnswersWithItsOwnAnswers() {
        val app = RuntimeEnvironment.getApplication()
        // Index 4 is the fifth contact built by getListMessage. Checking it against the first
        // array matters: if the two arrays had the same content, the first assertion would also
        // pass for a contact wired to the wrong array.
        val santa5 = DataMessage.getListMessage(app)[4]
        val own = app.resources.getStringArray(R.array.answer_santa_claus_5).toList()
        assertEquals(own, santa5.answerList)
        assertNotEquals(app.resources.getStringArray(R.array.answer_santa_claus_1).toList(), own)

        // The model goes in under the "OBJ_MESSAGE_MODEL" extra, and setup() runs the activity
        // through to resumed before the views are looked up.
        val activity = Robolectric.buildActivity(MessageChatActivity::class.java,
            Intent(app, MessageChatActivity::class.java).putExtra("OBJ_MESSAGE_MODEL", santa5)).setup().get()
        val sug = activity.findViewById<RecyclerView>(R.id.rv_suggestion)
        val chat = activity.findViewById<RecyclerView>(R.id.rv_message_chat)
        // The reply is expected at chat position 1, after the entry at position 0.
        sug.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_root).performClick()
        // Without these 3000 ms of main-looper time, the reply row would not exist and the !!
        // below would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(own[0], chat.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.tv_message).text.toString())
    }
}
