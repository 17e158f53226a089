/*
 * Drives IncomingCallActivity through ringing, answering, the call timer, the in-call buttons and
 * hang-up. It also checks that sound, vibration and the camera torch follow the SETTINGS_*
 * preferences. Before each test, a front camera with flash is added and MediaPlayer is set up so
 * the ringtone loads and every created player is recorded. The small helpers read torch, vibration
 * and playback state straight from Robolectric shadows. Time only moves when idle advances the
 * main looper, which makes the 500 ms torch blinks and the 1 s timer steps observable one by one.
 */
package com.module.config.views.activities.incoming_call

import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivatro.call.prank.call.games.R
import com.module.config.helpers.camera.addCamera
import com.module.config.helpers.camera.shutdownCameraX
import com.module.config.models.VideoCallModel
import com.module.config.utils.REQUEST_CODE_CAMERA
import com.module.config.utils.SharePrefUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cameras = app.getSystemService(CameraManager::class.java)
    /**
     * Holds every player the activity creates. ringing checks whether any of them plays, and
     * settingsOffKeepItSilent expects the list to stay empty.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun devices() {
        addCamera("0", CameraCharacteristics.LENS_FACING_FRONT)
        cameras.setTorchMode("0", false) // the shadow knows no torch state until one is set
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // lets raw/sound_iphone8 load
        ShadowMediaPlayer.setCreateListener { p, _ -> players += p }
    }

    @After
    fun tearDown() = shutdownCameraX()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun torch() = shadowOf(cameras).getTorchMode("0")
    private fun vibrating() = shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating
    private fun ringing() = players.any { it.isPlaying }
    /**
     * Only a name and a video asset path are set on the model; every other field keeps its
     * constructor default.
     */
    private fun start() = Robolectric.buildActivity(IncomingCallActivity::class.java, Intent(app, IncomingCallActivity::class.java)
        .putExtra("OBJ_VIDEO_MODEL", VideoCallModel("Santa Claus", pathVideoAssets = "SantaClaus_1.mp4"))).setup()

    @Test
    fun ringsAnswersTimesAndEnds() {
        val call = start()
        val a = call.get()
        val v = { id: Int -> a.findViewById<View>(id) }
        val text = { id: Int -> (v(id) as TextView).text.toString() }
        assertEquals("Santa Claus", text(R.id.tv_name_incoming))
        assertEquals(REQUEST_CODE_CAMERA, shadowOf(a).lastRequestedPermission.requestCode)
        // Ringing starts sound, vibration and torch together. The torch then goes off after 500 ms
        // and on again after another 500.
        assertTrue(ringing() && vibrating() && torch())
        idle(500)
        assertFalse(torch())
        idle(500)
        assertTrue(torch())

        // Answering stops all three effects and swaps the incoming layout for the answer layout.
        v(R.id.iv_answer_incoming).performClick()
        assertFalse(ringing() || vibrating() || torch())
        assertEquals(View.GONE, v(R.id.rl_incoming_call).visibility)
        assertEquals(View.VISIBLE, v(R.id.rl_answer_call).visibility)
        // idle(0) runs only what is already due, and the timer already reads 00:01. Each further
        // 1000 ms adds a second: 00:02, then 00:03 across a pause/resume, which neither resets the
        // count nor restarts the ringing effects.
        idle(0)
        assertEquals("00:01", text(R.id.tv_time))
        idle(1000)
        assertEquals("00:02", text(R.id.tv_time))
        call.pause().resume()
        idle(1000)
        assertEquals("00:03", text(R.id.tv_time))
        assertFalse(ringing() || vibrating() || torch())
        idle(600)
        // The camera button hides the camera container. The voice button's state is read from the
        // drawable's resource id, ic_voice_call_off after the tap.
        v(R.id.iv_camera_call).performClick()
        assertEquals(View.GONE, v(R.id.rl_container_camera).visibility)
        idle(600)
        v(R.id.iv_voice).performClick()
        assertEquals(R.drawable.ic_voice_call_off, shadowOf((v(R.id.iv_voice) as ImageView).drawable).createdFromResId)
        idle(600)

        // Ending the call shows text_call_ended, reveals the back text and hides the call buttons.
        // A later pause/resume, plus another 600 ms, must bring back no sound, vibration or torch.
        v(R.id.iv_close_answer).performClick()
        assertEquals(app.getString(R.string.text_call_ended), text(R.id.tv_incoming_call))
        assertEquals(View.VISIBLE, v(R.id.tv_back).visibility)
        assertEquals(View.GONE, v(R.id.rl_button_call).visibility)
        call.pause().resume()
        idle(0)
        assertFalse(ringing() || vibrating() || torch())
        idle(600)
        assertFalse(vibrating() || torch())
        v(R.id.tv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun settingsOffKeepItSilent() {
        // With all three settings stored false, no player is created at all. Nothing vibrates or
        // lights even after 500 ms, one full torch blink period.
        listOf("SETTINGS_SOUND", "SETTINGS_VIBRATE", "SETTINGS_FLASH").forEach { SharePrefUtils.putBoolean(it, false) }
        start()
        assertTrue(players.isEmpty())
        assertFalse(vibrating() || torch())
        idle(500)
        assertFalse(vibrating() || torch())
    }
}
