/*
 * Runs on native graphics, so the saved bitmap holds what the launcher screen really draws, not an
 * empty shadow canvas.
 */
package com.module.config

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start example: resolves the manifest's launcher intent, starts that activity and saves its
 * screen as target/start-screen.png (`mvn test -Dtest=StartAppTest`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun launcherStartsAndShowsItsScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails the test when no activity, or more than one, answers the launcher intent.
        val info = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher).setClassName(context, info.name)).setup().get()
        val root = activity.window.decorView
        assertNotNull(root)
        // createBitmap throws on a zero width or height, so an unmeasured decor view still yields
        // a 1 by 1 image instead of an exception.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist or outputStream throws FileNotFoundException.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
