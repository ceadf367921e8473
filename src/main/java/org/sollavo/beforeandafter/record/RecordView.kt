package org.sollavo.beforeandafter.record

import org.sollavo.beforeandafter.shared.data.record.Record

interface RecordView {
    fun stop()
    fun showTime(time: Long)
    fun showEmpty()
    fun hideEmpty()
    /** Records newest first. */
    fun showRecords(records: List<Record>)
}
