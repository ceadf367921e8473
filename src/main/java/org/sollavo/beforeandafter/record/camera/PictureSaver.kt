/*
 * Writes captured JPEG bytes to a timestamped file in app-internal storage, then reports the saved
 * path back to the calling activity and closes it.
 */
package org.sollavo.beforeandafter.record.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.sollavo.beforeandafter.shared.util.EventTracker

internal class PictureSaver(private val context: Context, private val data: ByteArray) : Runnable {
    private val outputDir: File = context.applicationContext.filesDir

    override fun run() {
        // The name encodes the ISO date, hour, minute, second and milliseconds of the save.
        val file = File(outputDir, String.format("image-%1\$tF-%1\$tH-%1\$tM-%1\$tS-%1\$tL.jpg", Date()))
        BufferedOutputStream(FileOutputStream(file)).use {
            it.write(data)
            val intent = Intent()
            intent.putExtra("PATH", file.toString())
            EventTracker(context).track(EventTracker.Event.PICTURE_SAVE_COMPLETE,
                    bundleOf("size" to data.size))
            (context as Activity).setResult(Activity.RESULT_OK, intent)
            (context as Activity).finish()
        }
    }

    companion object
}
