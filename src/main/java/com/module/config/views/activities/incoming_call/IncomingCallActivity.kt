/*
 * Runs a simulated incoming video call in two phases, ringing and answered. While ringing it loops
 * a ringtone, repeats short vibrations and blinks the torch, with each effect gated by a saved
 * setting. Answering, after an interstitial, stops those effects and starts the prepared video
 * from the VideoCallModel extra. It also starts a once-a-second call timer and a camera self-view.
 * The close buttons and the video reaching its end run the same end sequence, which shows the
 * incoming panel again with ended text, and isCallEnded keeps onResume from restarting the ring
 * effects. onPause and onResume save and restore the video and sound positions and stop or restart
 * the effects according to which panel is visible.
 */
package com.module.config.views.activities.incoming_call

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ga.controller.network.ga.BannerInApp
import com.ga.controller.network.ga.IntersInApp
import com.ga.controller.query.FirebaseQuery
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.module.config.helpers.camera.CameraXManager
import com.module.config.models.VideoCallModel
import com.module.config.utils.REQUEST_CODE_CAMERA
import com.module.config.utils.SharePrefUtils
import com.module.config.views.bases.BaseActivity
import com.module.config.views.bases.ext.OnCustomClickListener
import com.module.config.views.bases.ext.canTouch
import com.module.config.views.bases.ext.dpToPx
import com.module.config.views.bases.ext.goneView
import com.module.config.views.bases.ext.isNetwork
import com.module.config.views.bases.ext.isVisible
import com.module.config.views.bases.ext.setOnCustomTouchViewAlphaNotOther
import com.module.config.views.bases.ext.setTextById
import com.module.config.views.bases.ext.visibleView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ActivityIncomingCallBinding
import jp.wasabeef.glide.transformations.BlurTransformation

