/*
 * End-to-end Robolectric tests of the backup screens. They cover Google Drive backup and restore
 * against a LocalDriveServer whose root URL is stored in DRIVE_ROOT_URL, resuming a Drive restore,
 * and app-server backup and restore. Each test starts from two stored records, one of them with a
 * front photo file, and reaches the backup options list through the preference tab. It then drives
 * dialogs, account picking and buttons as a user would, and judges success by what comes back: the
 * records in the DAO and the photo file's contents.
 */
package org.sollavo.beforeandafter.e2e

import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import localserver.LocalDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.main.MainActivity
import org.sollavo.beforeandafter.preference.backup.BackupOptionsFragment
import org.sollavo.beforeandafter.preference.backup.appserver.backup.AppServerBackupFragment
import org.sollavo.beforeandafter.preference.backup.appserver.restore.AppServerRestoreFragment
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.BackupFragment
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreFragment
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreResumeDialog
import org.sollavo.beforeandafter.shared.awaitMain
import org.sollavo.beforeandafter.shared.backup.repository.BackupRepository
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch.BackupBatchState
import org.sollavo.beforeandafter.shared.data.record.RealmRecordDao
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.restoreimage.RealmRestoreImageDao
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImage
import org.sollavo.beforeandafter.shared.startProviders
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import java.io.File
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class BackupJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dao = RealmRecordDao()
    private lateinit var drive: LocalDriveServer

    @Before
    fun setUp() {
        startProviders()
        drive = LocalDriveServer()
        // The local server's root URL is stored before any screen starts.
        Preferences.setString(context, PreferenceKeys.DRIVE_ROOT_URL, drive.rootUrl)
        File(context.filesDir, "front.jpg").writeText("front photo")
        // Two records, only the first referring to front.jpg; later checks expect exactly two
        // records and the file's text back.
        dao.insert(Record(date = 1_000L, weight = 70f, frontImagePath = "front.jpg"))
        dao.insert(Record(date = 2_000L, weight = 69f))
    }

    @After
    fun tearDown() = drive.close()

    private fun options(): Pair<MainActivity, BackupOptionsFragment> {
        val app = startApp()
        app.tab(R.id.preferenceFragment)
        val nav = (app.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        // Reaches the backup options through the graph's action; idle lets the transaction finish
        // before awaitScreen polls.
        nav.navigate(R.id.action_preferenceFragment_to_backupOptionsFragment)
        idle()
        return app to app.awaitScreen()
    }

    private fun BackupOptionsFragment.tapOption(title: Int) {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Without a layout pass a RecyclerView has no view holders, so the list is measured and
        // laid out at 1080 by 4000 pixels. A row outside that area would have no holder, and the
        // !! below would throw.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Rows are matched on their text1 label, and first throws if no label equals this string.
        val text = getString(title)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.text1)?.text == text }.performClick()
        idle()
    }

    /** The dialog the navigation graph shows now, answered with its positive button. */
    private fun MainActivity.confirm() {
        val nav = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        // Picks the last DialogFragment among the nav host's children, the one most recently
        // added; last throws if there is none.
        val dialog = nav.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun MainActivity.pickAccount() {
        // Takes the next activity started for a result and answers it with RESULT_OK and an
        // account name, as if a user had picked an account. It throws if nothing was started.
        val signIn = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"))
        idle()
    }

    @Test
    fun aDriveBackupGoesThroughTheRewardDialogAndARestoreBringsItBack() {
        val (app, options) = options()
        options.tapOption(R.string.backup_options_google_drive_backup_title)
        // The Drive backup option opens a dialog first; only confirming that dialog leads to
        // BackupFragment.
        app.confirm()
        val backup = app.awaitScreen<BackupFragment>()
        app.pickAccount()
        val status = backup.requireView().findViewById<TextView>(R.id.statusText)
        awaitMain { status.text.startsWith("2 records") }
        assertEquals("user@example.com", backup.requireView().findViewById<TextView>(R.id.accountText).text.toString())

        // Records and photo are wiped, so anything found afterwards must have come from the
        // restore.
        dao.deleteAll()
        File(context.filesDir, "front.jpg").delete()
        app.onBackPressed()
        idle()
        app.awaitScreen<BackupOptionsFragment>().tapOption(R.string.backup_options_google_drive_restore_title)
        // The restore dialog is awaited before confirm, because the last call in confirm would
        // throw on an empty list.
        awaitMain { (app.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.fragments.any { it is DialogFragment } }
        app.confirm()
        val restore = app.awaitScreen<RestoreFragment>()
        app.pickAccount()
        awaitMain { restore.requireView().findViewById<TextView>(R.id.statusText).text.startsWith("2 records") }
        // Both records must be back in the DAO, and the file check then shows that the photo's
        // contents were restored too.
        awaitMain { dao.getAll().size == 2 }
        assertEquals("front photo", File(context.filesDir, "front.jpg").readText())
    }

    @Test
    fun anInterruptedDriveRestoreOffersToResume() {
        // Seeds one RestoreImage row before the app starts. The test passes once tapping Drive
        // restore shows RestoreResumeDialog in the nav host.
        RealmRestoreImageDao().insert(RestoreImage("front.jpg", "id"))
        val (app, options) = options()
        options.tapOption(R.string.backup_options_google_drive_restore_title)
        awaitMain { (app.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.fragments.any { it is RestoreResumeDialog } }
    }

    @Test
    fun anAppServerBackupRunsFromItsScreenAndRestoresAndBothRunAgain() {
        // With AD_FREE set, AdManager skips every ad request in this run.
        Preferences.setBoolean(context, PreferenceKeys.AD_FREE, true)
        val (app, options) = options()
        options.tapOption(R.string.backup_options_app_server_backup_title)
        app.confirm()
        val backup = app.awaitScreen<AppServerBackupFragment>()
        backup.click(R.id.start_backup_button)
        awaitMain { backup.requireView().findViewById<android.view.View>(R.id.successButton).visibility == android.view.View.VISIBLE }
        backup.click(R.id.successButton)
        // runBlocking calls the suspending getBackUpStatusList inside the polling lambda; the wait
        // ends when exactly two batches report SUCCESS.
        awaitMain { runBlocking { BackupRepository().getBackUpStatusList() }.count { it.status == BackupBatchState.SUCCESS } == 2 }

        app.onBackPressed()
        idle()
        app.awaitScreen<BackupOptionsFragment>().tapOption(R.string.backup_options_app_server_restore_title)
        val restore = app.awaitScreen<AppServerRestoreFragment>()
        // Both buttons go through the same round. doneButton can be clicked in the second round
        // because the first round ends by waiting for it to show.
        listOf(R.id.start_restore_button, R.id.doneButton).forEach { button ->
            dao.deleteAll()
            File(context.filesDir, "front.jpg").delete()
            restore.click(button)
            // The chooser sits in the restore fragment's own child manager under the tag
            // backup_select, not in the nav host.
            awaitMain { restore.childFragmentManager.findFragmentByTag("backup_select") != null }
            val select = (restore.childFragmentManager.findFragmentByTag("backup_select") as DialogFragment).dialog as AlertDialog
            // Two backups are offered, the same count as the SUCCESS batches awaited above.
            assertEquals(2, select.listView.adapter.count)
            select.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            awaitMain { File(context.filesDir, "front.jpg").exists() }
            // A restored record must point at front.jpg again, which ties the file to its row.
            assertTrue(dao.getAll().any { it.frontImagePath == "front.jpg" })
            awaitMain { restore.requireView().findViewById<android.view.View>(R.id.doneButton).visibility == android.view.View.VISIBLE }
        }
    }
}
