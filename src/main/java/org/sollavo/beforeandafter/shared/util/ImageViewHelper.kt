package org.sollavo.beforeandafter.shared.util

import android.widget.ImageView

object ImageViewHelper {
    /**
     * Removes the image and the background drawable from the [imageView].
     */
    fun clearImage(imageView: ImageView) {
        imageView.setImageDrawable(null)
        // The background is cleared too, since setImageDrawable leaves it.
        imageView.setBackgroundDrawable(null)
    }
}
