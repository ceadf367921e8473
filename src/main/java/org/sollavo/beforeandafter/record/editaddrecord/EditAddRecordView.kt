/*
 * Declares the screen side of the record editor: calls that each show one field or media file,
 * clear the form, set the record id and finish, typed as a ResultCallback over
 * EditAddRecordPresenter.
 */
package org.sollavo.beforeandafter.record.editaddrecord

import java.io.File
import java.util.Date
import org.sollavo.beforeandafter.shared.ResultCallback

interface EditAddRecordView: ResultCallback<EditAddRecordPresenter> {
    fun finish()
    fun showAudio(file: File)
    fun showVideo(file: File)
    fun showThumbnail(file: File)
    fun showAttachment(file: File)
    fun showPhoto(file: File)
    fun showNote(note: String)
    fun showLocation(location: String)
    fun showDate(date: Date?)
    fun showPosition(position: Int)
    fun showSubtitle(subtitle: String)
    fun clearForm()
    fun setRecordId(id: Long)
}
