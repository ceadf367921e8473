package org.sollavo.beforeandafter.shared.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import dagger.android.support.DaggerDialogFragment
import org.sollavo.beforeandafter.R

/**
 * A message for the main screen: the TITLE and MESSAGE arguments, dismissed with OK.
 */
class DialogScreen : DaggerDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("TITLE"))
            .setMessage(arguments?.getString("MESSAGE"))
            .setPositiveButton(R.string.ok, null)
            .create()
    }
}
