/*
 * Two helpers are shared with other tests. addCamera registers a fake camera with a flash in
 * Robolectric's CameraManager. shutdownCameraX resets the process-wide CameraX provider after each
 * test. The test adds a front and a back camera before building the activity and CameraXManager,
 * then drives the manager through its whole life: start, torch state across pause and resume,
 * hiding and showing the preview, switching lenses, stopping, and a capture after a restart.
 * Binding and rebinding only take effect once the main looper is idled, so each camera change is
 * followed by an idle before its state is read.
 */
package com.module.config.helpers.camera

import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics as CC
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.module.config.views.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File

/** Adds a camera with a flash to Robolectric's CameraManager, complete enough for CameraX to bind it. */
fun addCamera(id: String, facing: Int) {
    val app = RuntimeEnvironment.getApplication()
    val c = ShadowCameraCharacteristics.newCameraCharacteristics()
    // A single 320x240 size is reused for all three output formats.
    val s = Size(320, 240)
    shadowOf(c).apply {
        set(CC.LENS_FACING, facing)
        set(CC.FLASH_INFO_AVAILABLE, true)
        set(CC.SENSOR_ORIENTATION, 0)
        set(CC.INFO_SUPPORTED_HARDWARE_LEVEL, CC.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        // Output sizes for the HAL formats BLOB (JPEG), IMPLEMENTATION_DEFINED (preview), YUV_420_888.
        set(CC.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21, s).addOutputSize(0x22, s).addOutputSize(0x23, s).build())
    }
    // The characteristics are registered under the caller's id, which is the id other tests later
    // use to read torch mode.
    shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, c)
    // Flash support is a package-wide feature, so calling addCamera for a second camera simply
    // sets it again.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
}

/** CameraX keeps one provider per process: shut it down so the next test starts with its own cameras. */
fun shutdownCameraX() {
    ProcessCameraProvider.shutdown()
    // Idling lets any shutdown work queued on the main looper run before the next test begins.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class CameraXManagerTest {
    @After
    fun tearDown() = shutdownCameraX()

    @Test
    fun startSwitchHideAndStop() {
        addCamera("0", CC.LENS_FACING_FRONT)
        addCamera("1", CC.LENS_FACING_BACK)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = PreviewView(a)
        // The last two arguments come back as the preview's layout width and height, 110 by 130:
        // after startCamera, and again after the view is shown once more.
        val m = CameraXManager(a, view, a, CameraSelector.LENS_FACING_FRONT, true, false, 110, 130)
        val size = { view.layoutParams.width to view.layoutParams.height }
        // flashIsAvailable follows the bound camera. It is false before start and after
        // stopCamera, and true while the front camera with flash is bound.
        assertFalse(m.flashIsAvailable())
        m.startCamera()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CameraSelector.LENS_FACING_FRONT, m.camera!!.cameraInfo.lensFacing)
        assertTrue(m.flashIsAvailable())
        assertEquals(110 to 130, size())
        // CameraX sets the torch on its own thread and posts the state to the main looper.
        val torch = { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); m.camera!!.cameraInfo.torchState.value }
        // The manager remembers the torch across pauses. Before any toggle, pause and resume both
        // leave it OFF. After toggleFlash it is ON, a pause turns it OFF, and resume turns it back
        // ON.
        m.pauseCamera()
        assertEquals(TorchState.OFF, torch())
        m.resumeCamera()
        assertEquals(TorchState.OFF, torch())
        m.toggleFlash()
        assertEquals(TorchState.ON, torch())
        m.pauseCamera()
        assertEquals(TorchState.OFF, torch())
        m.resumeCamera()
        assertEquals(TorchState.ON, torch())

        // Hiding sets GONE and shrinks the layout params to 0 by 0. Showing restores VISIBLE and
        // the 110 by 130 size passed at construction.
        m.visibilityCamera(false)
        assertEquals(View.GONE, view.visibility)
        assertEquals(0 to 0, size())
        m.visibilityCamera(true)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(110 to 130, size())

        // One call moves the selector from front to back and rebinds. The idle lets the rebind
        // land before cameraInfo is read.
        m.changeCameraSelector()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CameraSelector.LENS_FACING_BACK, m.cameraSelectorOption)
        assertEquals(CameraSelector.LENS_FACING_BACK, m.camera!!.cameraInfo.lensFacing)

        m.stopCamera()
        assertFalse(m.flashIsAvailable())
        // A second startCamera after stopCamera leaves camera null. capturePhoto must then call
        // neither listener (both fail the test) and write no file.
        m.startCamera()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(m.camera)
        // The directory is created first so that an empty listing proves nothing was written;
        // list() returns null for a missing directory.
        val dir = File(a.cacheDir, "shots").apply { mkdirs() }
        m.capturePhoto(dir.path, "x", object : CameraXManager.TakePhotoListener {
            override fun onSaveImageSuccess(output: ImageCapture.OutputFileResults, realPath: String) = fail()
            override fun onError(exc: androidx.camera.core.ImageCaptureException) = fail()
        })
        assertTrue(dir.list()!!.isEmpty())
    }
}
