package org.sollavo.beforeandafter.shared.data.record

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordRepositoryWithCoroutine(
    private val recordDao: RecordDao = RealmRecordDao(),
) {
    /**
     * Suspends until the lookup finishes on Dispatchers.IO. Returns null when no record has that date.
     */
    suspend fun getRecord(date: Long): Record? =
        withContext(Dispatchers.IO) {
            return@withContext recordDao.getByDate(date)
        }
}
