/*
 * Drives a screen that restores photo backups from an app server: it lists recent successful
 * backups, runs a restore as a unique WorkManager job, and turns the job's state and progress into
 * LiveData for the layout. The private restoreStatus is the root of every derived stream:
 * switchMap follows it to the WorkInfo of its workId, and the combined streams derive the screen
 * state, error text, photo counts, percent and progress text. selectBackup prepares a restore
 * through the repository, then restoreBackup enqueues the worker, stores the work id and
 * republishes restoreStatus. onResume reloads the latest stored status so the streams reattach to
 * its job.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.restore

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
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID
import org.sollavo.beforeandafter.BeforeAndAfterApp
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.preference.backup.appserver.backup.BackupHistoryState
import org.sollavo.beforeandafter.preference.backup.appserver.backup.LiveDataUtils
import org.sollavo.beforeandafter.shared.backup.repository.RestoreRepository
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.Backup
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestoreStatus
import org.sollavo.beforeandafter.shared.util.ConsumableValue

/**
 * The status refresh in onResume runs only if a lifecycle owner registers this view model as an
 * observer.
 */
class AppServerRestoreViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {
    private val backupRepository = RestoreRepository()

    private val workManager = WorkManager.getInstance(application)

    val messageEvent = MutableLiveData<ConsumableValue<String>>()
    val backupList = MutableLiveData<ConsumableValue<List<Backup>>>()

