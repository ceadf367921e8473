/*
 * Clears restore images off the calling thread. deleteAll runs on the background executor, and
 * onComplete is then posted to the main executor. If deleteAll throws, onComplete never runs.
 */
package org.sollavo.beforeandafter.shared.restoreimage

import org.sollavo.beforeandafter.shared.util.AppExecutors

class RestoreImageRepositoryImpl(
    val restoreImageDao: RestoreImageDao,
    val appExecutors: AppExecutors
) : RestoreImageRepository {


    override fun clearRestoreImages(onComplete: (() -> Unit)?) {

        appExecutors.backgroundExecutor.execute() {

            restoreImageDao.deleteAll()
            appExecutors.mainExecutor.execute() {
                onComplete?.invoke()
            }
        }
    }


}
