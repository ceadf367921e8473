/*
 * Runs the server backup screen's state. On resume it loads the newest stored backup status from
 * BackupRepository. Starting or retrying enqueues a WorkManager job and writes that job's id back
 * onto the status, and cancel stops the job by that id. latestBackupStatus is the one writable
 * source: workInfo follows the job named by its workId, and progressData holds the last progress
 * the worker reported while running. state, the record and photo counts, failureReason, percent
 * and progressText are all derived from these, preferring live worker data over stored status
 * fields. All repository calls run in viewModelScope coroutines.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import org.sollavo.beforeandafter.BeforeAndAfterApp
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.backup.repository.BackupRepository
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch.BackupBatchState
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupHistory
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupJob.BackupStage
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupStatus
import java.util.UUID

class AppServerBackupViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    companion object {
        private const val LOG_TAG = "AppServerBackupVM"
        /**
         * Used as the unique work name, so all backups share one WorkManager slot regardless of
         * which status they belong to.
         */
        private const val KEY_WORK_ID = "WORK_NAME"
    }

    private val crashlytics = FirebaseCrashlytics.getInstance()
    var repository = BackupRepository()
        private set
    private val workManager = WorkManager.getInstance(getApplication())

    private val latestBackupStatus = MutableLiveData<BackupStatus?>(null)

    /**
     * Re-points to the job of whichever status is current. A null status or a workId that is not a
     * valid UUID gives a LiveData with no value, so the combiners below see a null WorkInfo.
     */
    private val workInfo: LiveData<WorkInfo> = Transformations.switchMap(latestBackupStatus) {
        if (it == null) {
            return@switchMap MutableLiveData<WorkInfo>()
        }
        LiveDataUtils.runOrNull { UUID.fromString(it.workId) }?.let { id ->
            workManager.getWorkInfoByIdLiveData(id)
        } ?: MutableLiveData<WorkInfo>()
    }

    /**
     * Only RUNNING work updates the value. After the job finishes, the last reported progress is
     * kept, so counts do not jump back to the stored numbers; a null WorkInfo clears it.
     */
    private val progressData = MediatorLiveData<Data?>().apply {
        addSource(workInfo) {
            Log.d(LOG_TAG, "***** workInfo: $it")
            if (it == null) {
                this.value = null
            } else if (it.state == WorkInfo.State.RUNNING) {
                Log.d(LOG_TAG, "***** progress: ${it.progress}")
                this.value = it.progress
            }
        }
    }

    /**
     * Worker state wins whenever a WorkInfo exists, and the mapped stored status is used only
     * without one. For example, a stored SUCCESS with a CANCELLED job shows WELCOME, and no job
     * with no known status also gives WELCOME. BLOCKED throws instead of mapping.
     */
    val state = LiveDataUtils.combineLiveData(latestBackupStatus, workInfo) { status: BackupStatus?, info: WorkInfo? ->
        Log.d(LOG_TAG, "***** $status, $info")

        val statusState: BackupHistoryState? = when (status?.status) {
            BackupBatchState.PROCESSING -> BackupHistoryState.PROCESSING
            BackupBatchState.SUCCESS -> BackupHistoryState.SUCCESS
            BackupBatchState.FAILURE -> BackupHistoryState.FAILURE
            else -> null
        }

        if (info != null) {
            when (info.state) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> BackupHistoryState.PROCESSING
                WorkInfo.State.SUCCEEDED -> BackupHistoryState.SUCCESS
                WorkInfo.State.FAILED -> BackupHistoryState.FAILURE
                WorkInfo.State.BLOCKED -> throw RuntimeException("BLOCKED is not expected.")
                WorkInfo.State.CANCELLED -> BackupHistoryState.WELCOME
            }

        } else {
            statusState ?: BackupHistoryState.WELCOME
        }
    }

    /**
     * getInt returns -1 when the key is absent, and takeUnless turns that into null so the stored
     * count is used. Progress with RECORD_PROGRESS 40 yields 40; no progress and no status yields
     * 0.
     */
    private val completeRecordCount = LiveDataUtils.combineLiveData(latestBackupStatus, progressData) { status: BackupStatus?, data: Data? ->
        data?.getInt("RECORD_PROGRESS", -1).takeUnless { it == -1 } ?: status?.completeRecordCount ?: 0
    }
    /**
     * Totals come only from the stored status, since the worker progress read here carries no
     * totals.
     */
    private val totalRecordCount = Transformations.map(latestBackupStatus) { it?.totalRecordCount ?: 0 }
    private val completePhotoCount = LiveDataUtils.combineLiveData(latestBackupStatus, progressData) { status: BackupStatus?, data: Data? ->
        data?.getInt("PHOTO_PROGRESS", -1).takeUnless { it == -1 } ?: status?.completePhotoCount ?: 0
    }
    private val totalPhotoCount = Transformations.map(latestBackupStatus) { it?.totalPhotoCount ?: 0 }

    /**
     * Worker output is checked first, then the stored reason, then an empty string.
     */
    val failureReason = LiveDataUtils.combineLiveData(latestBackupStatus, workInfo) { status: BackupStatus?, info: WorkInfo? ->
        info?.outputData?.getString("FAILURE_REASON") ?: status?.failureReason ?: ""
    }
    /**
     * Each of the four sources triggers a full recompute that reads the current value of all four,
     * so the order in which they emit does not matter.
     */
    val percent = MediatorLiveData<Int>().apply {
        addSource(completeRecordCount) { this.value = calculatePercent() }
        addSource(totalRecordCount) { this.value = calculatePercent() }
        addSource(completePhotoCount) { this.value = calculatePercent() }
        addSource(totalPhotoCount) { this.value = calculatePercent() }
    }
    /**
     * Rebuilt from all four counts on any change, like percent.
     */
    val progressText = MediatorLiveData<String>().apply {
        addSource(completeRecordCount) { this.value = formatProgressText() }
        addSource(totalRecordCount) { this.value = formatProgressText() }
        addSource(completePhotoCount) { this.value = formatProgressText() }
        addSource(totalPhotoCount) { this.value = formatProgressText() }
    }

    /**
     * Records and photos are pooled into one ratio with integer division. For example, 30 of 50
     * records plus 20 of 50 photos gives 50 * 100 / 100 = 50. Zero total records short-circuits to
     * 0, even when photos exist.
     */
    private fun calculatePercent(): Int {
        val recordCount = completeRecordCount.value ?: 0
        val totalRecord = totalRecordCount.value ?: 0
        val photoCount = completePhotoCount.value ?: 0
        val totalPhoto = totalPhotoCount.value ?: 0
        if (totalRecord == 0) {
            return 0
        }
        return (recordCount + photoCount) * 100 / (totalRecord + totalPhoto)
    }

    private fun formatProgressText(): String {
        // The template receives four arguments in this order: total records, completed records,
        // total photos, completed photos.
        val template = getApplication<BeforeAndAfterApp>().
            getString(R.string.app_server_back_up_progress_template)
        return String.format(
            template,
            totalRecordCount.value ?: 0,
            completeRecordCount.value ?: 0,
            totalPhotoCount.value ?: 0,
            completePhotoCount.value ?: 0
        )
    }

    override fun onCleared() = Unit

    /**
     * If prepare fails, the error is only logged and reported, and no status exists to mark. If
     * enqueuing fails after prepare, the prepared status is marked FAILURE and a FAILURE history
     * entry is saved with the localized unexpected_error text.
     */
    fun startBackup() {
        viewModelScope.launch {
            val status = try {
                repository.prepare()
            } catch (e: Exception) {
                Log.e(LOG_TAG, "***** Failed to prepare backup unexpectedly.", e)
                crashlytics.recordException(RuntimeException("Failed to prepare backup unexpectedly.", e))
                return@launch
            }
            try {
                backup(status)
            } catch(e: Exception) {
                Log.e(LOG_TAG, "Failed to start backup unexpectedly.", e)
                crashlytics.recordException(RuntimeException("Failed to start backup unexpectedly.", e))
                val unexpectedError = getApplication<BeforeAndAfterApp>().
                    getString(R.string.unexpected_error)
                repository.updateBackUpStatus(
                    statusId = status.statusId,
                    status = BackupBatchState.FAILURE,
                    failureReason = unexpectedError
                )
                repository.saveHistory(
                    backupStatusId = status.statusId,
                    type = BackupStage.FAILURE,
                    failureReason = unexpectedError
                )
            }
        }
    }

    // Reloads the latest backup status each time the owner resumes.
    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            Log.d(LOG_TAG, "***** before getBackupStatusList()")
            // Picks the most recently updated status. An empty list yields null, which empties
            // workInfo and shows WELCOME.
            val latest = repository.getBackUpStatusList().maxByOrNull { it.updatedDateTime }
            Log.d(LOG_TAG, "***** after  getBackupStatusList()")
            // Runs on the main dispatcher of viewModelScope, so value can be assigned directly.
            latestBackupStatus.value = latest
        }
    }

    /**
     * Enqueue happens before persisting the id, and the LiveData update comes last, so workInfo
     * only switches to a job that has already been submitted.
     */
    internal suspend fun backup(status: BackupStatus) {
        // 1. Enqueue a unique work request with the current backup status ID.
        val backupRequest = OneTimeWorkRequestBuilder<AppServerBackupWorker>()
            .setInputData(workDataOf("BACK_UP_ID" to status.statusId))
            .build()
        // With KEEP, an unfinished job already holding this name stays and the new request is not
        // scheduled.
        workManager.enqueueUniqueWork(KEY_WORK_ID, ExistingWorkPolicy.KEEP, backupRequest)

        // 2. Save the work ID to the backup status.
        val workId = backupRequest.id.toString()
        repository.updateBackUpStatus(
            statusId = status.statusId,
            workId = workId
        )

        // 3. Update the internal backup status.
        latestBackupStatus.value = status.copy(
            workId = workId
        )
    }

    /**
     * Reuses the currently loaded status without calling prepare again, and does nothing if no
     * status has been loaded yet. Failures are recorded on that status the same way as in
     * startBackup.
     */
    fun retryBackup() {
        val backupStatus = latestBackupStatus.value ?: return
        viewModelScope.launch {
            try {
                backup(backupStatus)
            } catch (e: Exception) {
                Log.e(LOG_TAG, "Failed to retry backup unexpectedly.", e)
                crashlytics.recordException(RuntimeException("Failed to retry backup unexpectedly.", e))
                val unexpectedError = getApplication<BeforeAndAfterApp>().getString(R.string.unexpected_error)
                repository.updateBackUpStatus(
                    statusId = backupStatus.statusId,
                    status = BackupBatchState.FAILURE,
                    failureReason = unexpectedError
                )
                repository.saveHistory(
                    backupStatusId = backupStatus.statusId,
                    type = BackupStage.FAILURE,
                    failureReason = unexpectedError
                )
            }
        }
    }

    /**
     * The job is cancelled only if the stored workId parses as a UUID, but the status is marked
     * CANCELLED either way. The history entry snapshots whatever values the derived counts and
     * failureReason hold at that moment, defaulting to 0 or an empty string.
     */
    fun cancel() {
        val workId = latestBackupStatus.value ?: return
        LiveDataUtils.runOrNull { UUID.fromString(workId.workId) }?.let { workManager.cancelWorkById(it) }
        viewModelScope.launch {
            repository.updateBackUpStatus(
                statusId = workId.statusId,
                status = BackupBatchState.CANCELLED
            )
            repository.saveHistory(BackupHistory(
                backupId = workId.statusId,
                type = BackupStage.CANCELLED,
                totalRecordCount = totalRecordCount.value ?: 0,
                completeRecordCount = completeRecordCount.value ?: 0,
                totalPhotoCount = totalPhotoCount.value ?: 0,
                completePhotoCount = completePhotoCount.value ?: 0,
                failureReason = failureReason.value ?: ""
            ))
        }
    }
}
