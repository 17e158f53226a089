/*
 * Runs a scripted chat: a MessageModel from the intent supplies matching question and answer
 * lists. Tapping a suggested question adds it and its answer to the chat list and removes it from
 * the suggestions. After each tap, two lifecycleScope coroutines run: one fires a vibration, a
 * short torch flash and a sound after 1.8 s, and the other blocks further taps until 3 s have
 * passed. listQuestionTemp keeps the full question set so Reset can restore the suggestions. The
 * flash and vibrate toggles come from SharePrefUtils and are read again in onResume, so changes
 * made in SettingsActivity apply on return.
 */
package com.module.config.views.activities.message

import android.content.Intent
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
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ga.controller.network.ga.BannerInApp
import com.ga.controller.network.ga.IntersInApp
import com.ga.controller.query.FirebaseQuery
import com.module.config.models.MessageChatModel
import com.module.config.models.MessageModel
import com.module.config.utils.SharePrefUtils
import com.module.config.views.activities.message.adapter.MessageChatAdapter
import com.module.config.views.activities.message.adapter.MessageQuestionAdapter
import com.module.config.views.activities.settings.SettingsActivity
import com.module.config.views.bases.BaseActivity
import com.module.config.views.bases.ext.canTouch
import com.module.config.views.bases.ext.goneView
import com.module.config.views.bases.ext.isNetwork
import com.module.config.views.bases.ext.visibleView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ActivityMessageChatBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageChatActivity : BaseActivity<ActivityMessageChatBinding>() {

    private var messageModel: MessageModel? = null
    /**
     * Mirrors the suggestion adapter's current items; positions passed back by the adapter index
     * into this list, so the two are always shrunk together.
     */
    val listQuestion = arrayListOf<String>()
    private val listMessage = arrayListOf<MessageChatModel>()
    private val listAnswer = arrayListOf<String>()
    /**
     * Untouched copy of the questions in the same order as listAnswer, so a question's index here
     * selects its answer.
     */
    private val listQuestionTemp = arrayListOf<String>()
    private lateinit var cameraManager: CameraManager
    private var cameraId: String? = null
    private var camera: Camera? = null
    private val handlerFlash = Handler(Looper.getMainLooper())
    private var isFlash = true
    private var isVibrate = true
    private var mMediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    /**
     * Set on each tap and cleared 3000 ms later; taps arriving in between are dropped.
     */
    private var isDelay = false
    private var messageChatAdapter: MessageChatAdapter? = null
    private var messageQuestionAdapter: MessageQuestionAdapter? = null

    override fun initViews() {
        super.initViews()
        BannerInApp.getInstance().showBanner(this, mBinding.lnBanner, FirebaseQuery.getIdBannerGA(this))
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        initVibrator()
        isFlash = SharePrefUtils.getBoolean("SETTINGS_FLASH", true)
        isVibrate = SharePrefUtils.getBoolean("SETTINGS_VIBRATE", true)
        // Without this extra no adapters are created and both lists stay empty; later adapter
        // calls use safe calls and then do nothing.
        if (intent?.hasExtra("OBJ_MESSAGE_MODEL") == true) {
            messageModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("OBJ_MESSAGE_MODEL", MessageModel::class.java)
                            else intent.getParcelableExtra<Parcelable>("OBJ_MESSAGE_MODEL") as? MessageModel
            messageModel?.let {
                listQuestion.clear()
                listQuestion.addAll(it.questionList)
                listQuestionTemp.clear()
                listQuestionTemp.addAll(it.questionList)
                listAnswer.clear()
                listAnswer.addAll(it.answerList)
                initList()
                initListSuggestions()
                // Online it loads the remote imageUrl; offline it falls back to the local
                // pathAvatarUri.
                if (isNetwork()){
                    Glide.with(this).load(it.imageUrl).into(mBinding.ivAvatar)
                }else{
                    Glide.with(this).load(it.pathAvatarUri).into(mBinding.ivAvatar)
                }
                mBinding.tvName.text = it.name
            }
        }
    }

    override fun getLayoutActivity() = R.layout.activity_message_chat

    override fun onClickViews() {
        super.onClickViews()
        mBinding.ivBack.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            // The activity finishes only inside the interstitial's callback, not right after the
            // click.
            IntersInApp.getInstance().showIntersInScreen(this) {
                finish()
            }
        }
        mBinding.ivSettings.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            startActivity(Intent(this, SettingsActivity::class.java))
        }
        // Clears the chat and restores every suggestion; listQuestion is refilled too, because the
        // tap callback removes from it by adapter position.
        mBinding.tvReset.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            mBinding.tvReset.goneView()
            messageChatAdapter?.submitData(emptyList())
            listMessage.clear()
            messageQuestionAdapter?.submitData(listQuestionTemp)
            listQuestion.clear()
            listQuestion.addAll(listQuestionTemp)
        }
    }

    override fun onResume() {
        super.onResume()
        isFlash = SharePrefUtils.getBoolean("SETTINGS_FLASH", true)
        isVibrate = SharePrefUtils.getBoolean("SETTINGS_VIBRATE", true)
    }

    private fun initList() {
        messageChatAdapter = MessageChatAdapter()
        mBinding.rvMessageChat.apply {
            setItemViewCacheSize(20)
            setHasFixedSize(true)
            adapter = messageChatAdapter
        }
    }

    private fun initListSuggestions() {
        // The callback receives the tapped question text and its adapter position.
        messageQuestionAdapter = MessageQuestionAdapter { question, pos ->
            if (isDelay) return@MessageQuestionAdapter
            isDelay = true
            val messageChatModelQuestion = MessageChatModel(question, "", false)
            listMessage.add(messageChatModelQuestion)
            messageChatAdapter?.addItem(messageChatModelQuestion)
            // indexOf returns the first match, so duplicate questions all get the first one's
            // answer; listAnswer needs at least as many entries as listQuestionTemp. Example:
            // questions [A, B, C] and answers [a, b, c]. Tapping B at position 1 appends B and
            // then b, and listQuestion becomes [A, C].
            val existAnswer = listQuestionTemp.filter { it == question }
            if (existAnswer.isNotEmpty()){
                val index = listQuestionTemp.indexOf(existAnswer[0])
                val answer = listAnswer[index]
                val messageChatModelAnswer = MessageChatModel(answer, "", true)
                listMessage.add(messageChatModelAnswer)
                messageChatAdapter?.addItem(messageChatModelAnswer)
            }
            mBinding.rvMessageChat.scrollToPosition(listMessage.size - 1)
            // pos is the position in the current adapter list, which matches listQuestion because
            // both had the same removals.
            listQuestion.removeAt(pos)
            messageQuestionAdapter?.removeItem(pos)
            // Separate coroutines, so the effects fire at 1800 ms and taps unlock at 3000 ms; both
            // stop with the activity's lifecycle.
            lifecycleScope.launch {
                delay(1800)
                startVibrator()
                startFlash()
                playSound()
                // Reset appears only once no suggestions are left, after the final answer's
                // effects.
                if (listQuestion.isEmpty()) {
                    mBinding.tvReset.visibleView()
                }
            }
            lifecycleScope.launch {
                delay(3000)
                isDelay = false
            }
        }
        messageQuestionAdapter?.submitData(listQuestion)
        mBinding.rvSuggestion.apply {
            setHasFixedSize(true)
            adapter = messageQuestionAdapter
        }
    }

    private fun initVibrator() {
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun startVibrator() {
        if (!isVibrate) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 300 ms one-shot at default amplitude; before API 26 the duration-only overload is
            // used.
            val effect = VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator?.vibrate(effect)
        } else {
            vibrator?.vibrate(300)
        }
    }

    private fun stopVibrator() {
        if (!isVibrate) return
        try {
            vibrator?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startFlash() {
        // From API 23 the torch goes through CameraManager; older versions hold the legacy Camera
        // open in preview with torch mode set.
        if (!isFlash) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isFlashAvailable()) {
                    // Uses the first id in cameraIdList; isFlashAvailable only checks the
                    // device-wide flash feature.
                    cameraId = cameraManager.cameraIdList[0]
                    cameraManager.setTorchMode(cameraId!!, true)
                    // Turns the torch off again after FLASH_INTERVAL, so each answer gives one 200
                    // ms flash.
                    handlerFlash.postDelayed({
                        stopFlash()
                    }, FLASH_INTERVAL)
                }
            } else {
                startFlashBelow23()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopFlash() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isFlashAvailable()) {
                    cameraId = cameraManager.cameraIdList[0]
                    cameraManager.setTorchMode(cameraId!!, false)
                }
            } else {
                stopFlashBelow23()
            }
            // Drops any stop callback still pending on handlerFlash once the torch has been
            // switched off.
            handlerFlash.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startFlashBelow23() {
        try {
            // An already open Camera is reused, so repeated flashes don't open it twice.
            if (camera == null) {
                camera = Camera.open()
            }
            val parameters: Camera.Parameters? = camera?.parameters
            parameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            camera?.parameters = parameters
            camera?.startPreview()
            // Stops the preview and releases the camera 200 ms later, so the camera is only held
            // for the length of the flash.
            handlerFlash.postDelayed({
                stopFlashBelow23()
            }, FLASH_INTERVAL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopFlashBelow23() {
        try {
            if (camera != null) {
                camera?.stopPreview()
                camera?.release()
                // Set to null so the next flash opens a fresh Camera instead of touching a
                // released one.
                camera = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isFlashAvailable(): Boolean {
        // Compares with true so a null packageManager counts as no flash.
        return packageManager?.hasSystemFeature(
            PackageManager.FEATURE_CAMERA_FLASH
        ) == true
    }

    fun playSound() {
        if (!SharePrefUtils.getBoolean("SETTINGS_SOUND", true)) return
        try {
            // Releases any earlier player first, so quick answers don't pile up MediaPlayer
            // instances.
            stopSound()
            // MediaPlayer.create returns a prepared player, so start can be called directly.
            mMediaPlayer = MediaPlayer.create(this, R.raw.sound_sms)
            mMediaPlayer?.apply {
                start()
                isLooping = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resumeSound() {
        // Like playSound, this does nothing when the sound setting is off.
        if (!SharePrefUtils.getBoolean("SETTINGS_SOUND", true)) return
        mMediaPlayer?.start()
    }

    private fun pauseSound() {
        if (!SharePrefUtils.getBoolean("SETTINGS_SOUND", true)) return
        try {
            mMediaPlayer?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopSound() {
        try {
            // Nulling after release stops later pause or start calls from reaching a released
            // player.
            mMediaPlayer?.release()
            mMediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Pauses a sound that is still playing when the activity leaves the foreground.
        pauseSound()
        super.onPause()
    }

    override fun onDestroy() {
        // Frees the player when the activity is destroyed; the torch and vibrator are not touched
        // here.
        stopSound()
        super.onDestroy()
    }

}

/**
 * Torch on-time in milliseconds, shared by both the API 23+ path and the legacy Camera path.
 */
private const val FLASH_INTERVAL: Long = 200 // ms
