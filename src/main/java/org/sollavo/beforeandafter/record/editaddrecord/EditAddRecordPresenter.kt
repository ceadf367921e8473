package org.sollavo.beforeandafter.record.editaddrecord

import org.sollavo.beforeandafter.shared.data.record.Record
import java.io.File

interface EditAddRecordPresenter {
    /**
     * Only title is required; every other field may be null.
     */
    fun saveRecord(title: String, date: Long?, lat: Float?, lon: Float?, note: String?, photo: File?, audio: File?,
                   video: File?, thumbnail: File?, attachment: File?)
    fun close()
    fun updateTitle(title: String)

    /** The record of that date with its weight in the display unit; null for 0 or no record. */
    fun load(date: Long, onLoaded: (Record?) -> Unit)

    /** Stores the record, its weight given in the display unit, in place of the one of replacedDate. */
    fun save(record: Record, replacedDate: Long, onSaved: () -> Unit)

    fun delete(date: Long, onDeleted: () -> Unit)
}
