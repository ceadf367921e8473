package org.sollavo.beforeandafter.shared.g.b

import kotlinx.coroutines.r0
import kotlinx.coroutines.withContext

class RecordRepositoryWithCoroutine(
    private val recordDao: RecordDao = RealmRecordDao(),
) {
    /**
     * Suspends until the lookup finishes on r0.b(). Returns null when no record has that date.
     */
    suspend fun getRecord(date: Long): Record? =
        withContext(r0.b()) {
            return@withContext recordDao.getByDate(date)
        }
}
