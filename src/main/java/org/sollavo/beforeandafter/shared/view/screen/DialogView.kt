/*
 * Builds a fresh delete-confirmation AlertDialog each time the fragment creates its dialog,
 * routing both buttons to the parent fragment.
 */
package org.sollavo.beforeandafter.shared.view.screen

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import dagger.android.support.DaggerDialogFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.view.TwoButtonDialog

/**
 * Asks before the record screen deletes its record; the answer goes to the parent fragment as a
 * TwoButtonDialogListener.
 */
class DialogView : DaggerDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The safe cast yields null when there is no parent fragment or the parent lacks the
        // listener interface; the buttons then just dismiss the dialog.
        val listener = parentFragment as? TwoButtonDialog.TwoButtonDialogListener
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.record_delete_message)
            .setPositiveButton(R.string.record_delete) { _, _ -> listener?.onPositiveClick() }
            .setNegativeButton(R.string.cancel) { _, _ -> listener?.onNegativeClick() }
            .create()
    }
}
