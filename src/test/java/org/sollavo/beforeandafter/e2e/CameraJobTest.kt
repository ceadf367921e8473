/*
 * Drives CameraActivity end to end against a fake back camera registered through Robolectric's
 * CameraManager shadow. Each test sets preferences and permission, registers the camera with
 * backCamera, builds the activity, and then hands the preview TextureView a surface through its
 * listener, the way a device would. The timer test follows the countdown text through simulated
 * main-looper time and then runs PictureSaver to check the returned path. The other two tests
 * check that the activity finishes when no preview size fits and when the permission is refused.
 */
package org.sollavo.beforeandafter.e2e

import android.Manifest
import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.util.Size
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.record.camera.CameraActivity
import org.sollavo.beforeandafter.record.camera.PictureSaver
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraJobTest {
    /**
     * The Robolectric application: preferences, the granted permission and the camera service are
     * all set up through it before any activity is built.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Registers a single back-facing camera with id "0" that has one JPEG size and one preview
     * size; the default preview of 1440 by 1080 has the same 4:3 shape as the 1920 by 1440 JPEG
     * size (1920/1440 = 1440/1080 = 4/3).
     */
    private fun backCamera(preview: Size = Size(1440, 1080)) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // CameraCharacteristics has no public setters, so values are written through its shadow.
        val shadow = org.robolectric.shadow.api.Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* BLOB: JPEG */, Size(1920, 1440))
                .addOutputSize(0x22 /* for surface textures */, preview)
                .build()
        )
        // Registers the camera with the same context's CameraManager that the activity is built
        // from.
        shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
    }

    @Test
    fun theSelfTimerTakesThePhotoAndItsFileNameComesBack() {
        // The countdown therefore starts at "3", as checked right after the shutter click.
        Preferences.setInt(context, PreferenceKeys.CAMERA_TIMER_SECONDS, 3)
        // Granted before the activity is built; the denial test shows that without this, setup()
        // ends with a permission request pending.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        backCamera()
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // The preview's surface, which the display hands the view on a device.
        val preview = camera.findViewById<android.view.TextureView>(R.id.textureView)
        // Hands over a portrait 1080 by 1920 surface.
        preview.surfaceTextureListener!!.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 1080, 1920)
        // Lets the work queued by the surface callback run before the shutter is pressed.
        idle()
        camera.findViewById<android.view.View>(R.id.shutterButton).performClick()
        // The first count shows right after the click, before any simulated time passes.
        assertEquals("3", camera.findViewById<TextView>(R.id.timerText).text.toString())
        // Three steps of just over a second each: "3" goes to "2", then "1", then to empty text
        // once the timer runs out.
        listOf("2", "1", "").forEach {
            // 1001 ms rather than 1000 ms, so a tick due exactly one second later falls inside
            // each step.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1_001))
            assertEquals(it, camera.findViewById<TextView>(R.id.timerText).text.toString())
        }

        // The JPEG the capture delivers is saved into the app's files and handed back by path.
        PictureSaver(camera, byteArrayOf(1, 2, 3)).run()
        // Saving ends the activity with RESULT_OK.
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The "PATH" extra holds a full path; its parent must be filesDir, and a length of 3
        // matches the three bytes passed to PictureSaver.
        val saved = File(shadowOf(camera).resultIntent.getStringExtra("PATH")!!)
        assertEquals(context.filesDir, saved.parentFile)
        assertEquals(3L, saved.length())
    }

    @Test
    fun aCameraWhosePreviewsAreAllTooSmallIsSkipped() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // Keeps the 4:3 shape but offers only 100 by 75, far smaller than the 1080 by 1920
        // surface, as the only preview size.
        backCamera(preview = Size(100, 75))
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        camera.findViewById<android.view.TextureView>(R.id.textureView).surfaceTextureListener!!
            .onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 1080, 1920)
        idle()
        // The camera is turned down with the camera_not_found toast, and the activity closes.
        assertEquals(context.getString(R.string.camera_not_found), ShadowToast.getTextOfLatestToast())
        assertTrue(camera.isFinishing)
    }

    @Test
    fun aDeniedCameraPermissionClosesTheCamera() {
        // No permission is granted here, so setup() ends with a permission request pending.
        backCamera()
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val request = shadowOf(camera).lastRequestedPermission
        // The activity asks for the camera permission and nothing else.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // -1 is PackageManager.PERMISSION_DENIED; it is passed back with the request's own code
        // and permission array.
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertTrue(camera.isFinishing)
    }
}
