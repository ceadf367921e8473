/*
 * Runs a full Drive backup and restore against LocalDriveServer, whose root URL is saved in
 * Preferences so the tasks send their requests to it. Each task gets a Screen as its view and asks
 * for sign-in through startActivityForResult. It is then handed a picked account through
 * onActivityResult, which starts the upload or download. The test pumps the main looper until the
 * Screen shows a result or an error. Restore reads RestoreImage rows, so photos marked complete
 * are not fetched again.
 */
package org.sollavo.beforeandafter.preference.backup

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import io.realm.Realm
import localserver.LocalDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.sollavo.beforeandafter.preference.backup.googledrive.DriveSignIn
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.BackupView
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.DriveBackupTaskFactory
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreTaskFactory
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreView
import org.sollavo.beforeandafter.shared.await
import org.sollavo.beforeandafter.shared.awaitMain
import org.sollavo.beforeandafter.shared.data.record.AsyncRecordRepository
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordModule
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.restoreimage.RealmRestoreImageDao
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImage
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DriveBackupRestoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: RecordRepository
    private lateinit var server: LocalDriveServer

    /** Both task views: what the screen was told last. */
    private class Screen : BackupView, RestoreView {
        /**
         * The sign-in intent the task asked to start. A non-null value shows that connect() asked
         * for an account.
         */
        var signIn: Intent? = null
        /**
         * Any of showResult, showToast or showDialog sets this field, so a test learns only that
         * the task finished, not which message it used.
         */
        var done: String? = null
        var error: String? = null
        override fun setLoading(loading: Boolean) {}
        override fun showResult(operation: String, containerTitle: String) { done = operation }
        override fun showError(message: String) { error = message }
        override fun showStatus(status: Int) {}
        override fun showAccountName(accountName: String) {}
        override fun startActivityForResult(intent: Intent, requestCode: Int) { signIn = intent }
        override fun showToast(resId: String) { done = resId }
        override fun showDialog(message: String, title: String) { done = message }
    }

    /**
     * The result a successful account picker returns, carrying only the account name.
     */
    private val picked = Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com")

    @Before
    fun setUp() {
        Realm.init(context)
        val module = RecordModule()
        repository = module.provideRecordRepository(AsyncRecordRepository(module.provideRecordDao(), module.provideAppExecutors()))
        server = LocalDriveServer()
        // Set after the server is created, so tasks built during the test use its root URL.
        Preferences.setString(context, PreferenceKeys.DRIVE_ROOT_URL, server.rootUrl)
    }

    /**
     * Runs after every test, including failed ones, so each test gets its own server.
     */
    @After
    fun tearDown() = server.close()

    private fun backUp() {
        File(context.filesDir, "front.jpg").writeText("front photo")
        File(context.filesDir, "side.jpg").writeText("side photo")
        // Only the first record refers to the two photo files, so the upload set is those two
        // photos plus backup.json.
        await<Unit> { done -> repository.insert(Record(date = 1_000L, weight = 70f, frontImagePath = "front.jpg", sideImagePath = "side.jpg", memo = "start")) { done(Unit) } }
        await<Unit> { done -> repository.insert(Record(date = 2_000L, weight = 69f, rate = 20f)) { done(Unit) } }
        val screen = Screen()
        val task = DriveBackupTaskFactory.create({ repository }, { context }).get()
        task.onResult(screen)
        task.connect()
        assertTrue(screen.signIn != null)
        // Handing back the picked account as the sign-in result is what starts the upload.
        task.onActivityResult(DriveSignIn.REQUEST_SIGN_IN, Activity.RESULT_OK, picked)
        awaitMain { screen.done != null || screen.error != null }
        assertEquals(null, screen.error)
        // Files are compared by name only, because the server keys them by ids of its own.
        assertEquals(setOf("front.jpg", "side.jpg", "backup.json"), server.files.values.map { it.name }.toSet())
    }

    private fun wipeAndRestore(): Screen {
        await<Unit> { done -> repository.deleteByDate(1_000L) { done(Unit) } }
        await<Unit> { done -> repository.deleteByDate(2_000L) { done(Unit) } }
        // The photos are deleted from disk too, so a restored file can only come from a download.
        context.filesDir.listFiles()!!.filter { it.name.endsWith(".jpg") }.forEach { it.delete() }
        val screen = Screen()
        val task = RestoreTaskFactory.create({ repository }, { context }).get()
        task.onResult(screen)
        task.startRestore()
        task.onActivityResult(DriveSignIn.REQUEST_SIGN_IN, Activity.RESULT_OK, picked)
        awaitMain { screen.done != null || screen.error != null }
        return screen
    }

    @Test
    fun anInterruptedRestoreResumesWithThePhotosLeft() {
        backUp()
        // Maps each uploaded file name to the id the server gave it, so the RestoreImage rows can
        // point at the real uploads.
        val ids = server.files.map { (id, file) -> file.name to id }.toMap()
        val dao = RealmRestoreImageDao()
        // front.jpg is marked as already restored and side.jpg keeps its default status, which is
        // the state an interrupted restore leaves behind.
        dao.insert(RestoreImage("front.jpg", ids.getValue("front.jpg"), RestoreImage.Status.COMPLETE))
        dao.insert(RestoreImage("side.jpg", ids.getValue("side.jpg")))

        wipeAndRestore()
        // downloads lists names in request order: the record file first, then only the photo still
        // pending.
        assertEquals(listOf("backup.json", "side.jpg"), server.downloads)
        assertEquals("side photo", File(context.filesDir, "side.jpg").readText())
        assertFalse(File(context.filesDir, "front.jpg").exists())
    }

    @Test
    fun aCancelledSignInShowsTheError() {
        val screen = Screen()
        val task = DriveBackupTaskFactory.create({ repository }, { context }).get()
        task.onResult(screen)
        // A cancelled sign-in that returns no data must report an error instead of uploading.
        task.onActivityResult(DriveSignIn.REQUEST_SIGN_IN, Activity.RESULT_CANCELED, null)
        awaitMain { screen.error != null }
        assertTrue(screen.error!!.startsWith("Google sign-in failed"))
        assertTrue(server.files.isEmpty())
    }
}
