/*
 * Builds the backup screen as a fixed list of Google Drive and app-server options whose taps call
 * the view model or navigate. It also sets listeners that turn view-model events and dialog
 * results into navigation. A backup tap goes to the view model, whose destination events open a
 * reward or backup dialog named after the destination, and the "backupType" result picks the
 * actual backup screen. Restore outcomes arrive as their own events and open either a restore
 * dialog or a resume dialog. All observers use viewLifecycleOwner, so they stop with the view.
 */
package org.sollavo.beforeandafter.preference.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.binding.ListLayoutBindingBase

class BackupOptionsFragment : Fragment() {

    private val viewModel by viewModels<BackupOptionsViewModel>()

    /**
     * Both are set in the view callbacks, and reading either before onCreateView or onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListLayoutBindingBase
    lateinit var adapter: BackupOptionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backup_options, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = BackupOptionsAdapter()

        // List order is display order: a Google Drive header with backup and restore, then an
        // app-server header with backup and restore.
        val items = buildList<BackupOptionsAdapter.BackupOptionsElement> {
            add(BackupOptionsAdapter.BackupOptionsElement.SectionHeader(R.string.backup_options_google_drive_section_header))
            add(
                BackupOptionsAdapter.BackupOptionsElement.BackupOption(
                    titleRes = R.string.backup_options_google_drive_backup_title,
                    descriptionRes = R.string.backup_options_google_drive_backup_description,
                    onClick = {
                        viewModel.requestGoogleDriveBackup()
                    }
                )
            )
            add(
                BackupOptionsAdapter.BackupOptionsElement.BackupOption(
                    titleRes = R.string.backup_options_google_drive_restore_title,
                    descriptionRes = R.string.backup_options_google_drive_restore_description,
                    onClick = {
                        viewModel.restoreFromGoogleDrive()
                    }
                )
            )
            add(BackupOptionsAdapter.BackupOptionsElement.SectionHeader(R.string.backup_options_app_server_section_header))
            add(
                BackupOptionsAdapter.BackupOptionsElement.BackupOption(
                    titleRes = R.string.backup_options_app_server_backup_title,
                    descriptionRes = R.string.backup_options_app_server_backup_description,
                    onClick = {
                        viewModel.requestAppServerBackup()
                    }
                )
            )
            // Unlike the other three options, this one navigates directly instead of going through
            // the view model.
            add(
                BackupOptionsAdapter.BackupOptionsElement.BackupOption(
                    titleRes = R.string.backup_options_app_server_restore_title,
                    descriptionRes = R.string.backup_options_app_server_restore_description,
                    onClick = {
                        findNavController().navigate(BackupOptionsFragmentDirections.toAppServerRestore())
                    }
                )
            )
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Items are given to the adapter before it is attached, so the first layout already
            // counts all six rows.
            this@BackupOptionsFragment.adapter.setItems(items)
            adapter = this@BackupOptionsFragment.adapter
        }

        // Navigation happens only when getContentIfNotHandled returns a value. The destination's
        // name becomes the dialog's backupType argument.
        viewModel.interstitialDestination.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { value ->
                findNavController().navigate(BackupOptionsFragmentDirections.toRewardDialog(value.name))
            }
        })

        viewModel.destinationEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { value ->
                findNavController().navigate(BackupOptionsFragmentDirections.toBackupDialog(value.name))
            }
        })

        viewModel.restoreSucceeded.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                findNavController().navigate(BackupOptionsFragmentDirections.toRestoreDialog())
            }
        })

        viewModel.restoreFailed.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                findNavController().navigate(BackupOptionsFragmentDirections.toRestoreResume())
            }
        })

        // The string is parsed with BackupDestination.valueOf, so it must be exactly a constant
        // name, or valueOf throws IllegalArgumentException. Constants other than the two below do
        // nothing.
        onDialogResult<String>("backupType") { backupType ->
            when (BackupDestination.valueOf(backupType)) {
                BackupDestination.GOOGLE_DRIVE -> {
                    findNavController().navigate(BackupOptionsFragmentDirections.toBackup())
                }
                BackupDestination.APP_SERVER -> {
                    findNavController().navigate(BackupOptionsFragmentDirections.toAppServerBackup())
                }
                else -> Unit
            }
        }

        // The Boolean value itself is ignored, so any result under this key opens the restore
        // screen.
        onDialogResult<Boolean>("OPEN_RESTORE") {
            findNavController().navigate(BackupOptionsFragmentDirections.toRestore())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
