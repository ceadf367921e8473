package org.sollavo.beforeandafter.record.editaddrecord

import android.content.Context
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.util.WeightConverter
import java.io.File
import java.util.Date

/**
 * Reads and writes one record. A record's key is its date, so saving an edited record first
 * deletes the one it replaces. After close, results are no longer handed on, until the next load
 * (the presenter is shared by the record screens of one activity).
 */
class EditAddRecordPresenterImpl(private val repository: RecordRepository) : EditAddRecordPresenter {
    lateinit var context: Context
    var title: String = ""
        private set
    private var closed = false

    override fun saveRecord(
        title: String, date: Long?, lat: Float?, lon: Float?, note: String?, photo: File?, audio: File?,
        video: File?, thumbnail: File?, attachment: File?
    ) {
        updateTitle(title)
        save(Record(date = date ?: Date().time, memo = note ?: "", frontImagePath = photo?.name), 0L) {}
    }

    override fun close() {
        closed = true
    }

    override fun updateTitle(title: String) {
        this.title = title
    }

    override fun load(date: Long, onLoaded: (Record?) -> Unit) {
        closed = false
        if (date == 0L) {
            onLoaded(null)
            return
        }
        repository.getByDate(date) { record ->
            if (!closed) {
                onLoaded(record?.copy(weight = WeightConverter(context).toDisplayUnit(record.weight)))
            }
        }
    }

    override fun save(record: Record, replacedDate: Long, onSaved: () -> Unit) {
        val stored = record.copy(weight = WeightConverter(context).toStorageUnit(record.weight))
        if (replacedDate != 0L) {
            repository.deleteByDate(replacedDate)
        }
        // The single background executor keeps the delete ahead of the insert.
        repository.insert(stored) { if (!closed) onSaved() }
    }

    override fun delete(date: Long, onDeleted: () -> Unit) {
        repository.deleteByDate(date) { if (!closed) onDeleted() }
    }
}
