/*
 * Shows a dialog with a title, a message and two labeled buttons, all set through fragment
 * arguments by newInstance. On attach, it takes its parent fragment as listener if that implements
 * TwoButtonDialogListener, and otherwise its activity if that does. A button click reports to that
 * listener, if there is one, and then closes the dialog.
 */
package org.sollavo.beforeandafter.shared.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class TwoButtonDialog : DialogFragment() {

    /**
     * Stays null when neither host implements the interface, so clicks then only dismiss.
     */
    private var listener: TwoButtonDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefer the parent fragment as listener, otherwise the hosting activity.
        if (parentFragment is TwoButtonDialogListener) {
            listener = parentFragment as TwoButtonDialogListener
        } else if (activity is TwoButtonDialogListener) {
            listener = activity as TwoButtonDialogListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException if no arguments were set, so instances should be built
        // through newInstance.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("TITLE"))
            .setMessage(args.getString("MESSAGE"))
            .setPositiveButton(args.getString("POSITIVE_BUTTON_TITLE")) { _, _ ->
                listener?.onPositiveClick()
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                dismiss()
            }
            .setNegativeButton(args.getString("NEGATIVE_BUTTON_TITLE")) { _, _ ->
                listener?.onNegativeClick()
                dismiss()
            }.create()
    }

    companion object TwoButtonDialogFactory {
        fun newInstance(
            title: String,
            message: String,
            positiveButtonTitle: String,
            negativeButtonTitle: String
        ): TwoButtonDialog {
            return TwoButtonDialog()
                .apply {
                    arguments = bundleOf(
                        "TITLE" to title,
                        "MESSAGE" to message,
                        "POSITIVE_BUTTON_TITLE" to positiveButtonTitle,
                        "NEGATIVE_BUTTON_TITLE" to negativeButtonTitle
                    )
                }
        }
    }

    /**
     * A listener interface for TwoButtonDialog.
     *
     * Each method of this TwoButtonDialogListener is called in UI thread.
     */
    interface TwoButtonDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}
