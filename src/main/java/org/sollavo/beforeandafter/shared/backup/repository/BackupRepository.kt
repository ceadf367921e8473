/*
 * Runs a backup between a local status store (BackUpStore), a remote data source
 * (BackupDataSource) and the local record DAO, with every step keyed by one generated status id.
 * prepare creates that id along with a status row, per-record status rows, a remote backup entry
 * and a first history entry. Later calls use the id to upload photos and records, mark records
 * done, and update counts and state both locally and remotely. Remote calls take callbacks, so
 * suspendCoroutine turns each into a suspend call that resumes with the callback's Result, and a
 * failure is thrown to the caller.
 */
package org.sollavo.beforeandafter.shared.backup.repository

import java.io.File
import java.util.Date
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.sollavo.beforeandafter.shared.backup.remote.BackUpStore
import org.sollavo.beforeandafter.shared.backup.remote.BackupDataSource
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.Backup
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupHistory
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupJob
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupRecord
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupRecordStatus
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupStatus
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RemotePhoto
import org.sollavo.beforeandafter.shared.data.record.RealmRecordDao
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordDao

/**
 * Each dependency defaults to a new instance and can be replaced through the constructor.
 */
class BackupRepository(
    private val backupStatusDataSource: BackUpStore = BackUpStore(),
    private val backupDataSource: BackupDataSource = BackupDataSource(),
    private val recordDao: RecordDao = RealmRecordDao()
) {

    suspend fun getBackUpStatus(id: String): BackupStatus?{
        return withContext(Dispatchers.IO){
            backupStatusDataSource.loadBackUpStatus(id)
        }
    }

    suspend fun getBackUpStatusList(): List<BackupStatus>{
        return withContext(Dispatchers.IO){
            backupStatusDataSource.loadBackUpStatuses()
        }
    }

    suspend fun getHistory(id: String): List<BackupHistory>{
        return withContext(Dispatchers.IO){
            backupStatusDataSource.loadHistories(id)
        }
    }

    suspend fun getNotSavedRecords(id: String): List<BackupRecordStatus>{
        return withContext(Dispatchers.IO) {
            // Keeps only statuses whose isCompleted is false, which after a partial run are the
            // records still to be backed up.
            backupStatusDataSource.loadRecordStatuses(id).filter { !it.isCompleted }
        }
    }

    suspend fun prepare(): BackupStatus{
        return withContext(Dispatchers.IO) {
            val statusId = UUID.randomUUID().toString()
            val records = recordDao.getAll()
            // Each record gets its own status row, keyed by the record's date, linked to statusId
            // and marked not completed.
            val recordStatuses = records.map { BackupRecordStatus(UUID.randomUUID().toString(), it.date, statusId, false) }
            backupStatusDataSource.saveRecordStatuses(recordStatuses)
            val now = Date().time
            // Counts each non-empty image path once
            val photoCount = records.flatMap { listOf(it.frontImagePath, it.sideImagePath, it.otherImagePath1, it.otherImagePath2, it.otherImagePath3) }.filter { !it.isNullOrEmpty() }.distinct().size
            // The status starts READY with its created and updated times both set to now and its
            // completed counts at 0. For example, three records with image paths "a", "a" and "b"
            // give a record total of 3 and a photoCount of 2.
            val backupStatus = BackupStatus(statusId, "", now, now, BackupBatch.BackupBatchState.READY, records.size, 0, photoCount, 0, "")
            backupStatusDataSource.saveBackUpStatus(backupStatus)

            // The remote backup entry is written only after the local rows exist. If the callback
            // reports failure, the exception leaves prepare and the local rows stay saved.
            suspendCoroutine<Unit> { continuation ->
                backupDataSource.saveBackup(Backup(statusId, now, now, BackupJob.BackupStage.READY.name)) {
                    continuation.resumeWith(it)
                }
            }
            // The first history entry is written only after the remote save succeeds, and it
            // repeats the status totals.
            backupStatusDataSource.saveHistory(BackupHistory(UUID.randomUUID().toString(), statusId, now, BackupJob.BackupStage.READY, records.size, 0, photoCount, 0, ""))
            backupStatus
        }
    }

    suspend fun saveHistory(backupStatusId: String,
                            createdDateTime: Long = Date().time,
                            type: BackupJob.BackupStage? = null,
                            totalRecordCount: Int? = null,
                            completeRecordCount: Int? = null,
                            totalPhotoCount: Int? = null,
                            completePhotoCount: Int? = null,
                            failureReason: String? = null) {
        withContext(Dispatchers.IO){
            // Null arguments are handed to addHistory as they are.
            backupStatusDataSource.addHistory(backupStatusId, createdDateTime, type, totalRecordCount, completeRecordCount, totalPhotoCount, completePhotoCount, failureReason)
        }
    }

    suspend fun saveHistory(history: BackupHistory){
        withContext(Dispatchers.IO){
            backupStatusDataSource.saveHistory(history)
        }
    }

    suspend fun savePhotoFile(file: File, imagePath: String) {
        withContext(Dispatchers.IO){
            // A missing local file returns without uploading and without writing a cache entry.
            if(!file.exists())
                return@withContext

            val photoUrl = backupStatusDataSource.loadRemotePhoto(imagePath)
            // A photo uploaded less than 7 days ago (604,800,000 ms) is skipped. If it was cached
            // at time t, a call at t plus 6 days skips the upload, while a call at exactly t plus
            // 7 days uploads again because of the <=.
            if(photoUrl == null || photoUrl.createdDateTime + (1000 * 60 * 60 * 24 * 7 /* 7days */) <= Date().time){
                suspendCoroutine<Unit> { continuation ->
                    backupDataSource.uploadFile(file, imagePath) {
                        continuation.resumeWith(it)
                    }
                }
                // The cache entry is saved only after the upload succeeds, and imagePath fills
                // both path fields.
                backupStatusDataSource.savePhoto(RemotePhoto(UUID.randomUUID().toString(),imagePath, imagePath, Date().time))
            }
        }
    }

    suspend fun saveRecord(backupId: String, record: Record) {
        withContext(Dispatchers.IO) {
            suspendCoroutine<Unit> { continuation ->
                backupDataSource.saveRecord(backupId, BackupRecord(record)) {
                    continuation.resumeWith(it)
                }
            }
        }
    }

    suspend fun updateBackUpRecordStatus(recordId: String, isCompleted: Boolean){
        withContext(Dispatchers.IO){
            backupStatusDataSource.setRecordFlag(recordId, isCompleted)
        }
    }

    suspend fun updateBackUpStatus(
        statusId: String,
        workId: String? = null,
        status: BackupBatch.BackupBatchState? = null,
        totalCount: Int? = null,
        completedCount: Int? = null,
        totalPhotoCount: Int? = null,
        completedPhotoCount: Int? = null,
        failureReason: String? = null
    ){
        withContext(Dispatchers.IO) {
            backupStatusDataSource.updateBackUpStatus(statusId, workId, status, totalCount, completedCount, totalPhotoCount, completedPhotoCount, failureReason)
        }

        // The remote update runs only after the local update finishes. A null status is sent as an
        // empty string.
        suspendCoroutine<Unit> { continuation ->
            backupDataSource.updateStatus(statusId, status?.name ?: "") {
                continuation.resumeWith(it)
            }
        }
    }
}
