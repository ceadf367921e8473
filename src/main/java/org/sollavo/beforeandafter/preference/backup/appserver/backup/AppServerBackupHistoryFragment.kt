/*
 * Shows the history entries of one backup chosen on the previous screen. onCreateView inflates the
 * layout, passes the backupId navigation argument to the view model and registers it as an
 * observer of the view lifecycle, so the history is reloaded on each resume. onViewCreated then
 * attaches an adapter and forwards every list the view model publishes to it.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.binding.AppServerBackupHistoryBinding

class AppServerBackupHistoryFragment: Fragment() {
    private lateinit var binding: AppServerBackupHistoryBinding
    val navArgs: AppServerBackupHistoryFragmentArgs by navArgs()
    private val viewModel: AppServerBackupHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_app_server_backup_history,
            container,
            false
        )
        binding.lifecycleOwner = this
        // Must be set before the observer registration below, because the view model's onResume
        // reads backupId and would throw if it were still uninitialized.
        viewModel.backupId = navArgs.backupId
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backupHistoryList.layoutManager = LinearLayoutManager(context)
        val adapter = AppServerBackupHistoryAdapter()
        binding.backupHistoryList.adapter = adapter
        viewModel.backupHistory.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
