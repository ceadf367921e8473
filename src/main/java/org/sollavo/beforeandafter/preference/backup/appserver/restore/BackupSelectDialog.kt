/*
 * Shows the available backups as a single-choice list labelled by their last update time and hands
 * the chosen one to the parent fragment. The list travels in the fragment arguments: newInstance
 * sets it and onCreateDialog reads it back. The parent is bound as the listener in onAttach.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.restore

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.text.DateFormat
import java.util.Date
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.Backup

class BackupSelectDialog: DialogFragment() {
    companion object {
        fun newInstance(backupList: List<Backup>): BackupSelectDialog {
            val dialog = BackupSelectDialog()
            val bundle = bundleOf("BACKUP_LIST" to backupList)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val dateFormat: DateFormat
    private lateinit var onSelectListener: OnSelectListener

    private lateinit var backupList: List<Backup>

    init {
        // Uses medium date style with short time, in the default locale.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement OnSelectListener; otherwise this cast throws when the
        // dialog attaches.
        onSelectListener = parentFragment as OnSelectListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        backupList = (arguments?.getSerializable("BACKUP_LIST") as? List<Backup>)
            ?: throw RuntimeException("BACKUP_LIST must not be null.")

        // Starts at 0 to match the preselected first item, so pressing OK without tapping returns
        // the first backup.
        var selectedIndex = 0
        val dialog: Dialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.app_server_restore_backup_select_message)
            .setSingleChoiceItems(
                backupList.map {
                    formatUpdatedTime(it.updatedDateTime)
                }.toTypedArray(),
                0
            ) { _, which ->
                selectedIndex = which
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                dismiss()
            }
            .setPositiveButton(R.string.ok) { _, _ ->
                this@BackupSelectDialog.onSelectListener.onBackupSelected(backupList[selectedIndex])

                dismiss()
            }
            .create()
        return dialog
    }

    private fun formatUpdatedTime(updatedDateTime: Long): String {
        val format = requireContext().getString(R.string.last_updated_template)
        return String.format(format, dateFormat.format(Date(updatedDateTime)))
    }

    interface OnSelectListener {
        fun onBackupSelected(backup: Backup)
    }
}
