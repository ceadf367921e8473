/*
 * Bundles the camera id, preview size, picture size and sensor orientation chosen together.
 */
package org.sollavo.beforeandafter.record.camera

import android.util.Size

internal class CameraConfig(
        val cameraId: String,
        val previewSize: Size,
        val pictureSize: Size,
        val sensorOrientation: Int
)
