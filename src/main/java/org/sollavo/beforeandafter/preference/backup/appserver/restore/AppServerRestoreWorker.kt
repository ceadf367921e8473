/*
 * Runs a background restore that downloads each photo of one restore job not yet marked complete
 * into the app's files directory. doWork reads the restore id, moves to the IO dispatcher and
 * calls restore. restore seeds the shared totalCount and processedCount fields from the stored
 * RestoreStatus. Then, per photo, it downloads the file, marks the photo done, saves the new count
 * and reports progress. Only incomplete photos are processed and the count starts from the stored
 * value, so a rerun continues where an earlier run stopped. Any error other than cancellation
 * marks the job FAILURE and shows a failure notification with the last counts.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.restore

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.preference.backup.notification.ForegroundNotifier
import org.sollavo.beforeandafter.shared.backup.repository.RestoreRepository
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestoreStatus

class AppServerRestoreWorker: CoroutineWorker {
    private val repository: RestoreRepository
    private val crashlytics: FirebaseCrashlytics

    /**
     * These counts are shared between restore, which updates them, and the failure path in doWork,
     * which shows them in the notification; both stay 0 if the failure happens before the status
     * is read.
     */
    private var totalCount: Int
    private var processedCount: Int

    private val notificationHelper: ForegroundNotifier

    constructor(appContext: Context, params: WorkerParameters):super(appContext, params) {
        repository = RestoreRepository()
        crashlytics = FirebaseCrashlytics.getInstance()

        totalCount = 0
        processedCount = 0

        notificationHelper = ForegroundNotifier(appContext,
            R.string.app_server_restore_channel_id,
            R.string.app_server_restore_channel_name,
            R.string.app_server_restore_channel_description,
            R.string.app_server_restore_notification_title,
            R.string.app_server_restore_notification_id
        )
    }

    override suspend fun doWork(): Result {
        val restoreId = inputData.getString(KEY_RESTORE_ID)
        // A missing id is thrown outside the try below, so no restore status is updated for it.
        if (restoreId == null) {
            val e = RuntimeException("RESTORE_ID is unexpectedly null.")
            crashlytics.recordException(e)
            throw e
        }

        return withContext(Dispatchers.IO) {
            val result = try {
                restore(restoreId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a stopped worker is not recorded as a failed
                // restore.
                throw e
            } catch (e: Exception) {
                val e2 = RuntimeException("Restore failed for unexpected error.", e)
                Log.e("RecordBackUpWorker", "Restore failed for unexpected error", e)
                crashlytics.recordException(e2)

                val errorMessage = applicationContext.getString(R.string.unexpected_error)
                repository.updateRestoreStatus(
                    id = restoreId,
                    status = RestoreStatus.RestoreState.FAILURE,
                    failureReason = errorMessage
                )

                notificationHelper.showForeground(
                    worker = this@AppServerRestoreWorker,
                    message = applicationContext.getString(R.string.app_server_restore_notification_message_failure),
                    progressMax = totalCount,
                    progressValue = processedCount
                )
                // The same localized message saved as the failure reason is also returned as
                // output data under KEY_FAILURE_REASON.
                Result.failure(workDataOf(KEY_FAILURE_REASON to errorMessage))
            }

            result
        }
    }

    private suspend fun restore(restoreId: String): Result {
        val restoreStatus = repository.getRestoreStatus(
            restoreId
        ) ?: throw RuntimeException("RestoreStatus doesn't exist.")
        totalCount = restoreStatus.totalPhotoCount
        processedCount = restoreStatus.completePhotoCount

        val restorePhotoStatusList = repository.getRestorePhotoStatusList(restoreId)

        restorePhotoStatusList
            .filter { !it.isCompleted }
            .forEach {
                val fileId = it.fileId
                val photoFile = resolvePhotoFile(fileId)
                // If the download throws, the photo stays incomplete in storage and a later run
                // picks it up again.
                repository.downloadPhoto(
                    photoId = fileId,
                    file = photoFile
                )
                repository.updateRestorePhotoStatus(
                    id = it.id,
                    completed = true
                )

                // Example: with totalPhotoCount 10 and completePhotoCount 4, the six remaining
                // photos move the count from 5 up to 10, and each value is saved before progress
                // is reported.
                processedCount += 1
                repository.updateRestoreStatus(
                    id = restoreId,
                    status = RestoreStatus.RestoreState.PROCESSING,
                    completePhotoCount = processedCount
                )
                reportProgress(totalCount, processedCount)
            }

        repository.updateRestoreStatus(
            id = restoreId,
            status = RestoreStatus.RestoreState.SUCCESS
        )
        return Result.success()
    }

    /**
     * Resolves the download target under the canonical filesDir and throws for any fileId whose
     * canonical path is the directory itself or lies outside it, such as one containing "../".
     */
    private fun resolvePhotoFile(fileId: String): File {
        val baseDir = applicationContext.filesDir.canonicalFile
        val photoFile = File(baseDir, fileId)
        val canonicalPath = photoFile.canonicalPath
        if (canonicalPath == baseDir.path || !canonicalPath.startsWith(baseDir.path + File.separator)) {
            throw RuntimeException("Invalid fileId: $fileId")
        }
        return photoFile
    }

    /**
     * Publishes the count through setProgress for observers and refreshes the foreground
     * notification; the template receives the total first, then the count.
     */
    private suspend fun reportProgress(totalCount: Int, successCount: Int) {
        val progressData = workDataOf(KEY_PHOTO_PROGRESS to successCount)
        setProgress(progressData)

        val message = String.format(
            applicationContext.getString(R.string.app_server_restore_progress_template),
            totalCount,
            successCount
        )
        notificationHelper.showForeground(
            worker = this@AppServerRestoreWorker,
            message = message,
            progressMax = totalCount,
            progressValue = successCount
        )
    }

    companion object {
        const val KEY_RESTORE_ID = "RESTORE_ID"
        const val KEY_PHOTO_PROGRESS = "PHOTO_PROGRESS"
        private const val KEY_FAILURE_REASON = "FAILURE_REASON"
    }
}
