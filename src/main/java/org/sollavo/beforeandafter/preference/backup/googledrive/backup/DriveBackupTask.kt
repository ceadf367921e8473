/*
 * Runs the Google Drive backup for BackupFragment. After sign-in, one upload runs on a background
 * executor, and the outcome is posted on the main executor. The account is cached after the first
 * sign-in. The fragment attaches and detaches view, so results that arrive while it is detached
 * are dropped. Photos upload first, then a JSON payload that maps each photo name to its new Drive
 * file id, and the earlier files are removed last.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.api.client.http.AbstractInputStreamContent
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.gson.Gson
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.preference.backup.googledrive.DriveSignIn
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.util.AppExecutors
import java.io.File
import com.google.api.services.drive.model.File as DriveFile

/**
 * Backs up every record and its photos to the app-data folder of the user's Google Drive,
 * replacing the previous backup once the new one is complete.
 */
class DriveBackupTask(private val repository: RecordRepository) : BackupPresenter {
    /**
     * Must be assigned before connect or startBackup runs, or the lateinit access throws.
     */
    lateinit var context: Context
    private var view: BackupView? = null
    private var account: Account? = null
    private val executors = AppExecutors()

    override fun onResult(result: BackupView) {
        view = result
    }

    override fun onComplete() {
        view = null
    }

    override fun connect() {
        view?.startActivityForResult(DriveSignIn.intent(context), DriveSignIn.REQUEST_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != DriveSignIn.REQUEST_SIGN_IN) {
            return
        }
        DriveSignIn.result(data, { signedIn ->
            account = signedIn
            view?.showAccountName(signedIn.name)
            startBackup()
        }, { error ->
            view?.showError(context.getString(R.string.drive_sign_in_failed, error.message))
        })
    }

    override fun startBackup() {
        // Without a cached account the call goes to sign-in, and a successful sign-in calls
        // startBackup again.
        val signedIn = account ?: return connect()
        view?.setLoading(true)
        view?.showStatus(R.string.drive_backup_running)
        repository.getAll { records ->
            executors.backgroundExecutor.execute {
                // An exception from building the service or from upload is caught here, and the
                // main-thread block shows its message.
                val result = runCatching { upload(DriveServiceProvider.createDriveService(context, signedIn), records) }
                executors.mainExecutor.execute {
                    view?.setLoading(false)
                    result.onSuccess {
                        view?.showResult(context.getString(R.string.drive_backup_done, records.size), signedIn.name)
                    }.onFailure { view?.showError(it.message ?: it.toString()) }
                }
            }
        }
    }

    private fun upload(drive: Drive, records: List<Record>) {
        // Listed before anything is created, so the list holds only the earlier backup's files,
        // and deleting them at the end never touches the new ones.
        val previous = drive.files().list().setSpaces(DriveSignIn.APP_DATA).execute().files.orEmpty()
        val ids = mutableMapOf<String, String>()
        records.flatMap {
            listOf(it.frontImagePath, it.sideImagePath, it.otherImagePath1, it.otherImagePath2, it.otherImagePath3)
        }.filterNot { it.isNullOrEmpty() }.distinct().forEach { name ->
            val file = File(context.filesDir, name!!)
            if (file.exists()) {
                ids[name] = create(drive, name, FileContent("image/jpeg", file))
            }
        }
        val payload = Gson().toJson(BackupPayload(records.toMutableList(), ids)).toByteArray()
        create(drive, DriveSignIn.PAYLOAD, ByteArrayContent("application/json", payload))
        // Reached only after every upload has succeeded, so a run that throws leaves the earlier
        // backup in place.
        previous.forEach { drive.files().delete(it.id).execute() }
    }

    /**
     * setFields("id") limits the response to the id, which is all the caller keeps, and direct
     * upload sends each file in a single request.
     */
    private fun create(drive: Drive, name: String, content: AbstractInputStreamContent): String {
        val metadata = DriveFile().setName(name).setParents(listOf(DriveSignIn.APP_DATA))
        return drive.files().create(metadata, content).setFields("id")
            .apply { mediaHttpUploader.isDirectUploadEnabled = true }
            .execute().id
    }
}
