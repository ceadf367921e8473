package org.sollavo.beforeandafter.shared.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import org.sollavo.beforeandafter.R

class ConfirmDialog : DialogFragment() {

    /**
     * title and message are kept in the arguments, so a dialog rebuilt after its activity is
     * recreated shows them again. The callback is not kept: a rebuilt dialog's OK only closes it.
     */
    private val title: String get() = requireArguments().getString("TITLE")!!
    private val message: String get() = requireArguments().getString("MESSAGE")!!
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm?.invoke() }
            .create()
    }

    /**
     * Builds the dialog with its title and message as arguments and sets its callback directly.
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
                    arguments = bundleOf("TITLE" to title, "MESSAGE" to message)
                    this.onConfirm = onConfirm
                }
        }
    }
}
