// Stand-in for ML Kit's face detector options: it only holds the chosen modes, no detection runs.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(val performanceMode: Int, val contourMode: Int) {

    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var contourMode = CONTOUR_MODE_NONE

        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }

        fun setContourMode(mode: Int) = apply { contourMode = mode }

        fun build() = FaceDetectorOptions(performanceMode, contourMode)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val CONTOUR_MODE_NONE = 1
    }
}
