/*
 * Declares callback-based access to Records. Results arrive through onComplete instead of return
 * values, and the completion callbacks for writes default to null.
 */
package org.sollavo.beforeandafter.shared.data.record

interface RecordRepository {
    fun insert(
        record: Record,
        onComplete: (() -> Unit)? = null,
    )

    fun getByDate(
        date: Long,
        onComplete: (Record?) -> Unit,
    )

    fun add(
        record: Record,
        onComplete: (() -> Unit)? = null,
    )

    fun getAll(onComplete: (List<Record>) -> Unit)

    fun deleteByDate(date: Long, onComplete: (() -> Unit)? = null)
}
