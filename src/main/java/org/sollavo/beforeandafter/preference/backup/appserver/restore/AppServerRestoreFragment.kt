/*
 * Relays between AppServerRestoreViewModel and the screen during an app-server restore. The start
 * button asks the view model to load backups, and the loaded list comes back as an event that
 * opens BackupSelectDialog in the child fragment manager. The dialog's choice returns through
 * onBackupSelected to selectBackup. Retry and cancel also arrive as events that this fragment
 * turns back into view model calls, and a close event pops the screen.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.binding.AppServerRestoreBindingBase
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.Backup

/**
 * Restores a backup from the app server: choose one of the recent backups, then follow the
 * progress, cancel or retry.
 */
class AppServerRestoreFragment : Fragment(), BackupSelectDialog.OnSelectListener {
    private val viewModel: AppServerRestoreViewModel by viewModels()
    private lateinit var binding: AppServerRestoreBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_server_restore, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The view model observes the view lifecycle, so it is registered afresh for each created
        // view.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.start_restore_button).setOnClickListener { viewModel.loadBackups() }
        // Every observer below acts only when getContentIfNotHandled returns non-null, through the
        // ?.let.
        viewModel.messageEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }
        viewModel.backupList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { BackupSelectDialog.newInstance(it).show(childFragmentManager, "backup_select") }
        }
        viewModel.retryEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { viewModel.retryRestore() }
        }
        viewModel.cancelEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { viewModel.cancelRestore() }
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { findNavController().popBackStack() }
        }
    }

    /**
     * Reached through OnSelectListener, and only backup.id is passed to the view model.
     */
    override fun onBackupSelected(backup: Backup) {
        viewModel.selectBackup(backup.id)
    }
}
