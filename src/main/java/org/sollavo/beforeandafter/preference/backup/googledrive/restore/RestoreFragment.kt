/*
 * Shows the Drive restore screen and forwards its events to an injected RestorePresenter, which
 * signs in, restores and calls back into the RestoreView methods here. It shares drive_frag with
 * the backup screen, retitled for restore. The presenter is attached in onViewCreated and detached
 * in onDestroyView.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.view.MessageDialog
import javax.inject.Inject

/**
 * Signs in to Google and restores the Drive backup, which the cancel button stops.
 */
class RestoreFragment : DaggerFragment(), RestoreView {

    @Inject
    lateinit var presenter: RestorePresenter

    private lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.drive_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = view
        view.findViewById<TextView>(R.id.titleText).setText(R.string.restore_title)
        // Cancelling only sets a flag that the running restore checks between photos, so a
        // download already under way still finishes.
        view.findViewById<View>(R.id.cancelButton).setOnClickListener { presenter.cancelRestore() }
        presenter.onResult(this)
        // A recreated fragment does not sign in and start the restore again.
        if (savedInstanceState == null) {
            presenter.startRestore()
        }
    }

    override fun onDestroyView() {
        presenter.onComplete()
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun setLoading(isLoading: Boolean) {
        root.findViewById<View>(R.id.progressBar).visibility = if (isLoading) View.VISIBLE else View.GONE
        // The cancel button shows only while a restore is running.
        root.findViewById<View>(R.id.cancelButton).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showToast(resId: String) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_LONG).show()
    }

    override fun showError(message: String) {
        root.findViewById<TextView>(R.id.statusText).text = message
    }

    override fun showStatus(statusMessage: Int) {
        root.findViewById<TextView>(R.id.statusText).setText(statusMessage)
    }

    override fun showDialog(message: String, title: String) {
        // The message also stays in the status text after the dialog is dismissed.
        root.findViewById<TextView>(R.id.statusText).text = message
        MessageDialog.newInstance(title, message).show(childFragmentManager, "restored")
    }
}
