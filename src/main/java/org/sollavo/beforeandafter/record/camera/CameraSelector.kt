/*
 * Picks the first camera whose facing matches the request and that offers a JPEG size and a
 * preview size large enough for the target, and packs them into a CameraConfig. select walks every
 * camera id in order. For each camera the picture size is chosen first, and the preview size is
 * then matched to that picture's height-to-width ratio. Size checks accept either orientation, so
 * a portrait target also fits landscape sizes.
 */
package org.sollavo.beforeandafter.record.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import kotlin.math.abs
import org.sollavo.beforeandafter.shared.util.TagLogger

internal class CameraSelector(
        private val context: Context,
        private val targetWidth: Int,
        private val targetHeight: Int,
        private val backFacing: Boolean
) {
    /**
     * Returns null when no camera passes every check; a camera missing its stream map, fitting
     * sizes or orientation is skipped, not failed.
     */
    @Throws(CameraAccessException::class)
    fun select(): CameraConfig? {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (cameraId in manager.cameraIdList) {
            val characteristics = manager.getCameraCharacteristics(cameraId)
            // A camera with no LENS_FACING value counts as not back-facing, so it is only taken
            // when backFacing is false.
            if (backFacing != isBackFacing(characteristics)) {
                continue
            }
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    ?: continue
            val pictureSize = choosePictureSize(map) ?: continue
            val previewSize = choosePreviewSize(map, pictureSize) ?: continue
            val orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: continue

            return CameraConfig(cameraId, previewSize, pictureSize, orientation)
        }
        return null
    }

    private fun choosePictureSize(map: StreamConfigurationMap): Size? {
        val pictureSizes = map.getOutputSizes(ImageFormat.JPEG)
        pictureSizes.forEach {
            TagLogger.debug(this, "pictureSize: $it, rate: ${(it.height.toFloat() / it.width.toFloat())}")
        }
        // Takes the smallest area that covers the target: for a 1920x1080 target among 1280x720,
        // 1920x1080 and 4032x3024, 1920x1080 is taken.
        return findSmallestFitting(targetWidth, targetHeight, pictureSizes)
    }

    private fun choosePreviewSize(map: StreamConfigurationMap, pictureSize: Size): Size? {
        val previewSizes = map.getOutputSizes(SurfaceTexture::class.java)
        previewSizes.forEach {
            TagLogger.debug(this, "previewSize: $it, rate: ${(it.height.toFloat() / it.width.toFloat())}")
        }
        // The preview only has to cover half the target in each dimension, e.g. 960x540 for a
        // 1920x1080 target.
        return chooseBestMatch(targetWidth / 2, targetHeight / 2, previewSizes, pictureSize)
    }

    private fun findSmallestFitting(minWidth: Int, minHeight: Int, sizes: Array<Size>): Size? {
        return sizes
                .sortedWith(PictureSizeComparator())
                .firstOrNull { fitsMinimum(minWidth, minHeight, it) }
    }

    private fun chooseBestMatch(minWidth: Int, minHeight: Int, sizes: Array<Size>, pictureSize: Size): Size? {
        val candidates = sizes
                .sortedWith(PreviewSizeComparator())
                .filter { fitsMinimum(minWidth, minHeight, it) }
        val pictureRate = pictureSize.height.toFloat() / pictureSize.width.toFloat()
        val bestMatch = run {
            val exact = candidates
                    .firstOrNull { (it.height.toFloat() / it.width.toFloat()) == pictureRate }
            if (exact != null) {
                return@run exact
            }
            val allowance = 0.05
            candidates.firstOrNull {
                val rate = (it.height.toFloat() / it.width.toFloat())
                abs(rate - pictureRate) <= allowance
            }
        }
        if (null != bestMatch) {
            return bestMatch
        }
        // the largest candidate if no rate matched; with no candidate at all the camera is skipped
        return candidates.lastOrNull()
    }

    private fun isBackFacing(characteristics: CameraCharacteristics): Boolean {
        return when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
            CameraMetadata.LENS_FACING_BACK -> true
            else -> false
        }
    }

    private fun fitsMinimum(minWidth: Int, minHeight: Int, size: Size): Boolean {
        // Width and height may be swapped, so 1080x1920 covers a 1920x1080 minimum.
        return ((size.width >= minWidth && size.height >= minHeight)
                || size.width >= minHeight && size.height >= minWidth)
    }

    /**
     * Orders sizes by pixel count, ascending, so first-match searches prefer the smallest size.
     */
    private class PictureSizeComparator : Comparator<Size> {
        override fun compare(o1: Size, o2: Size): Int {
            return compareValues(o1.width * o1.height, o2.width * o2.height)
        }
    }

    /**
     * Uses the same ascending pixel-count order, so lastOrNull in chooseBestMatch yields the
     * largest preview.
     */
    private class PreviewSizeComparator : Comparator<Size> {
        override fun compare(o1: Size, o2: Size): Int {
            return compareValues(o1.width * o1.height, o2.width * o2.height)
        }
    }
}
