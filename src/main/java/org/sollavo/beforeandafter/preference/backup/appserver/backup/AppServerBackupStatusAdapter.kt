/*
 * Renders backup batches as clickable rows, one per BackupStatus, and passes the tapped item to
 * onItemClickListener. ListAdapter diffs submitted lists with diffCallback, matching rows by
 * createdDateTime and redrawing them when equals differs. Each bind fills the created and updated
 * times, progress or failure text, a colored status label, and a marker shown when the batch has
 * gone seven days without an update.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.binding.BackupStatusItemBindingBase
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupStatus

class AppServerBackupStatusAdapter(
    val onItemClickListener: (item: BackupStatus) -> Unit
) : ListAdapter<BackupStatus, AppServerBackupStatusAdapter.StatusViewHolder>(diffCallback) {

    /**
     * Shared by both timestamps on every row: medium date, short time, default locale.
     */
    private val dateFormat: DateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            createdDateTime.text = dateFormat.format(Date(item.createdDateTime))
            // updatedDateTime is formatted first and then inserted into the last-updated template.
            updatedDateTime.text = root.context.getString(R.string.last_updated_template).format(
                dateFormat.format(Date(item.updatedDateTime))
            )
            // FAILURE shows the stored reason. Other states show the counts in this order: total
            // records, complete records, total photos, complete photos.
            description.text = when (item.status) {
                BackupBatch.BackupBatchState.FAILURE -> item.failureReason
                else -> root.context.getString(R.string.app_server_back_up_progress_template).format(
                    item.totalRecordCount,
                    item.completeRecordCount,
                    item.totalPhotoCount,
                    item.completePhotoCount
                )
            }
            // Unmatched states get an empty label, which also clears text left over from a
            // recycled row.
            latestStatus.text = when (item.status) {
                BackupBatch.BackupBatchState.PROCESSING -> root.context.getString(R.string.app_server_back_up_processing)
                BackupBatch.BackupBatchState.SUCCESS -> root.context.getString(R.string.app_server_back_up_success)
                BackupBatch.BackupBatchState.FAILURE -> root.context.getString(R.string.app_server_back_up_failure)
                BackupBatch.BackupBatchState.CANCELLED -> root.context.getString(R.string.cancel)
                else -> ""
            }
            // PROCESSING uses the accent color, SUCCESS uses red, and everything else is black.
            latestStatus.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    when (item.status) {
                        BackupBatch.BackupBatchState.PROCESSING -> R.color.colorAccent
                        BackupBatch.BackupBatchState.SUCCESS -> R.color.red
                        else -> R.color.black
                    }
                )
            )
            // The marker is hidden when the last update is newer than the current time minus seven
            // days. Example: for a batch updated 8 days ago, updatedDateTime is below the cutoff,
            // so expired is VISIBLE. For one updated 2 days ago it stays GONE. The cutoff is
            // computed at bind time, so a row's marker changes only when the row is rebound.
            expired.visibility = if (
                item.updatedDateTime > (Date().time - TimeUnit.DAYS.toMillis(7))
            ) View.GONE else View.VISIBLE
            // The listener is replaced on every bind so that it captures this position's item, not
            // one from an earlier binding.
            root.setOnClickListener {
                onItemClickListener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        return StatusViewHolder.create(parent)
    }

    class StatusViewHolder(val binding: BackupStatusItemBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        companion object StatusViewHolderFactory {
            fun create(
                parent: ViewGroup
            ): StatusViewHolder {
                return StatusViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_backup_status,
                        parent,
                        false
                    )
                )
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BackupStatus>() {
            override fun areItemsTheSame(oldItem: BackupStatus, newItem: BackupStatus): Boolean {
                // Row identity is the creation timestamp, so entries with equal createdDateTime
                // are matched as the same row.
                return oldItem.createdDateTime == newItem.createdDateTime
            }

            override fun areContentsTheSame(
                oldItem: BackupStatus,
                newItem: BackupStatus
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
