package org.sollavo.beforeandafter.shared.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import org.sollavo.beforeandafter.R

class ConfirmDialog : DialogFragment() {

    /**
     * title and message are plain fields, so newInstance must assign them before onCreateDialog
     * reads them.
     */
    private lateinit var title: String
    private lateinit var message: String
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm?.invoke() }
            .create()
    }

    /**
     * Builds the dialog and sets its fields directly rather than through arguments.
     */
    companion object ConfirmDialogFactory {
        fun newInstance(
            activity: Activity,
            title: String,
            message: String,
            onConfirm: (() -> Unit)?
        ): DialogFragment {
            return ConfirmDialog()
                .apply {
                    this.title = title
                    this.message = message
                    this.onConfirm = onConfirm
                }
        }
    }
}
