/*
 * Persists and reads restore progress in the default Realm: one RestoreStatusRecord per restore,
 * plus RestorePhotoStatusRecord rows linked to it by restoreId. Each method opens and closes its
 * own Realm instance and writes only inside executeTransaction. Records are converted to
 * RestoreStatus or RestorePhotoStatus before the instance closes. Null arguments to
 * updateRestoreStatus keep the stored value.
 */
package org.sollavo.beforeandafter.shared.backup.remote

import io.realm.Realm
import java.util.Date
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestorePhotoStatusRecord
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestoreStatusRecord
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestorePhotoStatus
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestoreStatus

class RestoreStore {
    /**
     * Upserts by primary key, so saving the same id twice replaces the earlier row.
     */
    fun saveRestorePhotoStatus(restorePhotoStatus: RestorePhotoStatus) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(restorePhotoStatus.toRealmObject())
            }
        }
    }

    fun saveRestoreStatus(restoreStatus: RestoreStatus) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(restoreStatus.toRealmObject())
            }
        }
    }

    /**
     * Returns the photos of one restore, oldest createdDateTime first. An unknown restoreId gives
     * an empty list.
     */
    fun loadRestorePhotoStatuses(restoreId: String): List<RestorePhotoStatus> {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(RestorePhotoStatusRecord::class.java)
                .equalTo(RestorePhotoStatusRecord::restoreId.name, restoreId)
                .findAll()
                .sort(RestorePhotoStatusRecord::createdDateTime.name)
                .map { RestorePhotoStatus(it) }
        }
    }

    /**
     * Returns null when no record has this id.
     */
    fun loadRestoreStatus(id: String): RestoreStatus? {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(RestoreStatusRecord::class.java)
                .equalTo(RestoreStatusRecord::id.name, id).findFirst()?.run {
                    RestoreStatus(this)
                }
        }
    }

    /**
     * Sorted by createdDateTime ascending, so the oldest restore comes first.
     */
    fun loadRestoreStatuses(): List<RestoreStatus> {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(RestoreStatusRecord::class.java).findAll()
                .sort(RestoreStatusRecord::createdDateTime.name)
                .map { RestoreStatus(it) }
        }
    }

    /**
     * Sets completed on one photo row. An unknown id changes nothing and raises no error.
     */
    fun setRestoreFlag(id: String, flag: Boolean) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.where(RestorePhotoStatusRecord::class.java)
                    .equalTo(RestorePhotoStatusRecord::id.name, id)
                    .findFirst()?.apply {
                        completed = flag
                        it.insertOrUpdate(this)
                    }
            }
        }
    }

    /**
     * Each null argument keeps the stored value, and updatedDateTime is set to now on every call
     * that finds the row. For example, passing only a state stores that state's name and a new
     * timestamp, keeping workId, counts and failureReason. Because null means keep, a
     * failureReason once set cannot be cleared here. A missing id writes nothing.
     */
    fun updateRestoreStatus(
        id: String,
        workId: String?,
        state: RestoreStatus.RestoreState?,
        totalPhotoCount: Int?,
        completePhotoCount: Int?,
        failureReason: String?
    ) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realm ->
                realm.where(RestoreStatusRecord::class.java)
                    .equalTo(RestoreStatusRecord::id.name, id)
                    .findFirst()?.run {
                        this.workId = workId ?: this.workId
                        updatedDateTime = Date().time
                        status = state?.name ?: this.status
                        this.totalPhotoCount = totalPhotoCount ?: this.totalPhotoCount
                        this.completePhotoCount = completePhotoCount ?: this.completePhotoCount
                        this.failureReason = failureReason ?: this.failureReason
                        realm.insertOrUpdate(this)
                    }
            }
        }
    }
}
