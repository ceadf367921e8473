/*
 * Supplies the record layer's objects: a RealmRecordDao as RecordDao, a new AppExecutors, and a
 * given AsyncRecordRepository exposed as RecordRepository.
 */
package org.sollavo.beforeandafter.shared.data.record

import org.sollavo.beforeandafter.shared.util.AppExecutors

class RecordModule {
    fun provideRecordRepository(
        recordRepository: AsyncRecordRepository,
    ): RecordRepository = recordRepository

    fun provideRecordDao(): RecordDao = RealmRecordDao()

    fun provideAppExecutors(): AppExecutors = AppExecutors()
}
