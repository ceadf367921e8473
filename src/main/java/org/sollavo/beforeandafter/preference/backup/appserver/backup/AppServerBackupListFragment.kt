/*
 * Lists backup status entries and opens the history screen for the one tapped. The view model
 * observes the view lifecycle so that it fetches statuses on resume, and the fragment forwards
 * each list it publishes to the adapter. Tapping an item formats the item's creation time into a
 * title and navigates with the item's statusId and that title.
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
import androidx.recyclerview.widget.LinearLayoutManager
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.binding.AppServerBackupStatusListBinding
import java.text.DateFormat
import java.util.Date

class AppServerBackupListFragment: Fragment() {
    private lateinit var binding: AppServerBackupStatusListBinding
    private val viewModel: AppServerBackupListViewModel by viewModels()
    /**
     * Uses a medium date style with a short time style in the default locale, and is created once
     * and reused for every tap.
     */
    private val dateFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM, DateFormat.SHORT)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_app_server_backup_status_list,
            container,
            false
        )
        binding.lifecycleOwner = this
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backupStatusList.layoutManager = LinearLayoutManager(context)
        val adapter = AppServerBackupStatusAdapter { backupStatus ->
            val title = dateFormat.format(Date(backupStatus.createdDateTime))
            findNavController().navigate(
                AppServerBackupListFragmentDirections.actionToHistory(backupStatus.statusId, title)
            )
        }
        binding.backupStatusList.adapter = adapter
        viewModel.backupStatuses.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
