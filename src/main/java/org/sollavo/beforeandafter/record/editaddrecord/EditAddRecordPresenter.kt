package org.sollavo.beforeandafter.record.editaddrecord

import java.io.File

interface EditAddRecordPresenter {
    /**
     * Only title is required; every other field may be null.
     */
    fun saveRecord(title: String, date: Long?, lat: Float?, lon: Float?, note: String?, photo: File?, audio: File?,
                   video: File?, thumbnail: File?, attachment: File?)
    fun close()
    fun updateTitle(title: String)
}