class IncomingCallActivity :
    BaseActivity<ActivityIncomingCallBinding>() {

    /**
     * Built in initVideoView only when the intent carries a usable model, so every use goes
     * through a safe call.
     */
    private var simpleExoPlayer: ExoPlayer? = null
    private var videoCallModel: VideoCallModel? = null
    /**
     * Elapsed call seconds, reset to 0 on answer and advanced only by runnableTime.
     */
    private var time = 0
    private lateinit var cameraManager: CameraManager
    private var isFlashOn = false
    private lateinit var cameraId: String

    private val handlerTime = Handler(Looper.getMainLooper())
    /**
     * Ticks once a second while isStarted is true and formats the seconds as minutes and seconds,
     * so 75 becomes "01:15". It stops on its own if isStarted is false, so resumeVideo can post it
     * before the call is answered without the timer moving.
     */
    private val runnableTime: Runnable = object : Runnable {
        override fun run() {
            if (!isStarted) return
            time += 1
            val min: Int = time / 60
            val sec: Int = time % 60
            val timeCall = String.format("%02d:%02d", min, sec)
            mBinding.tvTime.text = timeCall
            handlerTime.postDelayed(this, 1000)
        }
    }

    private var isStarted = false
    private var isLensFaceFront = false
    /**
     * Playback position in milliseconds, saved by pauseVideo and sought to by resumeVideo.
     */
    private var positionVideo: Long = 1

    private var vibrator: Vibrator? = null
    private val handlerVibrate = Handler(Looper.getMainLooper())
    /**
     * Vibration, torch and timer each have their own handler, so removeCallbacksAndMessages(null)
     * on one does not cancel the others' loops.
     */
    private val handlerFlash = Handler(Looper.getMainLooper())

    @Suppress("DEPRECATION")
    private var camera: Camera? = null

    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Ringtone position in milliseconds, saved by pauseSound and restored by resumeSound.
     */
    private var positionSound = 1
    private var isSound = true
    private var isFlash = true

    private var isVibrate = true
    private var cameraXManager: CameraXManager? = null
    private var isCameraVisible: Boolean = true
    /**
     * Set when the call ends, so onResume does not restart ringing effects while the incoming
     * panel shows the ended text.
     */
    private var isCallEnded: Boolean = false
    /**
     * Read and changed only by the voice button, where it swaps the icon.
     */
    private var isVoice: Boolean = true

    override fun getLayoutActivity(): Int {
        return R.layout.activity_incoming_call
    }

    override fun initViews() {
        super.initViews()

        // Shows the banner in lnBanner with the id returned by FirebaseQuery.
        BannerInApp.getInstance()
            .showBanner(this, mBinding.lnBanner, FirebaseQuery.getIdBannerGA(this))

        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager

        isSound = SharePrefUtils.getBoolean("SETTINGS_SOUND", true)
        isFlash = SharePrefUtils.getBoolean("SETTINGS_FLASH", true)
        isVibrate = SharePrefUtils.getBoolean("SETTINGS_VIBRATE", true)
        // The self-view needs the camera; once granted, onRequestPermissionsResult starts it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
        }

        intent?.let {
            if (it.hasExtra("OBJ_VIDEO_MODEL")) {
                // API 33 adds the typed getter. Older versions cast with as?, so an extra of
                // another type gives null and skips the whole setup below.
                videoCallModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "OBJ_VIDEO_MODEL",
                        VideoCallModel::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Parcelable>("OBJ_VIDEO_MODEL") as? VideoCallModel
                }
                videoCallModel?.let {
                    mBinding.tvNameIncoming.text = it.name
                    // Loads the remote avatar when a network is available, and otherwise the local
                    // URI stored in the model.
                    if (isNetwork()) {
                        Glide.with(this).load(it.urlAvatar).into(mBinding.ivAvatar)
                    } else {
                        Glide.with(this).load(it.pathAvatarUri).into(mBinding.ivAvatar)
                    }
                    // The blurred video frame (radius 25, sampling 3) fills the background behind
                    // the incoming panel.
                    Glide.with(this).load(it.pathVideoUri)
                        .transform(BlurTransformation(25, 3)).into(mBinding.ivThumbnailVideo)
                    // The player and camera are set up only when a model is present. Without one,
                    // the answer step has no video to play and no camera to start.
                    initVideoView(it)
                    initCamera()
                }

            }
        }

        initVibrator()
        playSound()
        // onResume starts the vibration and the torch blinking; a second start here would toggle the torch twice per blink.
    }

    override fun onClickViews() {
        super.onClickViews()

        mBinding.ivCloseIncoming.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            endCall()
        }

        mBinding.ivAnswerIncoming.setOnClickListener {
            if (!canTouch()) return@setOnClickListener

            // The call UI changes only inside the interstitial callback, so nothing happens until
            // the ad flow hands control back.
            IntersInApp.getInstance()
                .showIntersInScreen(this@IncomingCallActivity) {
                    try {
                        stopSound()
                        stopVibrator()
                        stopFlash()

                        mBinding.rlIncomingCall.goneView()
                        mBinding.rlAnswerCall.visibleView()

                        // isStarted must be true before runnableTime is posted, or its first run
                        // would return and the timer would never start.
                        isStarted = true
                        time = 0
                        handlerTime.post(runnableTime)

                        mBinding.progressLoading.goneView()
                        // The player was prepared with playWhenReady false during ringing, so
                        // play() starts from the buffered start.
                        simpleExoPlayer?.play()

                        startCamera()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
        }

        mBinding.ivCloseAnswer.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            endCall()
        }

        mBinding.ivCameraCall.setOnClickListener {
            if (!canTouch()) return@setOnClickListener

            // Hides the preview container and tells the camera manager in the same step, keeping
            // the icon, the view and the manager in step.
            if (isCameraVisible) {
                isCameraVisible = false
                mBinding.ivCameraCall.setImageResource(R.drawable.ic_video_call_off)
                mBinding.rlContainerCamera.goneView()
                cameraXManager?.visibilityCamera(false)
            } else {
                isCameraVisible = true
                mBinding.ivCameraCall.setImageResource(R.drawable.ic_video_call_on)
                mBinding.rlContainerCamera.visibleView()
                cameraXManager?.visibilityCamera(true)
            }
        }

        mBinding.tvBack.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            IntersInApp.getInstance()
                .showIntersInScreen(this@IncomingCallActivity) {
                    finish()
                }
        }

        mBinding.ivVoice.setOnClickListener {
            if (!canTouch()) return@setOnClickListener

            if (isVoice) {
                isVoice = false
                mBinding.ivVoice.setImageResource(R.drawable.ic_voice_call_off)
            } else {
                isVoice = true
                mBinding.ivVoice.setImageResource(R.drawable.ic_voice_call_on)
            }
        }

        // Flips between front and back lenses and restarts the camera, so the new selector takes
        // effect.
        mBinding.ivCamera.setOnCustomTouchViewAlphaNotOther(object : OnCustomClickListener {
            override fun onCustomClick(view: View, motionEvent: MotionEvent) {

                if (!canTouch()) return

                if (isLensFaceFront) {
                    isLensFaceFront = false
                    cameraXManager?.cameraSelectorOption = CameraSelector.LENS_FACING_BACK
                } else {
                    isLensFaceFront = true
                    cameraXManager?.cameraSelectorOption = CameraSelector.LENS_FACING_FRONT
                }

                cameraXManager?.startCamera()
            }
        })
    }

    override fun onPause() {
        // pauseVideo saves the position and stops the timer before the torch, vibration and sound
        // loops are stopped, and sound keeps its position for resumeSound.
        pauseVideo()
        stopFlash()
        stopVibrator()
        pauseSound()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Reloads the flash and vibration settings so changes made while paused apply to the
        // restarted effects. Sound is reloaded inside resumeSound.
        isFlash = SharePrefUtils.getBoolean("SETTINGS_FLASH", true)
        isVibrate = SharePrefUtils.getBoolean("SETTINGS_VIBRATE", true)

        // Only the answered panel resumes video and the timer.
        if (mBinding.rlAnswerCall.isVisible()) {
            resumeVideo()
        }

        // The incoming panel is visible both while ringing and after the call ends, so isCallEnded
        // tells the two apart.
        if (mBinding.rlIncomingCall.isVisible() && !isCallEnded) {
            startFlash()
            startVibrator()
            resumeSound()
        }
    }

    private fun initVideoView(videoCallModel: VideoCallModel) {
        // Prepares the video at once but does not play it, which lets it buffer while the phone
        // rings.
        simpleExoPlayer = ExoPlayer.Builder(this).build()
        mBinding.playerView.player = simpleExoPlayer

        val videoItem: MediaItem = MediaItem.fromUri(videoCallModel.pathVideoUri)

        simpleExoPlayer?.addMediaItem(videoItem)
        simpleExoPlayer?.prepare()
        simpleExoPlayer?.playWhenReady = false

        simpleExoPlayer?.addListener(object : Player.Listener {
            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Natural end of the video ends the call with the same steps as endCall, minus the
                // interstitial.
                if (playbackState == Player.STATE_ENDED) {
                    isCallEnded = true
                    handlerTime.removeCallbacks(runnableTime)
                    cameraXManager?.stopCamera()
                    releaseVideo()

                    mBinding.tvIncomingCall.setTextById(R.string.text_call_ended)
                    mBinding.rlAnswerCall.goneView()
                    mBinding.rlIncomingCall.visibleView()
                    mBinding.rlButtonCall.goneView()
                    mBinding.tvBack.visibleView()

                    stopFlash()
                    stopVibrator()
                    stopSound()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // On a playback error the loading spinner and error text are shown over the
                // player.
                super.onPlayerError(error)
                mBinding.progressLoading.visibleView()
                mBinding.tvVideoError.visibleView()
            }
        })
    }

    private fun initCamera() {
        try {
            // Starts a front-facing self-view sized 110 by 130 dp, converted to pixels for this
            // screen.
            cameraXManager = CameraXManager(
                this,
                mBinding.cameraPreview,
                this,
                CameraSelector.LENS_FACING_FRONT,
                true,
                false,
                110.dpToPx(this).toInt(),
                130.dpToPx(this).toInt()
            )
            isLensFaceFront = true
            cameraXManager?.startCamera()
        } catch (ex: Exception) {
            ex.printStackTrace()
            // On a failure while building, it falls back to startCamera, which acts only if
            // cameraXManager was assigned.
            startCamera()
        }
    }

    private fun pauseVideo() {
        simpleExoPlayer?.let {
            // Saves the position in milliseconds so resumeVideo can seek back to it.
            positionVideo = it.currentPosition
            handlerTime.removeCallbacks(runnableTime)
            it.pause()
        }
    }

    private fun resumeVideo() {
        simpleExoPlayer?.seekTo(positionVideo)
        simpleExoPlayer?.play()
        // Delayed by a second so the first tick after resume counts a full second.
        handlerTime.postDelayed(runnableTime, 1000)
    }

    private fun releaseVideo() {
        handlerTime.removeCallbacks(runnableTime)
        // Stops and releases the player, while leaving the reference set, so later safe calls
        // still reach it.
        simpleExoPlayer?.stop()
        simpleExoPlayer?.release()
    }

    private fun startCamera() {
        cameraXManager?.startCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull handles an empty grant array from a cancelled request. Only an explicit
        // grant starts the camera.
        if (requestCode == REQUEST_CODE_CAMERA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) startCamera()
    }

    private fun endCall() {
        IntersInApp.getInstance()
            .showIntersInScreen(this@IncomingCallActivity) {
                // isCallEnded is set first so a later onResume sees the call as over before the
                // ended UI is shown.
                isCallEnded = true
                handlerTime.removeCallbacks(runnableTime)
                cameraXManager?.stopCamera()
                releaseVideo()

                mBinding.tvIncomingCall.setTextById(R.string.text_call_ended)
                mBinding.rlAnswerCall.goneView()
                mBinding.rlIncomingCall.visibleView()
                // Hides the answer and decline buttons, leaving only tvBack, which closes the
                // screen after another interstitial.
                mBinding.rlButtonCall.goneView()
                mBinding.tvBack.visibleView()

                stopFlash()
                stopVibrator()
                stopSound()
            }
    }

    /**
     * API 31 moved the vibrator behind VibratorManager. Older versions get it straight from the
     * system service.
     */
    private fun initVibrator() {
        vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(VIBRATOR_SERVICE) as Vibrator
            }
    }

    @Suppress("DEPRECATION")
    private fun startVibrator() {
        // Each call posts a new self-reposting runnable. stopVibrator clears every pending one
        // with a single removeCallbacksAndMessages(null).
        if (!isVibrate) return

        // Each cycle buzzes for 300 ms and reposts itself after 500 ms, leaving a 200 ms pause.
        handlerVibrate.post(object : Runnable {
            override fun run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator?.vibrate(300)
                }
                handlerVibrate.postDelayed(this, (300 + 200).toLong())
            }
        })
    }

    private fun stopVibrator() {
        // Skipped when vibration is off in settings, matching startVibrator, which then posted
        // nothing.
        if (!isVibrate) return
        try {
            vibrator?.cancel()
            handlerVibrate.removeCallbacksAndMessages(null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Toggles the torch on each call and reposts itself after 500 ms, so the torch is on for 500
     * ms and then off for 500 ms. With isFlashOn starting false, the first call turns it on.
     */
    private fun startFlash() {
        if (!isFlash) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!isFlashAvailable()) return
                isFlashOn = !isFlashOn
                // Uses the first camera id in the list as the torch device.
                cameraId = cameraManager.cameraIdList[0]
                cameraManager.setTorchMode(cameraId, isFlashOn)
                handlerFlash.postDelayed(Runnable {
                    startFlash()
                }, 500)
            } else {
                // Below API 23 there is no torch API, so blinking goes through the legacy Camera
                // instead.
                startFlashBelow23()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun stopFlash() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Turns the torch off explicitly, because removing the pending repost alone would
                // leave it in whatever state the last blink set.
                if (isFlashAvailable()) {
                    cameraId = cameraManager.cameraIdList[0]
                    cameraManager.setTorchMode(cameraId, false)
                }
            } else {
                stopFlashBelow23()
            }
            // Clears the pending blink repost on both API paths so the loop ends.
            handlerFlash.removeCallbacksAndMessages(null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun startFlashBelow23() {
        try {
            // The camera is opened once and reused across blinks until stopFlashBelow23 releases
            // it.
            if (camera == null) {
                camera = Camera.open()
            }

            val params: Camera.Parameters? = camera?.parameters
            isFlashOn = !isFlashOn
            // The torch mode is applied through the parameters together with preview start or
            // stop, toggled each 500 ms like the API 23 path.
            if (isFlashOn) {
                params?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                camera?.parameters = params
                camera?.startPreview()
            } else {
                params?.flashMode = Camera.Parameters.FLASH_MODE_OFF
                camera?.parameters = params
                camera?.stopPreview()
            }

            handlerFlash.postDelayed(Runnable {
                startFlashBelow23()
            }, 500)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun stopFlashBelow23() {
        try {
            if (camera != null) {
                // Stops the preview, releases the camera and clears the field, so the next start
                // reopens it.
                camera?.stopPreview()
                camera?.release()
                camera = null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun isFlashAvailable(): Boolean {
        // Checks the system feature for a camera flash before any torch call.
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    private fun playSound() {
        isSound = SharePrefUtils.getBoolean("SETTINGS_SOUND", true)
        if (!isSound) return
        try {
            // Releases any earlier player first, so calling playSound again does not leave a
            // second ringtone running.
            stopSound()
            mMediaPlayer = MediaPlayer.create(this, R.raw.sound_iphone8)
            mMediaPlayer?.let {
                it.start()
                // Looping keeps the ringtone going until the call is answered or ended.
                it.isLooping = true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun resumeSound() {
        isSound = SharePrefUtils.getBoolean("SETTINGS_SOUND", true)
        if (!isSound) return
        // Resumes the same player from the saved position. If stopSound has already released it,
        // the null reference turns both calls into no-ops.
        mMediaPlayer?.seekTo(positionSound)
        mMediaPlayer?.start()
    }

    private fun pauseSound() {
        // The pause and resume helpers return early when sound is disabled; stopSound always
        // releases a player created while sound was on.
        isSound = SharePrefUtils.getBoolean("SETTINGS_SOUND", true)
        if (!isSound) return
        try {
            if (mMediaPlayer != null) {
                // Saves the position in milliseconds before pausing, for resumeSound.
                positionSound = mMediaPlayer?.currentPosition!!
                mMediaPlayer?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Frees the player and clears the field, so resume and pause calls after it do nothing.
     */
    private fun stopSound() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops every effect and the timer, then frees the camera and the player before the activity
     * is destroyed.
     */
    override fun onDestroy() {
        stopFlash()
        stopVibrator()
        stopSound()
        handlerTime.removeCallbacks(runnableTime)
        cameraXManager?.stopCamera()
        releaseVideo()
        super.onDestroy()
    }
}
