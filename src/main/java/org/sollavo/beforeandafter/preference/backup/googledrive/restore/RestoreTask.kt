/*
 * Runs the Google Drive restore for RestoreFragment. After sign-in, download runs on a background
 * executor, and its outcome is posted on the main executor to whichever view is attached. Photo
 * progress lives in RestoreImage rows rather than in memory, so a cancelled or failed run leaves
 * them for the next run. BackupOptionsViewModel treats those leftover rows as an unfinished
 * restore.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.api.services.drive.Drive
import com.google.gson.Gson
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.preference.backup.googledrive.DriveSignIn
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.BackupPayload
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.DriveServiceProvider
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.restoreimage.RealmRestoreImageDao
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImage
import org.sollavo.beforeandafter.shared.util.AppExecutors
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader

/**
 * Restores the Google Drive backup: the photos into filesDir, each tracked as a RestoreImage so
 * that an interrupted restore resumes with the photos not yet done, then the records. The rows
 * are cleared once the restore is complete.
 */
class RestoreTask(private val repository: RecordRepository) : RestorePresenter {
    lateinit var context: Context
    private var view: RestoreView? = null
    private val executors = AppExecutors()
    private val restoreImageDao = RealmRestoreImageDao()

    /**
     * Volatile because cancelRestore writes it on the main thread while the loop in download reads
     * it on the background thread.
     */
    @Volatile
    private var cancelled = false

    override fun onResult(result: RestoreView) {
        view = result
    }

    override fun onComplete() {
        view = null
    }

    override fun startRestore() {
        // Cleared on each start, so an earlier cancel does not stop the new run at its first
        // photo.
        cancelled = false
        view?.startActivityForResult(DriveSignIn.intent(context), DriveSignIn.REQUEST_SIGN_IN)
    }

    override fun cancelRestore() {
        cancelled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != DriveSignIn.REQUEST_SIGN_IN) {
            return
        }
        DriveSignIn.result(data, { restore(it) }, { error ->
            view?.showError(context.getString(R.string.drive_sign_in_failed, error.message))
        })
    }

    private fun restore(account: Account) {
        view?.setLoading(true)
        view?.showStatus(R.string.drive_restore_running)
        executors.backgroundExecutor.execute {
            val result = runCatching { download(DriveServiceProvider.createDriveService(context, account)) }
            executors.mainExecutor.execute {
                view?.setLoading(false)
                // A null count means the loop stopped on the flag. A thrown exception, such as the
                // no-backup case below, is shown as an error instead.
                result.onSuccess { count ->
                    if (count == null) {
                        view?.showToast(context.getString(R.string.drive_restore_cancelled))
                    } else {
                        view?.showDialog(context.getString(R.string.drive_restore_done, count), context.getString(R.string.restore_title))
                    }
                }.onFailure { view?.showError(it.message ?: it.toString()) }
            }
        }
    }

    /** The number of records restored, or null when the restore was cancelled. */
    private fun download(drive: Drive): Int? {
        // When several files match the name, the first one listed is used, and none at all raises
        // the no-backup error.
        val payloadFile = drive.files().list().setSpaces(DriveSignIn.APP_DATA)
            .setQ("name = '${DriveSignIn.PAYLOAD}'").execute().files.orEmpty().firstOrNull()
            ?: throw IllegalStateException(context.getString(R.string.drive_restore_no_backup))
        val payload = InputStreamReader(drive.files().get(payloadFile.id).executeMediaAsInputStream()).use {
            Gson().fromJson(it, BackupPayload::class.java)
        }
        // Rows are seeded from the payload only when none exist; otherwise the rows left by an
        // interrupted run are used as they stand.
        if (restoreImageDao.getAll().isEmpty()) {
            payload.imageFileNameToDriveFileId.forEach { (name, id) -> restoreImageDao.insert(RestoreImage(name, id)) }
        }
        // Example: with three photos and a cancel after the second, two rows are COMPLETE and one
        // is not, so the next run skips two and downloads one.
        for (image in restoreImageDao.getAll()) {
            if (cancelled) {
                return null
            }
            if (image.status == RestoreImage.Status.COMPLETE) {
                continue
            }
            // FileOutputStream truncates an existing file of the same name, so a partly written
            // photo from a failed run is overwritten.
            FileOutputStream(File(context.filesDir, image.imageFileName)).use {
                drive.files().get(image.driveFileId).executeMediaAndDownloadTo(it)
            }
            // Deleting and reinserting the row stores it as COMPLETE, and this happens only after
            // the file has been written.
            restoreImageDao.deleteByImageFileName(image.imageFileName)
            restoreImageDao.insert(RestoreImage(image.imageFileName, image.driveFileId, RestoreImage.Status.COMPLETE))
        }
        // A record's key is its date, so a restored record replaces the one of its date.
        payload.records.forEach {
            repository.deleteByDate(it.date)
            repository.insert(it)
        }
        // Cleared only after the records are written, so an exception at any earlier step leaves
        // the rows in place.
        restoreImageDao.deleteAll()
        return payload.records.size
    }
}
