/*
 * Stores Record values in Realm as RecordDto objects and copies them back out as plain Records.
 * Each method opens the default Realm instance inside use, so the instance is closed afterwards.
 * Writes go through Realm.Transaction classes run by executeTransaction. Reads copy every field
 * into a new Record inside the use block, so the results stay usable after the instance closes.
 */
package org.sollavo.beforeandafter.shared.data.record

import io.realm.Realm

class RealmRecordDao : RecordDao {
    override fun insert(record: Record) {
        // executeTransaction runs the insert as one transaction, and use closes the instance even
        // if the transaction throws.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(
                InsertTransaction(record),
            )
        }
    }

    override fun getAll(): List<Record> {
        // Records are copied into this list while the Realm is open, since the query results
        // belong to that instance.
        val records = mutableListOf<Record>()
        Realm.getDefaultInstance().use { realm ->
            val recordDtos = realm.where(RecordDto::class.java).findAll().sort("date")
            for (recordDto in recordDtos) {
                records.add(
                    Record(
                        date = recordDto.getDate(),
                        weight = recordDto.getWeight(),
                        rate = recordDto.getRate(),
                        frontImagePath = recordDto.getFrontImagePath(),
                        sideImagePath = recordDto.getSideImagePath(),
                        otherImagePath1 = recordDto.getOtherImagePath1(),
                        otherImagePath2 = recordDto.getOtherImagePath2(),
                        otherImagePath3 = recordDto.getOtherImagePath3(),
                        memo = recordDto.getMemo()
                    )
                )
            }
        }
        return records
    }

    override fun deleteByDate(date: Long) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(
                DeleteByDateTransaction(date),
            )
        }
    }

    override fun getByDate(date: Long): Record? {
        Realm.getDefaultInstance().use { realm ->
            val recordDto = realm.where(RecordDto::class.java).equalTo("date", date).findAll().firstOrNull()
            if (recordDto != null) {
                return Record(
                    date = recordDto.getDate(),
                    weight = recordDto.getWeight(),
                    rate = recordDto.getRate(),
                    frontImagePath = recordDto.getFrontImagePath(),
                    sideImagePath = recordDto.getSideImagePath(),
                    otherImagePath1 = recordDto.getOtherImagePath1(),
                    otherImagePath2 = recordDto.getOtherImagePath2(),
                    otherImagePath3 = recordDto.getOtherImagePath3(),
                    memo =  recordDto.getMemo()
                )
            }
        }
        // Reached only when no RecordDto has the given date.
        return null
    }

    override fun deleteAll() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(DeleteAllTransaction)
        }
    }

    /**
     * Copies each Record field into a new RecordDto and inserts that object within the
     * transaction; the Record itself is never stored.
     */
    private class InsertTransaction(private val record: Record) :
        Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.insert(
                RecordDto(
                    date = record.date,
                    weight = record.weight,
                    rate = record.rate,
                    frontImagePath = record.frontImagePath,
                    sideImagePath = record.sideImagePath,
                    otherImagePath1 = record.otherImagePath1,
                    otherImagePath2 = record.otherImagePath2,
                    otherImagePath3 = record.otherImagePath3,
                    memo = record.memo
                ),
            )
        }
    }

    /**
     * Holds no state, so one shared instance serves every deleteAll call. Deletes each stored
     * RecordDto; with no records, nothing happens.
     */
    private object DeleteAllTransaction : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.where(RecordDto::class.java)
                .findAll()
                .forEach {
                    it.deleteFromRealm()
                }
        }
    }

    /**
     * Deletes at most one RecordDto with the given date, the first one found. The safe call means
     * nothing happens when no record matches.
     */
    private class DeleteByDateTransaction(private val date: Long) :
        Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.where(RecordDto::class.java)
                .equalTo("date", date)
                .findAll()
                .firstOrNull()
                ?.deleteFromRealm()
        }
    }
}
