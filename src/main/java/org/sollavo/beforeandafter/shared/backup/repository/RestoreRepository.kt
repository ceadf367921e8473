/*
 * Wraps a backup data source, a restore-status store and a record DAO behind suspend functions
 * that each run on Dispatchers.IO. Callback-based loads are bridged with suspendCoroutine, and the
 * Result from the callback either resumes or throws in the caller. prepareRestore comes first: it
 * copies the backup's records into the local DAO and saves one unfinished photo status per
 * distinct image id. It then saves a READY restore status and returns that status's id. The update
 * and download methods then act on those stored entries.
 */
package org.sollavo.beforeandafter.shared.backup.repository

import java.io.File
import java.util.Date
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.sollavo.beforeandafter.shared.backup.remote.BackupDataSource
import org.sollavo.beforeandafter.shared.backup.remote.RestoreStore
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.Backup
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupRecord
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestorePhotoStatus
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestoreStatus
import org.sollavo.beforeandafter.shared.data.record.RealmRecordDao
import org.sollavo.beforeandafter.shared.data.record.RecordDao

/**
 * Each collaborator has a default instance, so callers may pass only the ones they want to
 * replace.
 */
class RestoreRepository(
        private val backupDataSource: BackupDataSource = BackupDataSource(),
        private val restoreStatusDataSource: RestoreStore = RestoreStore(),
        private val recordDao: RecordDao = RealmRecordDao(),
) {

    suspend fun getBackupList(): List<Backup> = withContext(Dispatchers.IO) {
        // The callback must be invoked exactly once; suspendCoroutine throws IllegalStateException
        // on a second resume, and the caller stays suspended if it is never called.
        suspendCoroutine<List<Backup>> { continuation ->
            backupDataSource.loadBackups {
                continuation.resumeWith(it)
            }
        }
    }

    /**
     * 復元状況の一覧を取得
     */
    suspend fun getRestoreStatusList(): List<RestoreStatus> = withContext(Dispatchers.IO) {
        restoreStatusDataSource.loadRestoreStatuses()
    }

    suspend fun getRestoreStatus(restoreId: String): RestoreStatus? =
            withContext(Dispatchers.IO) {
                restoreStatusDataSource.loadRestoreStatus(restoreId)
            }

    suspend fun getRestorePhotoStatusList(
            restoreId: String
    ): List<RestorePhotoStatus> = withContext(Dispatchers.IO) {
        restoreStatusDataSource.loadRestorePhotoStatuses(restoreId)
    }

    /**
     * 復元を準備
     * １．バックアップのレコード情報をダウンロードしてローカルに保存
     * ２．対象の写真ファイルのリスト(重複を除去)を作成
     * ３．ダウンロード状況を０で初期化する
     */
    suspend fun prepareRestore(backupId: String): String = withContext(Dispatchers.IO) {
        // バックアップのレコード情報ダウンロード
        val backupRecords: List<BackupRecord> = suspendCoroutine { continuation ->
            backupDataSource.loadRecords(backupId) {
                // A failed Result rethrows here and ends prepareRestore before anything is written
                // locally.
                continuation.resumeWith(it)
            }
        }
        // ローカルDBに追記
        (backupRecords.forEach { backupRecord ->
            recordDao.insert(backupRecord.toRecord())
        })
        // Collects up to five image ids per record, then drops null or empty ids and duplicates,
        // keeping first-seen order. Example: record A has front "a" and other1 "b", record B has
        // front "a" and side "". The list becomes ["a", "b"]. The !! cannot fail because nulls
        // were already filtered out.
        val restorePhotoIdList = mutableListOf<String?>().also {
            backupRecords.forEach { backupRecord ->
                it.addAll(listOf(
                        backupRecord.frontImageId,
                        backupRecord.sideImageId,
                        backupRecord.otherImageId1,
                        backupRecord.otherImageId2,
                        backupRecord.otherImageId3,
                ))
            }
        }.filterNot { it.isNullOrEmpty() }.map { it!! }.distinct()

        // This single id links every photo status created below to the restore status saved
        // afterwards.
        val restoreId = UUID.randomUUID().toString()
        // ダウンロード状況を０で初期化
        restorePhotoIdList.forEach {
            val restorePhotoStatus = RestorePhotoStatus(
                    id = UUID.randomUUID().toString(),
                    fileId = it,
                    restoreId = restoreId,
                    isCompleted = false,
                    createdDateTime = Date().time,
            )
            restoreStatusDataSource.saveRestorePhotoStatus(restorePhotoStatus)
        }
        // 復元状況の保存
        val restoreStatus = RestoreStatus(
                id = restoreId,
                backupId = backupId,
                workId = "",
                createdDateTime = Date().time,
                updatedDateTime = Date().time,
                status = RestoreStatus.RestoreState.READY,
                totalPhotoCount = restorePhotoIdList.size,
                completePhotoCount = 0,
                failureReason = "",
        )
        // Saved only after all photo statuses, with totalPhotoCount equal to the distinct id
        // count, which is 0 when no record has images.
        restoreStatusDataSource.saveRestoreStatus(restoreStatus)
        restoreId
    }

    suspend fun updateRestoreStatus(
            id: String,
            workId: String? = null,
            status: RestoreStatus.RestoreState? = null,
            totalPhotoCount: Int? = null,
            completePhotoCount: Int? = null,
            failureReason: String? = null,
    ): Unit = withContext(Dispatchers.IO) {
        // Every argument is passed straight to the store; the defaults pass null for any field the
        // caller omits.
        restoreStatusDataSource.updateRestoreStatus(
                id, workId, status, totalPhotoCount, completePhotoCount, failureReason
        )
    }

    suspend fun updateRestorePhotoStatus(
            id: String,
            completed: Boolean
    ): Unit = withContext(Dispatchers.IO) {
        // Only the completion flag is changed here; the restore's completePhotoCount is not
        // touched by this call.
        restoreStatusDataSource.setRestoreFlag(id, completed)
    }

    suspend fun downloadPhoto(photoId: String, file: File) = withContext(Dispatchers.IO) {
        // Resumes once the data source reports the result of writing the photo into the given
        // file; a failure is thrown to the caller.
        suspendCoroutine<Unit> { continuation ->
            backupDataSource.downloadFile(photoId, file) {
                continuation.resumeWith(it)
            }
        }
    }

}
