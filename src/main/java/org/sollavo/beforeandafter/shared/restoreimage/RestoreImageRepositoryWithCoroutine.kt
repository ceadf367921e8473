/*
 * Loads all restore images on Dispatchers.IO, so callers can suspend from the main thread. By
 * default it reads through RealmRestoreImageDao.
 */
package org.sollavo.beforeandafter.shared.restoreimage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreImageRepositoryWithCoroutine(
    private val restoreImageDao: RestoreImageDao = RealmRestoreImageDao()
) {


    suspend fun getRestoreImages(): List<RestoreImage> {
        return withContext(Dispatchers.IO) {
            restoreImageDao.getAll()
        }
    }

}
