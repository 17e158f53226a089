package com.module.config.helpers.camera

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Nothing reads the frames, so each one is closed at once and the camera keeps delivering new ones.
 */
class FaceContourDetectionProcessor : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        image.close()
    }
}
