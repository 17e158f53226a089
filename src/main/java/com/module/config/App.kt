/*
 * Initialises the Hawk store and SharePrefUtils when the process starts, before any activity reads
 * saved settings, and gives CameraX its default Camera2 setup.
 */
package com.module.config

import android.app.Application
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.module.config.utils.SharePrefUtils
import com.orhanobut.hawk.Hawk

class App : Application(), CameraXConfig.Provider {

    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
        SharePrefUtils.init(this)
    }

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()
}
