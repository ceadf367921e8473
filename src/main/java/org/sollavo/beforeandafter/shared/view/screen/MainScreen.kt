/*
 * A non-cancelable dialog fragment that shows a title and an indeterminate ProgressBar.
 */
package org.sollavo.beforeandafter.shared.view.screen

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import dagger.android.support.DaggerDialogFragment
import org.sollavo.beforeandafter.R

/**
 * The loading indicator of the main screens, shown while their records are read.
 */
class MainScreen : DaggerDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is set on the fragment, so neither back nor a touch outside closes the dialog; only
        // a dismiss call from code ends it.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.loading)
            .setView(ProgressBar(requireContext()))
            .create()
    }
}
