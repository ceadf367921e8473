/*
 * Shows a dialog with a title, a message and one OK button that closes it. The text is passed
 * through fragment arguments, so a recreated dialog shows it again.
 */
package org.sollavo.beforeandafter.shared.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import org.sollavo.beforeandafter.R

class MessageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the TITLE or MESSAGE argument is missing, as when the dialog is constructed without
        // newInstance, building it throws RuntimeException.
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("TITLE") ?: throw RuntimeException("TITLE must not be null."))
            .setMessage(arguments?.getString("MESSAGE") ?: throw RuntimeException("MESSAGE must not be null."))
            .setPositiveButton(requireContext().getString(R.string.ok)) { _, _ ->
                dismiss()
            }.create()
    }

    companion object MessageDialogFactory {
        fun newInstance(
            title: String,
            message: String
        ): MessageDialog {
            return MessageDialog()
                .apply {
                    arguments = bundleOf("TITLE" to title, "MESSAGE" to message)
                }
        }
    }
}
