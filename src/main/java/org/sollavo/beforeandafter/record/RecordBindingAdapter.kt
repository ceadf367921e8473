package org.sollavo.beforeandafter.record

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.text.loadImage
import java.io.File

/**
 * The binding adapters of the record list row.
 */
object RecordBindingAdapter {

    /** Loads a photo stored under filesDir, or shows the placeholder when there is none. */
    @JvmStatic
    fun setImage(imageView: ImageView, path: String?) {
        if (path.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.no_image)
        } else {
            imageView.loadImage(imageView.context, Uri.fromFile(File(imageView.context.filesDir, path)))
        }
    }

    @JvmStatic
    fun setValue(textView: TextView, value: Float) {
        textView.text = String.format("%.1f", value)
    }

    /** A change shown with its sign; no change shows nothing. */
    @JvmStatic
    fun setSubValue(textView: TextView, value: Float) {
        textView.text = if (value == 0f) "" else String.format("%+.1f", value)
    }
}
