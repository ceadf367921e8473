/*
 * Persists and reads backup progress in the default Realm: batch rows (BackupBatch), per-file rows
 * (UploadedFile), history rows (BackupJob) and remote photo rows (RemotePhotoRecord). Each method
 * opens its own Realm instance inside use, so the instance is closed on return, and every write
 * runs inside executeTransaction. Readers convert results to model types inside the use block,
 * because managed Realm objects cannot be read once their instance is closed. The partial updaters
 * addHistory and updateBackUpStatus take nullable arguments, where null means keep the stored
 * value.
 */
package org.sollavo.beforeandafter.shared.backup.remote

import io.realm.Realm
import io.realm.Sort
import java.util.Date
import java.util.UUID
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupHistory
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupRecordStatus
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupStatus
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupJob
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.UploadedFile
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RemotePhoto
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RemotePhotoRecord

class BackUpStore {
    companion object

    /**
     * All statuses are written in one transaction, so either every row is upserted or none is.
     */
    fun saveRecordStatuses(backUpRecordStatusList: List<BackupRecordStatus>) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.insertOrUpdate(backUpRecordStatusList.map { backupStatus -> backupStatus.toRealm() })
            }
        }
    }

    fun saveBackUpStatus(backUpStatus: BackupStatus) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // Upserts by the object's primary key, replacing any stored row that has the same
                // key.
                it.copyToRealmOrUpdate(backUpStatus.toRealm())
            }
        }
    }

    /**
     * Appends a new history row for backupId instead of editing the last one. It takes the newest
     * BackupJob with that workId, sorted by createdDateTime descending, and copies it under a
     * fresh random id, overriding only the fields whose arguments are non-null. For example, if
     * the stored row has totalCount 10 and uploadedCount 4, a call with uploadedCount 5 and the
     * other counts null yields a new row with totalCount 10 and uploadedCount 5. If no row exists
     * for backupId yet, nothing is written.
     */
    fun addHistory(
        backupId: String,
        createdDateTime: Long,
        stage: BackupJob.BackupStage?,
        skippedCount: Int?,
        totalCount: Int?,
        uploadedCount: Int?,
        retryCount: Int?,
        errorMessage: String?
    ) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { tx ->
                val job: BackupJob? = tx.where(BackupJob::class.java)
                    .equalTo(BackupJob::workId.name, backupId)
                    .sort(BackupJob::createdDateTime.name, Sort.DESCENDING)
                    .findFirst()
                if (job != null) {
                    BackupJob().run {
                        // The fresh UUID keeps this row separate from the row it was copied from,
                        // so the earlier history entry survives.
                        id = UUID.randomUUID().toString()
                        this.workId = backupId
                        this.stage = stage?.name ?: job.stage
                        // createdDateTime always comes from the caller. The newest row is picked
                        // by this field, so a call that passes an older time makes later calls
                        // copy from a different row.
                        this.createdDateTime = createdDateTime
                        this.skippedCount = skippedCount ?: job.skippedCount
                        this.totalCount = totalCount ?: job.totalCount
                        this.uploadedCount = uploadedCount ?: job.uploadedCount
                        this.retryCount = retryCount ?: job.retryCount
                        this.errorMessage = errorMessage ?: job.errorMessage
                        tx.copyToRealmOrUpdate(this)
                    }
                }
            }
        }
    }


    fun saveHistory(history: BackupHistory) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(history.toRealm())
            }
        }
    }

    fun savePhoto(remotePhoto: RemotePhoto) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(remotePhoto.toRealmObject())
            }
        }
    }

    fun loadRecordStatuses(backUpId: String): List<BackupRecordStatus> {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(UploadedFile::class.java)
                .equalTo(UploadedFile::filePath.name, backUpId)
                .findAll()
                .map { BackupRecordStatus.fromRealm(it) }
        }
    }

    /**
     * Returns null when no batch has this id.
     */
    fun loadBackUpStatus(id: String): BackupStatus? {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(BackupBatch::class.java)
                .equalTo(BackupBatch::id.name, id).findFirst()?.run {
                    BackupStatus.fromRealm(this)
                }
        }
    }

    /**
     * Sorted by createdDateTime in Realm's default ascending order, so the oldest batch comes
     * first.
     */
    fun loadBackUpStatuses(): List<BackupStatus> {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(BackupBatch::class.java).findAll()
                .sort(BackupBatch::createdDateTime.name)
                .map { BackupStatus.fromRealm(it) }
        }
    }

    /**
     * No sort is applied here, so the list is not ordered by createdDateTime.
     */
    fun loadHistories(backUpId: String): List<BackupHistory> {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(BackupJob::class.java)
                .equalTo(BackupJob::workId.name, backUpId)
                .findAll()
                .map { BackupHistory.fromRealm(it) }
        }
    }

    /**
     * The cutoff is now minus 7 * 3600 * 1000 = 25,200,000 ms. The comparison is strict, so a
     * record stamped exactly at the cutoff is excluded. If several recent records share localId,
     * only the first match is returned. Returns null when none qualify.
     */
    fun loadRemotePhoto(localId: String): RemotePhoto? {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(RemotePhotoRecord::class.java)
                .equalTo(RemotePhotoRecord::localId.name, localId)
                // only records created within the last 7 hours
                .greaterThan(RemotePhotoRecord::createdDateTime.name, Date().time - (7 * 3600 * 1000))
                .findFirst()?.run {
                    RemotePhoto.fromRealmObject(this)
                }
        }
    }

    /**
     * Looks up an UploadedFile by id and sets its uploaded flag. An unknown id leaves the database
     * unchanged and raises no error.
     */
    fun setRecordFlag(id: String, flag: Boolean) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.where(UploadedFile::class.java)
                    .equalTo(UploadedFile::id.name, id)
                    .findFirst()?.apply {
                        uploaded = flag
                        it.insertOrUpdate(this)
                    }
            }
        }
    }

    /**
     * Partial update of one BackupBatch. Each null argument keeps the stored value, while
     * updatedDateTime is reset to the current time whenever the row exists. For example, passing
     * only completedCount = 3 changes completedCount and updatedDateTime and leaves name, status,
     * the other counts and message as they were. Because null means keep, a stored message cannot
     * be cleared through this method. A missing id writes nothing.
     */
    fun updateBackUpStatus(
        id: String,
        name: String?,
        state: BackupBatch.BackupBatchState?,
        totalCount: Int?,
        completedCount: Int?,
        failedCount: Int?,
        retryCount: Int?,
        message: String?
    ) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realm ->
                realm.where(BackupBatch::class.java)
                    .equalTo(BackupBatch::id.name, id)
                    .findFirst()?.run {
                        this.name = name ?: this.name
                        updatedDateTime = Date().time
                        // The state is stored as its enum name, the same string form that status
                        // already holds when it is left unchanged.
                        status = state?.name ?: this.status
                        this.totalCount = totalCount ?: this.totalCount
                        this.completedCount = completedCount ?: this.completedCount
                        this.failedCount = failedCount ?: this.failedCount
                        this.retryCount = retryCount ?: this.retryCount
                        this.message = message ?: this.message
                        realm.insertOrUpdate(this)
                    }
            }
        }
    }
}