    private val restoreStatus = MutableLiveData<RestoreStatus?>(null)
    /**
     * Each new restoreStatus value swaps the source; a null status gives an empty LiveData that
     * never emits, and a workId that is not a valid UUID makes UUID.fromString throw.
     */
    private val workInfo = Transformations.switchMap(restoreStatus) { backup ->
        if (backup == null) {
            MutableLiveData<WorkInfo>()
        } else {
            workManager.getWorkInfoByIdLiveData(UUID.fromString(backup.workId))
        }
    }
    // Forwards the progress data only while the work is running.
    private val workData = MediatorLiveData<Data?>().apply {
        addSource(workInfo) { workInfo ->
            when (workInfo) {
                null -> {
                    value = null
                }

                else -> {
                    // States other than RUNNING leave the last value in place, so the final
                    // progress reading stays after the work ends.
                    when (workInfo.state) {
                        WorkInfo.State.RUNNING -> {
                            value = workInfo.progress
                        }

                        else -> {}
                    }
                }
            }
        }
    }
    /**
     * WorkInfo, when present, wins over the stored state: a stored PROCESSING whose job has
     * SUCCEEDED shows SUCCESS, and a cancelled job shows WELCOME again.
     */
    val backupState = LiveDataUtils.combineLiveData(
        restoreStatus, workInfo
    ) { restoreStatus, workInfo ->
        if (workInfo != null) {
            when (workInfo.state) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> {
                    BackupHistoryState.PROCESSING
                }

                WorkInfo.State.SUCCEEDED -> {
                    BackupHistoryState.SUCCESS
                }

                WorkInfo.State.FAILED -> {
                    BackupHistoryState.FAILURE
                }

                WorkInfo.State.CANCELLED -> {
                    BackupHistoryState.WELCOME
                }

                WorkInfo.State.BLOCKED -> {
                    throw RuntimeException("BLOCKED is not expected.")
                }
            }
        } else {
            // workInfo is null.
            when (restoreStatus?.status) {
                // Without work info the stored restore state decides; any other state, including a
                // null restoreStatus, shows WELCOME.
                RestoreStatus.RestoreState.PROCESSING -> {
                    BackupHistoryState.PROCESSING
                }

                RestoreStatus.RestoreState.FAILURE -> {
                    BackupHistoryState.FAILURE
                }

                RestoreStatus.RestoreState.SUCCESS -> {
                    BackupHistoryState.SUCCESS
                }

                else -> {
                    BackupHistoryState.WELCOME
                }
            }
        }
    }
    /**
     * The worker's FAILURE_REASON output comes first, then the stored failureReason, so the result
     * is never null and is empty when neither exists.
     */
    val errorMessage = LiveDataUtils.combineLiveData(
        restoreStatus,
        workInfo
    ) { restoreStatus, workInfo ->
        workInfo?.outputData?.getString("FAILURE_REASON")
            ?: (restoreStatus?.failureReason ?: "")
    }
    /**
     * Live progress wins over the stored count; -1 marks a missing PHOTO_PROGRESS key. Example:
     * progress 12 with a stored count of 5 gives 12; no progress data gives 5, and no status at
     * all gives 0.
     */
    private val completePhotoCount = LiveDataUtils.combineLiveData(
        restoreStatus, workData
    ) { restoreStatus, workData ->
        var progress: Int? = null
        if (null != workData) {
            val value = workData.getInt("PHOTO_PROGRESS", -1)
            if (value != -1) {
                progress = value
            }
        }

        progress ?: (restoreStatus?.completePhotoCount ?: 0)
    }
    /**
     * The total comes only from the stored status, so it changes only when restoreStatus is
     * republished.
     */
    private val totalPhotoCount = Transformations.map(restoreStatus) { restoreStatus ->
        restoreStatus?.totalPhotoCount ?: 0
    }

    /**
     * Either source recomputes from both current values, so the text stays consistent whichever
     * count changes.
     */
    val progressText = MediatorLiveData<String>().apply {
        addSource(completePhotoCount) {
            value = formatProgressText()
        }
        addSource(totalPhotoCount) {
            value = formatProgressText()
        }
    }
    val progressPercent = MediatorLiveData<Int>().apply {
        addSource(completePhotoCount) {
            value = calculatePercent()
        }
        addSource(totalPhotoCount) {
            value = calculatePercent()
        }
    }

    val retryEvent = MutableLiveData<ConsumableValue<Unit>>()
    val cancelEvent = MutableLiveData<ConsumableValue<Unit>>()

    /**
     * Picks the status with the largest updatedDateTime; an empty list leaves restoreStatus
     * unchanged.
     */
    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            val status = backupRepository.getRestoreStatusList().maxByOrNull { status ->
                status.updatedDateTime
            }
            status?.let { restoreStatus.value = it }
        }
    }

    fun loadBackups() {
        viewModelScope.launch {
            // Keeps only SUCCESS backups updated within the last 604,800,000 ms (seven days),
            // newest first.
            val backups: List<Backup> = backupRepository.getBackupList().filter { backup ->
                val isSuccessState =
                    backup.status == BackupBatch.BackupBatchState.SUCCESS.name
                val isWithinOneWeek =
                    backup.updatedDateTime + 1000 * 60 * 60 * 24 * 7 > Date().time
                return@filter isSuccessState && isWithinOneWeek
            }.sortedByDescending { status ->
                status.updatedDateTime
            }
            // An empty result reports a message instead of publishing an empty list.
            if (backups.isEmpty()) {
                messageEvent.value = ConsumableValue(
                    getApplication<BeforeAndAfterApp>().getString(R.string.app_server_restore_no_valid_backup_message)
                )
            } else {
                backupList.value = ConsumableValue(backups)
            }
        }
    }

    private fun calculatePercent(): Int {
        val completePhotoCount = completePhotoCount.value ?: 0
        val totalPhotoCount = totalPhotoCount.value ?: 0

        // Guards against division by zero before any total is known.
        if (totalPhotoCount == 0) return 0

        // Integer division truncates: 3 of 8 photos gives 300 / 8 = 37.
        return (completePhotoCount * 100) / totalPhotoCount
    }

    private fun formatProgressText(): String {
        val progressTextTemplate =
            getApplication<BeforeAndAfterApp>().getString(R.string.app_server_restore_progress_template)
        val totalPhotoCount = totalPhotoCount.value ?: 0
        val restorePhotoCount = completePhotoCount.value ?: 0
        // The total is passed before the restored count, matching the placeholder order of the
        // template.
        return String.format(progressTextTemplate, totalPhotoCount, restorePhotoCount)
    }

    fun selectBackup(backupId: String) {
        viewModelScope.launch {
            // The id returned by prepareRestore is the key for reading the new restore status; a
            // missing status throws inside the coroutine.
            val workId = backupRepository.prepareRestore(backupId)
            val restoreStatus = backupRepository.getRestoreStatus(workId)
                ?: throw RuntimeException("restoreStatus must not be null.")
            restoreBackup(restoreStatus)
        }
    }

    suspend fun restoreBackup(restoreStatus: RestoreStatus) {
        val uploadWorkRequest = OneTimeWorkRequest
            .Builder(AppServerRestoreWorker::class.java)
            .setInputData(
                Data.Builder().putString("RESTORE_ID", restoreStatus.id)
                    .build()
            ).build()
        // With KEEP, an unfinished job under the same unique name stays and this request is
        // dropped, so only one restore runs at a time.
        workManager.enqueueUniqueWork(
            "WORK_NAME", ExistingWorkPolicy.KEEP,
            uploadWorkRequest
        )
        val workId = uploadWorkRequest.id.toString()
        Log.d("AppServerRestoreVM", "***** workId: $workId")
        // Storing the work id lets onResume find the job again later; publishing the copy
        // afterwards makes switchMap observe the new job.
        backupRepository.updateRestoreStatus(restoreStatus.id, workId)
        this@AppServerRestoreViewModel.restoreStatus.value = restoreStatus.copy(workId = workId)
    }

    /**
     * Does nothing without a current status; otherwise reruns the same restore id under a new work
     * request.
     */
    fun retryRestore() {
        val restoreStatus = restoreStatus.value ?: return
        viewModelScope.launch {
            restoreBackup(restoreStatus)
        }
    }

    fun cancelRestore() {
        val restoreStatus = restoreStatus.value ?: return
        // Cancelling moves the WorkInfo to CANCELLED, which backupState shows as WELCOME, while
        // the repository update to CANCELLED runs asynchronously.
        workManager.cancelWorkById(UUID.fromString(restoreStatus.workId))
        viewModelScope.launch {
            backupRepository.updateRestoreStatus(
                restoreStatus.id,
                status = RestoreStatus.RestoreState.CANCELLED
            )
        }
    }

    /**
     * Emits the same retryEvent as requestRetry, for the screen to consume once.
     */
    fun requestRestart() {
        retryEvent.value = ConsumableValue(Unit)
    }

    fun requestRetry() {
        retryEvent.value = ConsumableValue(Unit)
    }

    /**
     * Only signals the screen; cancelRestore does the actual cancelling.
     */
    fun requestCancel() {
        cancelEvent.value = ConsumableValue(Unit)
    }

    /** Asks the screen to close: the close and back buttons. */
    val closeEvent = MutableLiveData<ConsumableValue<Unit>>()

    // What the screen's layout binds.
    val status: LiveData<BackupHistoryState> get() = backupState
    val message: MediatorLiveData<String> get() = progressText
    val progress: MediatorLiveData<Int> get() = progressPercent
    /**
     * The layout's title shows the error text from errorMessage.
     */
    val title: LiveData<String> get() = errorMessage

    fun onCancelClick() = requestCancel()

    fun onRetryClick() = requestRetry()

    fun onCloseClick() {
        closeEvent.value = ConsumableValue(Unit)
    }

    /**
     * Back behaves exactly like the close button.
     */
    fun onBackClick() = onCloseClick()

    // After a finished restore, the done button chooses the next backup to restore.
    fun onDoneClick() = loadBackups()

    companion object {
    }

}
