/*
 * Binds the app-server backup layout to AppServerBackupViewModel and turns each button into a view
 * model call, while the layout reads its state from the view model through data binding. Three
 * buttons all call startBackup, retry calls retryBackup, and the list button opens the backup
 * list.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.binding.AppServerBackupBinding

/**
 * Backs the records up to the app server: start, progress, cancel, retry, a new backup after a
 * failed or finished one, and the list of earlier backups.
 */
class AppServerBackupFragment : Fragment() {
    private val viewModel: AppServerBackupViewModel by viewModels()
    private lateinit var binding: AppServerBackupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_server_backup, container, false)
        // With the view lifecycle as owner, LiveData stops updating the layout once the view is
        // destroyed, while the view model outlives the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The view model loads the latest backup status each time the screen resumes.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.startBackupButton.setOnClickListener { viewModel.startBackup() }
        binding.newBackup.setOnClickListener { viewModel.startBackup() }
        binding.retry.setOnClickListener { viewModel.retryBackup() }
        binding.successButton.setOnClickListener { viewModel.startBackup() }
        view.findViewById<View>(R.id.backup_list_button).setOnClickListener {
            findNavController().navigate(AppServerBackupFragmentDirections.actionToBackupList())
        }
    }
}
