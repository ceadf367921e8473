/*
 * Shows the Drive backup screen and forwards its events to an injected BackupPresenter, which does
 * the sign-in and upload and calls back into the BackupView methods here. The presenter is
 * attached in onViewCreated and detached in onDestroyView. Between those two points it may start
 * the sign-in activity from this fragment, and it receives the result through onActivityResult.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import javax.inject.Inject

/**
 * Signs in to Google and backs the records up to Drive, showing the account, the progress and
 * the result.
 */
class BackupFragment : DaggerFragment(), BackupView {

    @Inject
    lateinit var presenter: BackupPresenter

    @Inject
    lateinit var repository: RecordRepository

    private lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.drive_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = view
        // A Drive backup has no cancel path here, so the cancel button of the shared drive_frag
        // layout is hidden.
        view.findViewById<View>(R.id.cancelButton).visibility = View.GONE
        // The title is filled once the repository's callback returns; for example, 12 records give
        // drive_backup_count formatted with 12.
        repository.getAll { records ->
            view.findViewById<TextView>(R.id.titleText).text = getString(R.string.drive_backup_count, records.size)
        }
        presenter.onResult(this)
        // Only on first creation, so a recreated fragment does not start another sign-in.
        if (savedInstanceState == null) {
            presenter.connect()
        }
    }

    override fun onDestroyView() {
        presenter.onComplete()
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter ignores any result whose request code is not DriveSignIn.REQUEST_SIGN_IN.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun setLoading(loading: Boolean) {
        root.findViewById<View>(R.id.progressBar).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showResult(operation: String, containerTitle: String) {
        root.findViewById<TextView>(R.id.statusText).text = getString(R.string.drive_result, operation, containerTitle)
    }

    override fun showError(message: String) {
        root.findViewById<TextView>(R.id.statusText).text = message
    }

    override fun showStatus(status: Int) {
        root.findViewById<TextView>(R.id.statusText).setText(status)
    }

    override fun showAccountName(accountName: String) {
        root.findViewById<TextView>(R.id.accountText).text = accountName
    }
}
