/*
 * Wraps CameraX so one PreviewView shows a live preview with face analysis, photo capture, torch
 * control, tap-to-focus and pinch zoom. Building the object creates a worker thread and waits for
 * the camera provider. startCamera then builds the preview, capture and analysis use cases and
 * binds them to the lifecycle owner, and binding installs the touch handling. The pause, resume
 * and stop methods act on the bound camera and the use-case fields that startCamera fills. After
 * stopCamera the provider future is null, so startCamera does nothing for the rest of the object's
 * life.
 */
package com.module.config.helpers.camera

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.Metadata
import androidx.camera.core.ImageCapture.OutputFileOptions
import androidx.camera.core.ImageCapture.OutputFileResults
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.module.config.views.bases.ext.goneView
import com.module.config.views.bases.ext.visibleView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Both widthCamera and heightCamera set the PreviewView's layout size and choose the aspect ratio
 * for every use case. enableZoomGesture must already be true at construction, because the pinch
 * listener is only created in init.
 */
class CameraXManager(
    internal val context: Context,
    internal val finderView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    var cameraSelectorOption: Int = CameraSelector.LENS_FACING_BACK,
    var enableFocusWithTap: Boolean = false,
    var enableZoomGesture: Boolean = false,
    val widthCamera: Int,
    val heightCamera: Int,
) {

    companion object {
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val PHOTO_EXTENSION = ".jpg"
        /**
         * These ratios are the targets that aspectRatio measures the long/short side ratio
         * against.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        private const val DELAY_FOCUS = 2000L
        private const val PATH_DEFAULT_PICTURE = "Pictures/CameraX-Image"
    }

    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    internal var camera: Camera? = null
    private var preview: Preview? = null
    private var scaleZoomListener: SimpleOnScaleGestureListener? = null
    /**
     * The same single thread runs the face analyzer and the photo-save callbacks.
     */
    private lateinit var cameraExecutorService: ExecutorService
    private var cameraProvider: ProcessCameraProvider? = null
    private val realTimeOpts = FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
        .build()
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * This is set by pauseCamera so that resumeCamera can restore the torch.
     */
    private var isTorchOnBeforePause = false

    init {
        createNewExecutor()
        // If this is false, scaleZoomListener stays null, and setFocusAndZoom then returns early,
        // so tap-to-focus is never installed either.
        if (enableZoomGesture) {
            setupZoomGesture()
        }
    }

    private fun createNewExecutor() {
        cameraExecutorService = Executors.newSingleThreadExecutor()
        cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // get() blocks the calling thread until the provider is ready, so constructing this class
        // blocks its caller.
        cameraProvider = cameraProviderFuture?.get()
    }

    /**
     * The callback runs on the main thread once the provider future completes, or soon after the
     * call if it already has. Each call builds new use cases.
     */
    fun startCamera() {
        cameraProviderFuture?.apply {
            addListener(
                {
                    // CameraProvider
                    val ratio = aspectRatio(widthCamera, heightCamera)
                    // The view is resized before binding, so the preview surface gets the
                    // requested dimensions.
                    setSizeCamera(widthCamera, heightCamera)

                    preview =
                        Preview.Builder()
                            .setTargetAspectRatio(ratio)
                            .build()
                            .also {
                                it.setSurfaceProvider(finderView.surfaceProvider)
                            }

                    imageCapture = ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetAspectRatio(ratio)
                        .build()

                    imageAnalyzer =
                        ImageAnalysis.Builder().setTargetAspectRatio(ratio).build()
                            .also { it.setAnalyzer(cameraExecutorService, selectAnalyzer()) }
                    // Select the camera facing the current lens option
                    val cameraSelector =
                        CameraSelector.Builder().requireLensFacing(cameraSelectorOption).build()
                    // The use cases are bound to the provider fetched at construction, not to a
                    // value read again from the future.
                    setupCameraConfig(cameraProvider, cameraSelector)

                },

                ContextCompat.getMainExecutor(context)
            )
        }
    }

    /**
     * The torch state is recorded before the torch is switched off. Detaching the surface provider
     * stops preview frames without unbinding the use cases.
     */
    fun pauseCamera() {
        camera?.apply {
            isTorchOnBeforePause = cameraInfo.torchState.value == TorchState.ON
            cameraControl.enableTorch(false)
            // This also releases a focus lock left by tap-to-focus, which disables auto-cancel.
            cameraControl.cancelFocusAndMetering()
            preview?.setSurfaceProvider(null)
        }

    }

    fun resumeCamera() {
        camera?.apply {
            cameraControl.enableTorch(isTorchOnBeforePause)
            preview?.setSurfaceProvider(finderView.surfaceProvider)
        }
    }

    /**
     * The order is: release the use cases, unbind everything, cancel the future, then shut down
     * the executor. A capture that is still saving can still be delivered, but new tasks can no
     * longer be submitted.
     */
    fun stopCamera() {
        imageCapture = null
        imageAnalyzer?.clearAnalyzer()
        imageAnalyzer = null
        preview?.setSurfaceProvider(null)
        preview = null
        cameraProvider?.unbindAll()
        cameraProvider = null
        cameraProviderFuture?.cancel(true)
        cameraProviderFuture = null
        camera?.cameraControl?.cancelFocusAndMetering()
        camera?.cameraControl?.enableTorch(false)
        camera = null
        cameraExecutorService.shutdown()
    }

    private fun setupCameraConfig(
        cameraProvider: ProcessCameraProvider?,
        cameraSelector: CameraSelector
    ) {
        // Any binding failure, such as no camera matching the selector, is only logged. In that
        // case camera keeps its old value or stays null, and the touch listener is not set up.
        try {
            // Unbind use cases before rebinding
            cameraProvider?.unbindAll()

            // Bind use cases to camera
            camera = cameraProvider?.bindToLifecycle(
                lifecycleOwner, cameraSelector, preview, imageCapture, imageAnalyzer
            )
            setFocusAndZoom()
        } catch (exc: Exception) {
            Log.i("CameraXManager", "setupCameraConfig: ${exc.message}")
        }
    }


    private fun selectAnalyzer(): ImageAnalysis.Analyzer {
        // A new analyzer instance is created each time startCamera runs.
        return FaceContourDetectionProcessor()
    }


    /**
     * Example: 1080x1920 gives 1.78, which is nearer 16:9, so RATIO_16_9 is chosen. 1200x1600
     * gives 1.33, so RATIO_4_3 is chosen. An exact tie goes to 4:3 because of the <=.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    fun hasBackCamera(): Boolean {
        // This returns false before the provider is available and after stopCamera.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * This switches between back and front only. Unbinding first frees the old lens, and
     * startCamera then rebuilds and rebinds the use cases for the new selector.
     */
    fun changeCameraSelector() {
        cameraProvider?.unbindAll()
        cameraSelectorOption =
            if (cameraSelectorOption == CameraSelector.LENS_FACING_BACK) {
                CameraSelector.LENS_FACING_FRONT
            } else {
                CameraSelector.LENS_FACING_BACK
            }
        startCamera()
    }

    fun setLinearZoom(linearZoom: Float) {
        // Valid values run from 0 (minimum zoom) to 1 (maximum zoom).
        camera?.cameraControl?.setLinearZoom(linearZoom)
    }

    private fun setupZoomGesture() {
        scaleZoomListener = object : SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The new ratio is the current one scaled by the pinch factor. For example, 2.0 ×
                // 1.1 gives 2.2. If no zoom state is known, 0 is sent.
                val currentRatio = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 0F
                val delta = detector.scaleFactor
                camera?.cameraControl?.setZoomRatio(currentRatio * delta)
                return true
            }
        }
    }

    private fun bindZoomGesture() {
        val gestureDetector = scaleZoomListener?.let {
            ScaleGestureDetector(
                finderView.context,
                it
            )
        } ?: return
        finderView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    fun flashIsAvailable(): Boolean {
        return try {
            // This returns false when no camera is bound.
            camera?.cameraInfo?.hasFlashUnit()?:false
        } catch (exception: CameraInfoUnavailableException) {
            Log.e("CameraXManager", "flashIsAvailable:  ${exception.message}")
            false
        }
    }

    fun toggleFlash() {
        // checkFlashIsEnable returns true while the torch is off, so passing its result to
        // enableTorch flips the torch. OFF becomes on, and ON becomes off.
        if (flashIsAvailable()) {
            val isFlashOn = checkFlashIsEnable()
            camera?.cameraControl?.enableTorch(isFlashOn)
        }
    }


    fun checkFlashIsEnable(): Boolean {
        return camera?.cameraInfo?.torchState?.value == TorchState.OFF
    }

    /**
     * This runs after each bind. It replaces any touch listener already on finderView.
     */
    private fun setFocusAndZoom() {
        val gestureDetector = scaleZoomListener?.let {
            ScaleGestureDetector(
                finderView.context,
                it
            )
        } ?: return
        val touchListener = View.OnTouchListener { _, event ->
            Log.i("CameraXManager", "onTouch: ")
            when (event?.action) {

                // Down and up events are consumed and return true, so the view keeps getting the
                // rest of the gesture.
                MotionEvent.ACTION_DOWN -> {
                }

                MotionEvent.ACTION_UP -> {
                    if (enableFocusWithTap) {
                        // Build a MeteringPointFactory sized to the PreviewView
                        val factory = this.finderView.let {
                            // The factory maps view pixels to normalized metering coordinates. A
                            // tap at (540, 960) on a 1080x1920 view becomes the point (0.5, 0.5).
                            SurfaceOrientedMeteringPointFactory(
                                it.width.toFloat(),
                                it.height.toFloat()
                            )
                        }

                        // Create a MeteringPoint from the tap coordinates
                        val autoFocusPoint = factory.createPoint(event.x, event.y)
                        try {

                            camera?.cameraControl?.startFocusAndMetering(
                                FocusMeteringAction.Builder(
                                    autoFocusPoint,
                                    FocusMeteringAction.FLAG_AF
                                ).apply {
                                    // Focus stays locked on the tapped point until pauseCamera or
                                    // stopCamera cancels it.
                                    disableAutoCancel()
                                }.build()
                            )
                        } catch (e: CameraInfoUnavailableException) {
                            Log.d("CameraXManager", "cannot access camera", e)
                        }

                    }
                }

                else -> {
                    // Move and multi-touch events reach the scale detector only here. Without zoom
                    // enabled, they are left unconsumed.
                    if (enableZoomGesture) {
                        gestureDetector.onTouchEvent(event)
                        return@OnTouchListener true
                    }
                    return@OnTouchListener false
                }
            }
            true
        }
        // The listener is attached only once the view has a non-zero size, so the factory above
        // never uses a 0x0 view.
        afterMeasured(finderView) {
            finderView.setOnTouchListener(touchListener)
        }
    }

    private fun afterMeasured(view: View, block: () -> Unit) {

        // If the view is already laid out, the block runs at once. Otherwise a layout listener
        // waits for the first non-zero size, removes itself, and runs the block once.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            block()
        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        block()
                    }
                }
            })
        }
    }

    fun capturePhoto(
        path: String,
        name: String = "",
        onTakePhotoListener: TakePhotoListener? = null
    ) {
        // This returns silently before startCamera has bound anything and after stopCamera.
        val imageCapture = imageCapture ?: return
        // With no name, the file is named from the current time in the given format, plus .jpg.
        // With a name, it is that name plus .jpg. The same name overwrites the earlier file.
        val photoFile = File(
            path, "${
                if (name.isEmpty()) SimpleDateFormat(
                    FILENAME_FORMAT,
                    Locale.US
                ).format(System.currentTimeMillis()) else name
            }$PHOTO_EXTENSION"
        )
        val metadata = Metadata()
        // Front-camera shots are saved mirrored, so they match what the preview showed.
        metadata.isReversedHorizontal = cameraSelectorOption == CameraSelector.LENS_FACING_FRONT
        val outputOptions = OutputFileOptions.Builder(photoFile).setMetadata(metadata).build()

        imageCapture.takePicture(
            outputOptions,
            cameraExecutorService,
            object : ImageCapture.OnImageSavedCallback {
                // Both callbacks run on cameraExecutorService, not the main thread, so listeners
                // must switch threads before touching views.
                override fun onError(exc: ImageCaptureException) {
                    Log.i("CameraXManager", "Photo capture failed: ${exc.message}", exc)
                    onTakePhotoListener?.onError(exc)
                }


                override fun onImageSaved(output: OutputFileResults) {
                    val msg = "Photo capture succeeded: ${output.savedUri}"
                    Log.i("CameraXManager", msg)
                    onTakePhotoListener?.onSaveImageSuccess(
                        output,
                        photoFile.absolutePath
                    )

                    // If the folder selected is an external media directory, this is
                    // unnecessary but otherwise other apps will not be able to access our
                    // images unless we scan them using [MediaScannerConnection]


                    val savedUri = output.savedUri ?: Uri.fromFile(photoFile)
                    // For the .jpg files written here, MimeTypeMap gives image/jpeg.
                    val mimeType = savedUri.toFile().extension.let { extension ->
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    }
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(savedUri.toFile().absolutePath),
                        arrayOf(mimeType)
                    ) { _, uri ->
                        Log.d("CameraXManager", "Image capture scanned into media store: $uri")
                    }
                }
            })
    }

    interface TakePhotoListener {
        /**
         * realPath is the absolute path of the file that was asked for, whatever savedUri reports.
         */
        fun onSaveImageSuccess(output: OutputFileResults, realPath: String)
        fun onError(exc: ImageCaptureException)
    }

    fun visibilityCamera(isVisible: Boolean) {
        if (isVisible) {
            finderView.visibleView()
            setSizeCamera(widthCamera, heightCamera)
        } else {
            finderView.goneView()
            // Zero size keeps the hidden view from taking up layout space. Showing it restores the
            // size given at construction.
            setSizeCamera(0,0)
        }
    }

    private fun setSizeCamera(width : Int, height : Int){
        // The new params replace any rules or margins the view had before, and they assume the
        // parent is a RelativeLayout.
        val param = RelativeLayout.LayoutParams(width, height)
        finderView.layoutParams = param
        finderView.requestLayout()
    }

}
