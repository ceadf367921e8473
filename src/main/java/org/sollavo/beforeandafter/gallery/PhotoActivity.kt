/*
 * Reads an array of GalleryPhoto from the "PATH" extra and a starting position from "INDEX". Each
 * tap on the image moves to the next photo and wraps to the first after the last. show reloads the
 * image from the app's files directory and rebuilds the caption every time.
 */
package org.sollavo.beforeandafter.gallery

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.text.loadImage
import org.sollavo.beforeandafter.shared.util.WeightConverter
import java.io.File
import java.text.DateFormat

/**
 * Shows one photo of a summary full screen, with its date, weight and body-fat rate; a tap shows
 * the next photo of the summary.
 */
class PhotoActivity : AppCompatActivity() {
    private lateinit var photos: List<GalleryPhoto>
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.photo_activity)
        @Suppress("UNCHECKED_CAST")
        photos = (intent.getSerializableExtra("PATH") as Array<GalleryPhoto>).toList()
        index = intent.getIntExtra("INDEX", 0)
        findViewById<ImageView>(R.id.photoView).setOnClickListener {
            // Example: with three photos, index 2 becomes 0.
            index = (index + 1) % photos.size
            show()
        }
        show()
    }

    private fun show() {
        val photo = photos[index]
        findViewById<ImageView>(R.id.photoView)
            .loadImage(this, Uri.fromFile(File(filesDir, photo.fileName)), false)
        val converter = WeightConverter(this)
        // The weight is converted to the chosen unit; a missing weight or rate shows as "-".
        val weight = photo.weight?.let { "%.1f%s".format(converter.toDisplayUnit(it), converter.getUnitLabel()) } ?: "-"
        val rate = photo.fatPercent?.let { "%.1f%%".format(it) } ?: "-"
        findViewById<TextView>(R.id.captionText).text =
            "${DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(photo.dateTime)}  $weight / $rate"
    }
}
