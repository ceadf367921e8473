/*
 * Feeds a RecyclerView grid of gallery photos. onCreateViewHolder inflates grid_item cells, and
 * onBindViewHolder fills each cell from the items list by position. Tapping a cell opens
 * PhotoActivity with the tapped index and the whole list. Images are read from the app's internal
 * files directory through Glide. An empty file name or a missing file shows a gray fill and a
 * status message instead.
 */
package org.sollavo.beforeandafter.gallery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.Serializable
import java.text.DateFormat
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.GlideApp
import org.sollavo.beforeandafter.shared.util.WeightConverter

class PhotoGridAdapter(val fragment: Fragment, private val weightScale: WeightConverter) :
  RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>() {
  /**
   * Throws if the fragment is not attached when the adapter is built.
   */
  private val context = this.fragment.context!!
  private val layoutInflater = LayoutInflater.from(this.context)

  var items: List<GalleryPhoto> = ArrayList()

  private val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

  inner class PhotoViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    init {
      rootView.setOnClickListener {
        val intent = Intent(context, PhotoActivity::class.java)
        // Can be RecyclerView.NO_POSITION (-1) if the holder is not bound to a position at click
        // time.
        intent.putExtra("INDEX", bindingAdapterPosition)
        // Sends the full list as a Serializable array, so PhotoActivity gets every photo, not only
        // the tapped one.
        intent.putExtra("PATH", items.toTypedArray() as Serializable)
        fragment.startActivity(intent)
      }
    }

    val imageView = rootView.findViewById<ImageView>(R.id.imageView)
    val statusText = rootView.findViewById<TextView>(R.id.status_text)
    val dateText = rootView.findViewById<TextView>(R.id.dateText)
    val weightAndRateText = rootView.findViewById<TextView>(R.id.weightAndRateText)
  }


  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
    val galleryPhoto = items[position]

    // Recycled holders may still show a status from an earlier binding, so the status is hidden
    // before each bind.
    holder.statusText.visibility = View.GONE
    if (galleryPhoto.fileName.isEmpty()) {
      holder.statusText.text = context.getString(R.string.gallery_photo_status_empty)
      holder.statusText.visibility = View.VISIBLE
      holder.imageView.setImageDrawable(ColorDrawable(Color.GRAY))
    }
    else if (!File(context.filesDir, galleryPhoto.fileName).exists()) {
      holder.statusText.text = context.getString(R.string.gallery_photo_status_not_found)
      holder.statusText.visibility = View.VISIBLE
      holder.imageView.setImageDrawable(ColorDrawable(Color.GRAY))
    }
    else {
      GlideApp.with(context)
        .load(Uri.fromFile(File(context.filesDir, galleryPhoto.fileName)))
        .thumbnail(0.1f)
        .addListener(object : RequestListener<Drawable> {
          override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
          ): Boolean {
            // Returning false leaves Glide's default handling in place, so the image is still set
            // on the view.
            return false
          }

          override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
          ): Boolean {
            holder.statusText.text = context.getString(R.string.gallery_photo_status_failed_to_load)
            holder.statusText.visibility = View.VISIBLE
            // Returning false lets Glide go on with its normal failure handling.
            return false
          }
        })
        .placeholder(ColorDrawable(Color.GRAY))
        .into(holder.imageView)
    }

    // Uses a medium date and a short time in the device's default locale.
    holder.dateText.text = dateFormat.format(galleryPhoto.dateTime)

    val weight =
      if (galleryPhoto.weight != null) {
        "%.1f".format(weightScale.toDisplayUnit(galleryPhoto.weight))
      } else {
        "-"
      }
    val rate =
      if (galleryPhoto.fatPercent != null) {
        "%.1f".format(galleryPhoto.fatPercent)
      } else {
        "-"
      }
    // For example, a weight shown as 72.3 and a fat value of 18.04 give "72.3" + unit label +
    // "/18.0%". Null values appear as "-".
    holder.weightAndRateText.text = "${weight}${weightScale.getUnitLabel()}/${rate}%"
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
    val view = layoutInflater.inflate(R.layout.grid_item, parent, false)
    return PhotoViewHolder(view)
  }
}
