/*
 * Loads an image URI into an ImageView with Glide at 40% of the target size, shows a small
 * thumbnail while it loads and shows no_image on error. The two overloads differ only in what
 * Glide binds to: a Context, or a Fragment whose lifecycle then governs the request. With
 * thumbnail false, the disk and memory caches are skipped, so each load reads the URI again.
 */
package org.sollavo.beforeandafter.shared.text

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.GlideApp
import org.sollavo.beforeandafter.shared.util.TagLogger

fun ImageView.loadImage(
    context: Context,
    uri: Uri,
    thumbnail: Boolean = true
) {

    TagLogger.info(this, "uri: $uri")

    // The flag only switches caching; both branches request a thumbnail.
    if (thumbnail) {
        GlideApp.with(context)
            .load(uri)
            .sizeMultiplier(0.4f)
            .thumbnail(0.1f)
            .error(R.drawable.no_image)
            .into(this)
    } else {
        GlideApp.with(context)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .sizeMultiplier(0.4f)
            .thumbnail(0.1f)
            .error(R.drawable.no_image)
            .into(this)
    }
}

fun ImageView.loadImage(
    fragment: Fragment,
    uri: Uri,
    thumbnail: Boolean
) {
    TagLogger.info(this, "uri: $uri")

    if (thumbnail) {
        GlideApp.with(fragment)
            .load(uri)
            .sizeMultiplier(0.4f)
            .thumbnail(0.1f)
            .error(R.drawable.no_image)
            .into(this)
    } else {
        GlideApp.with(fragment)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .sizeMultiplier(0.4f)
            .thumbnail(0.1f)
            .error(R.drawable.no_image)
            .into(this)
    }
}
