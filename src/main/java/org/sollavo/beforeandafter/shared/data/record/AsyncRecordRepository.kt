/*
 * Wraps a RecordDao so that each call does its database work on appExecutors.backgroundExecutor.
 * It then posts the result or completion callback to appExecutors.mainExecutor, so callers never
 * block. A callback runs only after the DAO call returns, and it does not run if that call throws.
 */
package org.sollavo.beforeandafter.shared.data.record

import org.sollavo.beforeandafter.shared.util.AppExecutors

class AsyncRecordRepository(
    val recordDao: RecordDao,
    val appExecutors: AppExecutors,
) : RecordRepository {
    override fun insert(record: Record, onComplete: (() -> Unit)?) {
        appExecutors.backgroundExecutor.execute {
            recordDao.insert(record)
            appExecutors.mainExecutor.execute {
                onComplete?.invoke()
            }
        }
    }

    override fun getByDate(date: Long, onComplete: (Record?) -> Unit) {
        appExecutors.backgroundExecutor.execute {
            val record = recordDao.getByDate(date)
            // The record is read on the background thread and handed over, so onComplete runs on
            // the main executor instead of the worker thread.
            appExecutors.mainExecutor.execute {
                onComplete(record)
            }
        }
    }

    /**
     * Behaves the same as insert: it calls recordDao.insert and then runs the optional callback on
     * the main executor.
     */
    override fun add(
        record: Record,
        onComplete: (() -> Unit)?,
    ) {
        appExecutors.backgroundExecutor.execute {
            recordDao.insert(record)
            appExecutors.mainExecutor.execute {
                onComplete?.let { it() }
            }
        }
    }

    override fun getAll(onComplete: (List<Record>) -> Unit) {
        appExecutors.backgroundExecutor.execute {
            val records = recordDao.getAll()
            appExecutors.mainExecutor.execute {
                onComplete(records)
            }
        }
    }

    override fun deleteByDate(date: Long, onComplete: (() -> Unit)?) {
        appExecutors.backgroundExecutor.execute {
            recordDao.deleteByDate(date)
            appExecutors.mainExecutor.execute {
                onComplete?.invoke()
            }
        }
    }
}
