/*
 * Tests backup to the app server through WorkManager. A backup is first prepared into a stored
 * BackupStatus and then run by AppServerBackupWorker as unique work named WORK_NAME. The view
 * model can cancel it either before or while it runs. After each step BackUpStore is read for the
 * status, the work id it saved and the history entries. startProviders runs before each test so
 * WorkManager starts fresh from the manifest, and awaitMain lets work on other threads finish.
 */
package org.sollavo.beforeandafter.preference.backup.appserver

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.sollavo.beforeandafter.BeforeAndAfterApp
import org.sollavo.beforeandafter.preference.backup.appserver.backup.AppServerBackupViewModel
import org.sollavo.beforeandafter.preference.backup.appserver.backup.AppServerBackupWorker
import org.sollavo.beforeandafter.preference.backup.appserver.backup.BackupHistoryState
import org.sollavo.beforeandafter.shared.awaitMain
import org.sollavo.beforeandafter.shared.startProviders
import org.sollavo.beforeandafter.shared.backup.remote.BackUpStore
import org.sollavo.beforeandafter.shared.backup.repository.BackupRepository
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch.BackupBatchState
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupJob.BackupStage
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupStatus
import org.sollavo.beforeandafter.shared.data.record.RealmRecordDao
import org.sollavo.beforeandafter.shared.data.record.Record
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppServerBackupRestoreTest {
    private val app = RuntimeEnvironment.getApplication() as BeforeAndAfterApp
    private val dao = RealmRecordDao()
    private val store = BackUpStore()

    @Before
    fun setUp() = startProviders()

    /**
     * One photo file and two records, only the first of which refers to it. The progress text
     * later counts these as 2 records and 1 photo.
     */
    private fun records() {
        File(app.filesDir, "front.jpg").writeText("front photo")
        dao.insert(Record(date = 1_000L, weight = 70.5f, rate = 21f, frontImagePath = "front.jpg", memo = "start"))
        dao.insert(Record(date = 2_000L, weight = 69f))
    }

    /** The records' backup as prepared, before any work is enqueued for it. */
    private fun prepared(): BackupStatus {
        records()
        var prepared: BackupStatus? = null
        // prepare() runs on the IO dispatcher, and awaitMain pumps the main looper until the
        // coroutine has set the result.
        GlobalScope.launch(Dispatchers.IO) { prepared = BackupRepository().prepare() }
        awaitMain { prepared != null }
        return prepared!!
    }

    /** Starts a backup and returns its status once the work is enqueued. */
    private fun start(viewModel: AppServerBackupViewModel): BackupStatus {
        viewModel.startBackup()
        // The status is saved before its work is enqueued, so the wait is for a non-empty workId.
        // single() then demands exactly one stored status.
        awaitMain { store.loadBackUpStatuses().any { it.workId.isNotEmpty() } }
        return store.loadBackUpStatuses().single()
    }

    private fun finished(status: BackupStatus): WorkInfo.State {
        val workManager = WorkManager.getInstance(app)
        // Waits until every work item under the unique name has finished, then picks the one whose
        // id the status saved. single() throws if none or several match.
        awaitMain { workManager.getWorkInfosForUniqueWork("WORK_NAME").get().all { it.state.isFinished } }
        return workManager.getWorkInfosForUniqueWork("WORK_NAME").get().single { it.id.toString() == status.workId }.state
    }

    @Test
    fun aCancelledBackupEndsCancelled() {
        // Enough records that the backup is still running when the cancel comes.
        (1..20).forEach { dao.insert(Record(date = it * 1_000L, weight = 70f)) }
        val viewModel = AppServerBackupViewModel(app)
        val status = start(viewModel)
        // The screen cancels the backup it shows as running.
        viewModel.state.observeForever {}
        awaitMain { viewModel.state.value == BackupHistoryState.PROCESSING }
        viewModel.cancel()
        assertEquals(WorkInfo.State.CANCELLED, finished(status))
        // Besides the work state, the stored history must gain a CANCELLED entry for the same
        // status.
        awaitMain { store.loadHistories(status.statusId).any { it.type == BackupStage.CANCELLED } }
    }

    @Test
    fun aBackupWhoseWorkWasNeverEnqueuedCanBeCancelled() {
        val prepared = prepared()
        // The screen loads the stored status, whose work id is still empty.
        val viewModel = AppServerBackupViewModel(app)
        viewModel.progressText.observeForever {}
        // A fresh LifecycleOwner is enough for onResume to load the stored status.
        viewModel.onResume(object : LifecycleOwner { override fun getLifecycle() = LifecycleRegistry(this) })
        awaitMain { viewModel.progressText.value == "Records 0 / 2, photos 0 / 1" }
        viewModel.cancel()
        // cancel() must mark the stored status CANCELLED even though no work exists to cancel.
        awaitMain { store.loadBackUpStatus(prepared.statusId)!!.status == BackupBatchState.CANCELLED }
    }

    @Test
    fun aRecordDeletedAfterPreparingFailsTheBackup() {
        val prepared = prepared()
        // The prepared backup still names this record, so the worker finds it missing.
        dao.deleteByDate(2_000L)
        val request = OneTimeWorkRequestBuilder<AppServerBackupWorker>()
            .setInputData(workDataOf(AppServerBackupWorker.BACK_UP_ID to prepared.statusId)).build()
        // Enqueued by hand, with the status id as input, under the same unique name that
        // finished() watches.
        WorkManager.getInstance(app).enqueueUniqueWork("WORK_NAME", ExistingWorkPolicy.KEEP, request)
        // The request id is copied into the status so that finished() can match this work.
        assertEquals(WorkInfo.State.FAILED, finished(prepared.copy(workId = request.id.toString())))
        assertEquals(BackupBatchState.FAILURE, store.loadBackUpStatus(prepared.statusId)!!.status)
        assertTrue(store.loadHistories(prepared.statusId).any { it.type == BackupStage.FAILURE })
    }
}
