/*
 * Sets the two start-up preferences, builds MainActivity from the manifest and then, in map order,
 * selects each bottom item. After each selection it idles the main looper, draws the window's
 * decor view into a bitmap and writes it out as "<name>.png". NATIVE graphics mode makes Canvas
 * drawing produce real pixels, so the PNGs show the rendered screens.
 */
package org.sollavo.beforeandafter.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import java.io.File

/**
 * Not part of the test suite (README: the start command). Starts the app from its manifest,
 * opens each bottom destination and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotRun {

    @Test
    fun startAndCaptureEachDestination() {
        val context = RuntimeEnvironment.getApplication()
        // Past the first-run screen and the reminder prompt, so the screens themselves show.
        Preferences.setBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE, true)
        Preferences.setBoolean(context, PreferenceKeys.NEVER_DISPLAY_ALARM_SETTING_DIALOG, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // A path relative to the working directory; mkdirs creates it when absent and does nothing
        // when it exists.
        val out = File("target/screens").apply { mkdirs() }
        mapOf(
            "records" to R.id.recordFragment,
            "graph" to R.id.graphFragment,
            "dashboard" to R.id.dashboardFragment,
            "settings" to R.id.preferenceFragment,
        ).forEach { (name, item) ->
            bottomBar.selectedItemId = item
            // Runs the queued navigation work, so the selected destination is in place before
            // drawing.
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            // Sized from the decor view's laid-out size; createBitmap throws
            // IllegalArgumentException if either side is 0.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value has no effect; use closes the stream even if
            // compress throws.
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/screens/$name.png")
        }
    }
}
