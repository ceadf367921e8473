/*
 * Renders backup history entries in a RecyclerView, one row per BackupHistory. ListAdapter diffs
 * each submitted list with diffCallback, matching rows by historyId and redrawing a row only when
 * equals reports a change. onCreateViewHolder inflates item_backup_history through the holder's
 * factory. onBindViewHolder then fills the created time, a description and a colored status label,
 * all chosen from the entry's type.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.binding.BackupHistoryItemBindingBase
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupHistory
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupJob

class AppServerBackupHistoryAdapter :
    ListAdapter<BackupHistory, AppServerBackupHistoryAdapter.HistoryViewHolder>(diffCallback) {

    /**
     * One formatter per adapter, with a medium date and a short time in the default locale, reused
     * for every row.
     */
    private val dateFormat: DateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // createdDateTime is read as epoch milliseconds.
            createdDateTime.text = dateFormat.format(Date(item.createdDateTime))
            // A FAILURE stage shows its failureReason. Every other stage fills the template with
            // four counts in this order: total records, complete records, total photos, complete
            // photos.
            description.text = when (item.type) {
                BackupJob.BackupStage.FAILURE -> item.failureReason
                else -> root.context.getString(R.string.app_server_back_up_progress_template).format(
                    item.totalRecordCount,
                    item.completeRecordCount,
                    item.totalPhotoCount,
                    item.completePhotoCount
                )
            }
            // Stages not listed get an empty string, so a recycled row never keeps the previous
            // row's label.
            latestStatus.text = when (item.type) {
                BackupJob.BackupStage.RECORD_DATA_SAVED -> root.context.getString(R.string.record_saved)
                BackupJob.BackupStage.PHOTO_UPLOADED -> root.context.getString(R.string.photo_saved)
                BackupJob.BackupStage.SUCCESS -> root.context.getString(R.string.app_server_back_up_success)
                BackupJob.BackupStage.FAILURE -> root.context.getString(R.string.app_server_back_up_failure)
                BackupJob.BackupStage.CANCELLED -> root.context.getString(R.string.cancel)
                BackupJob.BackupStage.START -> root.context.getString(R.string.start)
                BackupJob.BackupStage.RESUME -> root.context.getString(R.string.resume)
                else -> ""
            }
            // The color is set on every bind, because a recycled view otherwise keeps its last
            // color. Record and photo stages are highlighted, and all others are black.
            latestStatus.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    when (item.type) {
                        BackupJob.BackupStage.RECORD_DATA_SAVED -> R.color.colorAccent
                        BackupJob.BackupStage.PHOTO_UPLOADED -> R.color.red
                        else -> R.color.black
                    }
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder.create(parent)
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    class HistoryViewHolder(val binding: BackupHistoryItemBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        companion object HistoryViewHolderFactory {
            fun create(
                parent: ViewGroup
            ): HistoryViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself, while
                // passing parent still yields the right layout params.
                return HistoryViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_backup_history,
                        parent,
                        false
                    )
                )
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BackupHistory>() {
            override fun areItemsTheSame(oldItem: BackupHistory, newItem: BackupHistory): Boolean {
                // Identity is historyId, so an entry whose other fields change is treated as the
                // same row and redrawn in place.
                return oldItem.historyId == newItem.historyId
            }

            override fun areContentsTheSame(
                oldItem: BackupHistory,
                newItem: BackupHistory
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
