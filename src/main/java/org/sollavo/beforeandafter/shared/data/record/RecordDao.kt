/*
 * Declares the storage operations on Record values, with date as the key for single-record lookup
 * and deletion.
 */
package org.sollavo.beforeandafter.shared.data.record

interface RecordDao {
    fun insert(record: Record) // 記録を追加
    fun getAll(): List<Record> // すべての記録を取得
    fun deleteByDate(date: Long) // 指定した日付の記録を削除
    fun getByDate(date: Long): Record? // 指定した日付の記録を取得
    fun deleteAll() // すべての記録を削除
}
