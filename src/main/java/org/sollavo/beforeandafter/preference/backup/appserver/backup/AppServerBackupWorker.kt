/*
 * Runs one resumable, cancellable backup job as a WorkManager coroutine worker, driven by the
 * BACK_UP_ID passed in its input data. doWork loads the job's stored status and counters, then
 * uploads each unsaved record's photo files and the record itself through BackupRepository.
 * Progress goes out three ways: status updates, a chain of BackupHistory entries and a foreground
 * notification plus WorkManager progress data. The four counter fields are shared by the upload
 * loop, the notification builders and the catch-all failure path in doWork, so each reports the
 * same numbers.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.backup.repository.BackupRepository
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupHistory
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupJob
import org.sollavo.beforeandafter.shared.data.record.RecordRepositoryWithCoroutine
import java.io.File
import java.util.UUID

class AppServerBackupWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Keys for the worker's Data: BACK_UP_ID is read from input, the two progress keys are
     * published through setProgress, and FAILURE_REASON is put in failure results.
     */
    companion object {
        const val KEY_RECORD_PROGRESS = "RECORD_PROGRESS"
        const val KEY_PHOTO_PROGRESS = "PHOTO_PROGRESS"
        const val FAILURE_REASON_KEY = "FAILURE_REASON"
        const val BACK_UP_ID = "BACK_UP_ID"
    }

    /**
     * These counters start at zero and are loaded from the stored status in backUp. An exception
     * thrown before that load, such as a missing status, reaches the failure history in doWork
     * with all four still zero.
     */
    private var totalPhotos = 0
    private var recordsDone = 0 /// すでにバックアップに成功したレコード数。
    private var totalRecords = 0
    private var photosDone = 0 /// すでにバックアップに成功した写真数。

    override suspend fun doWork(): Result {
        // This throw sits outside the try below, so a missing id crashes the worker instead of
        // producing a FAILURE status or result.
        val backUpId = inputData.getString(BACK_UP_ID) ?: run {
            val e = RuntimeException("BACK_UP_ID is unexpectedly null.")
            crashlytics.recordException(e)
            throw e // BACK_UP_IDが無いのは想定外のエラーなので、Crashlyticsに記録してクラッシュさせる。
        }

        // Any exception from backUp but a cancellation lands here and becomes FAILURE status, a
        // failure history entry and a failure notification. This includes errors from
        // savePhotoFile and saveRecord. The counters keep whatever was reached before the throw.
        return withContext(Dispatchers.IO) {
            try {
                backUp(backUpId)
            } catch (e: CancellationException) {
                // Rethrown so a coroutine cancellation is not recorded as an unexpected failure
                // with a history entry and notification.
                throw e
            } catch (e: Exception) {
                val throwable = RuntimeException("Back-up work failed for unexpected error.", e)
                Log.e("RecordBackUpWorker", "Back-up work failed for unexpected error", e)
                crashlytics.recordException(throwable)

                // Every unexpected error is stored with the same generic reason. The exception's
                // own message goes only to the log and Crashlytics.
                val failureReason = applicationContext.getString(R.string.unexpected_error)
                repository.updateBackUpStatus(
                    statusId = backUpId,
                    status = BackupBatch.BackupBatchState.FAILURE,
                    failureReason = failureReason
                )
                // This snapshot has no historyId argument, unlike the entries in backUp, which
                // each set a fresh UUID.
                repository.saveHistory(
                    BackupHistory(
                        backupId = backUpId,
                        type = BackupJob.BackupStage.FAILURE,
                        totalPhotoCount = totalPhotos,
                        completeRecordCount = recordsDone,
                        totalRecordCount = totalRecords,
                        completePhotoCount = photosDone,
                        failureReason = failureReason
                    )
                )

                notifyFailed()

                Result.failure(
                    workDataOf(
                        FAILURE_REASON_KEY to failureReason
                    )
                )
            }
        }
    }

    private suspend fun backUp(backUpId: String): Result {
        // A missing status is thrown here and caught in doWork, which turns it into the generic
        // FAILURE path.
        val backUpStatus = repository.getBackUpStatus(id = backUpId) ?: run {
            throw RuntimeException("BackUpStatus does not exist.")
        }

        // 保存済みの進捗を引き継ぐ。
        recordsDone = backUpStatus.completeRecordCount
        totalPhotos = backUpStatus.totalPhotoCount
        photosDone = backUpStatus.completePhotoCount
        totalRecords = backUpStatus.totalRecordCount

        // The job is marked PROCESSING before any upload, whether it is starting fresh or
        // resuming.
        repository.updateBackUpStatus(
            statusId = backUpId,
            status = BackupBatch.BackupBatchState.PROCESSING
        )

        // Only a job still in READY counts as a start; any other stored state becomes RESUME. For
        // example, a job left as CANCELLED or FAILURE after 2 of 5 records logs RESUME with
        // recordsDone at 2.
        var history = BackupHistory(
            backupId = backUpId,
            type = if (backUpStatus.status == BackupBatch.BackupBatchState.READY) {
                BackupJob.BackupStage.START
            } else {
                BackupJob.BackupStage.RESUME
            },
            totalPhotoCount = totalPhotos,
            completeRecordCount = recordsDone,
            totalRecordCount = totalRecords,
            completePhotoCount = photosDone,
            failureReason = ""
        )
        repository.saveHistory(history)

        // このbackUpIdにバックアップが必要な全レコードと写真ファイルを取得してすべて保存を試み、保存に成功したレコードを更新。
        val notSavedRecordList = repository.getNotSavedRecords(id = backUpId)
        // An empty list skips the loop and goes straight to SUCCESS with no upload.
        for (s in notSavedRecordList) {
            // Stop is checked before each record and again before each photo, so a cancel takes
            // effect at the next file boundary and never mid-upload.
            if (isStopped) {
                repository.updateBackUpStatus(
                    statusId = backUpId,
                    status = BackupBatch.BackupBatchState.CANCELLED
                )

                // copy carries the current counters into the new entry, and a new UUID keeps each
                // entry separate rather than overwriting the last.
                history = history.copy(
                    historyId = UUID.randomUUID().toString(),
                    type = BackupJob.BackupStage.CANCELLED
                )
                repository.saveHistory(history)

                notifyCancelled()

                // Cancellation is returned as a failure result carrying the cancel string as its
                // reason.
                return Result.failure(
                    workDataOf(
                        FAILURE_REASON_KEY to applicationContext.getString(R.string.cancel)
                    )
                )
            }

            // A queued record that no longer exists ends the whole job as FAILURE with the
            // "records modified" reason, and the remaining records are left unsaved.
            val record = delayer.getRecord(date = s.recordId)
                ?: run {
                    val failureReason =
                        applicationContext.getString(R.string.back_up_records_modified_error)

                    repository.updateBackUpStatus(
                        statusId = backUpId,
                        status = BackupBatch.BackupBatchState.FAILURE,
                        failureReason = failureReason
                    )

                    history = history.copy(
                        historyId = UUID.randomUUID().toString(),
                        type = BackupJob.BackupStage.FAILURE,
                        failureReason = failureReason
                    )
                    repository.saveHistory(history)

                    notifyFailed()

                    return Result.failure(
                        workDataOf(
                            FAILURE_REASON_KEY to failureReason
                        )
                    )
                }

            // A record has up to five photo paths, and null or empty ones are dropped. A record
            // with no photos goes straight to saveRecord.
            listOf(
                record.frontImagePath,
                record.sideImagePath,
                record.otherImagePath1,
                record.otherImagePath2,
                record.otherImagePath3
            )
                .filter {
                    !it.isNullOrEmpty()
                }
                // 写真ファイルは直接ストレージから取得。
                .map {
                    // The path is resolved relative to the app's filesDir and is also passed on as
                    // the remote imagePath. The filter above guarantees the value is non-null
                    // here.
                    it!! to File(applicationContext.filesDir, it)
                }
                .forEach { (fileName, file) ->
                    if (isStopped) {
                        repository.updateBackUpStatus(
                            statusId = backUpId,
                            status = BackupBatch.BackupBatchState.CANCELLED
                        )

                        history = history.copy(
                            historyId = UUID.randomUUID().toString(),
                            type = BackupJob.BackupStage.CANCELLED
                        )
                        repository.saveHistory(history)

                        notifyCancelled()

                        return Result.failure(
                            workDataOf(
                                FAILURE_REASON_KEY to applicationContext.getString(R.string.cancel)
                            )
                        )
                    }

                    // 失敗時は例外となり、doWork側で失敗ステータスにする。
                    repository.savePhotoFile(
                        file = file,
                        imagePath = fileName,
                    )

                    // photosDone counts files, not records. Each uploaded photo also gets its own
                    // PHOTO_UPLOADED history entry and a notification update.
                    photosDone++

                    history = history.copy(
                        historyId = UUID.randomUUID().toString(),
                        type = BackupJob.BackupStage.PHOTO_UPLOADED,
                        completePhotoCount = photosDone
                    )
                    repository.saveHistory(history)

                    reportProgress(photosDone = photosDone, recordsDone = recordsDone)
                    notifyProgress()
                }

            // 失敗時は例外となり、doWork側で失敗ステータスにする。
            repository.saveRecord(
                backupId = backUpId,
                record = record
            )
            // The record is flagged as saved only after both its photos and its data succeed, so
            // on resume getNotSavedRecords returns it again if anything failed part way.
            repository.updateBackUpRecordStatus(s.id, true)

            // The stored status counters move only here, once a whole record is done. A resume
            // after a mid-record failure therefore restarts from the last finished record, and
            // that record's photos are uploaded again.
            recordsDone++

            repository.updateBackUpStatus(
                statusId = backUpId,
                status = BackupBatch.BackupBatchState.PROCESSING,
                completedCount = recordsDone,
                completedPhotoCount = photosDone
            )

            history = history.copy(
                historyId = UUID.randomUUID().toString(),
                type = BackupJob.BackupStage.RECORD_DATA_SAVED,
                completeRecordCount = recordsDone
            )
            repository.saveHistory(history)

            reportProgress(photosDone = photosDone, recordsDone = recordsDone)
            notifyProgress()
        }

        // SUCCESS is set only after the loop finishes with every record saved.
        repository.updateBackUpStatus(
            statusId = backUpId,
            status = BackupBatch.BackupBatchState.SUCCESS
        )

        history = history.copy(
            historyId = UUID.randomUUID().toString(),
            type = BackupJob.BackupStage.SUCCESS
        )
        repository.saveHistory(history)

        notifySuccess()

        return Result.success()
    }

    /**
     * Each worker instance builds its own repository objects. delayer supplies the local record
     * data read by getRecord.
     */
    val repository = BackupRepository()
    private val delayer = RecordRepositoryWithCoroutine()
    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Low importance keeps the channel silent in the shade. Enabling vibration with a single
     * zero-length pattern makes vibration effectively none.
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = applicationContext.getString(R.string.app_server_backup_channel_id)
            val channelName = applicationContext.getString(R.string.app_server_backup_channel_name)
            val channelDescription = applicationContext.getString(R.string.app_server_backup_channel_description)

            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = channelDescription
                enableVibration(true)
                vibrationPattern = longArrayOf(0)
            }

            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Builds the single ongoing notification that every notify helper posts. For example, 3
     * records with 5 photos gives a bar maximum of 8, and after one record with 2 photos the bar
     * shows 3.
     */
    private fun createForegroundInfo(
        message: String,
        totalCount: Int,
        completeCount: Int
    ): ForegroundInfo {
        val channelId = applicationContext.getString(R.string.app_server_backup_channel_id)
        val title = applicationContext.getString(R.string.app_server_back_up_notification_title)
        val cancel = applicationContext.getString(R.string.cancel)

        // The cancel action uses WorkManager's cancel intent for this worker's id, which sets
        // isStopped and ends the loop at its next check.
        val intent =
            WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }

        val notification = NotificationCompat.Builder(
            applicationContext,
            channelId
        )
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(message)
            .setProgress(totalCount, completeCount, false)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
            .setVibrate(longArrayOf(0))
            .addAction(android.R.drawable.ic_delete, cancel, intent)
            .build()

        // 文字列リソースのIDをそのまま通知IDとして使う。
        return ForegroundInfo(
            R.string.app_server_backup_notification_id,
            notification
        )
    }

    /**
     * The template must take its four arguments in this order: total records, records done, total
     * photos, photos done. String.format uses the default locale.
     */
    private fun buildProgressText(): String {
        val template =
            applicationContext.getString(R.string.app_server_back_up_progress_template)
        return String.format(
            template,
            totalRecords,
            recordsDone,
            totalPhotos,
            photosDone
        )
    }

    /**
     * Every helper passes the same combined total and done counts. Because they all reuse one
     * notification id, each call replaces the previous text instead of adding a new notification.
     */
    private suspend fun notifyCancelled() {
        val message =
            applicationContext.getString(R.string.app_server_back_up_notification_message_cancelled)
        setForeground(createForegroundInfo(message, totalPhotos + totalRecords, recordsDone + photosDone))
    }

    private suspend fun notifyFailed() {
        val message =
            applicationContext.getString(R.string.app_server_back_up_notification_message_failure)
        setForeground(createForegroundInfo(message, totalPhotos + totalRecords, recordsDone + photosDone))
    }

    private suspend fun notifyProgress() {
        setForeground(createForegroundInfo(buildProgressText(), totalPhotos + totalRecords, recordsDone + photosDone))
    }

    private suspend fun notifySuccess() {
        val message =
            applicationContext.getString(R.string.app_server_back_up_notification_message_success)
        setForeground(createForegroundInfo(message, totalPhotos + totalRecords, recordsDone + photosDone))
    }

    /**
     * Published as WorkInfo progress data for observers. The parameters shadow the fields with the
     * same names, but callers pass the field values anyway.
     */
    private suspend fun reportProgress(
        photosDone: Int,
        recordsDone: Int
    ) {
        setProgress(
            workDataOf(
                KEY_RECORD_PROGRESS to recordsDone,
                KEY_PHOTO_PROGRESS to photosDone
            )
        )
    }
}
