/*
 * Binds the dashboard item list into a RecyclerView whose rows show each item's title. A row is
 * marked activated when the attached SelectionTracker holds it. Each row's stable id is its
 * position, and the view holder reports that id as its selection key, so selection keys equal list
 * positions.
 */
package org.sollavo.beforeandafter.preference.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import org.sollavo.beforeandafter.R

internal class DashboardItemAdapter(private val context: Context) :
    RecyclerView.Adapter<DashboardItemAdapter.ViewHolder>() {

    var items: List<DashboardItem> = ArrayList()
    /**
     * This must be assigned before rows bind, because while it is null onBindViewHolder skips
     * bind, leaving rows with their inflated text and state.
     */
    var selectionTracker: SelectionTracker<Long>? = null

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.dashboard_setting_item, parent, false
                )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        selectionTracker?.let {
            // The position doubles as the key because getItemId returns the position; for example,
            // row 2 shows as selected when the tracker holds key 2L.
            holder.bind(item, it.isSelected(position.toLong()))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long = position.toLong()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.text)

        fun bind(value: DashboardItem, isSelected: Boolean) {
            title.text = context.getString(value.title)
            // Selection is shown through the row's activated state.
            itemView.isActivated = isSelected
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> {
            return object : ItemDetailsLookup.ItemDetails<Long>() {
                override fun getPosition(): Int = absoluteAdapterPosition
                override fun getSelectionKey(): Long = itemId
                /**
                 * Any point of the row counts as a selection hotspot.
                 */
                override fun inSelectionHotspot(e: MotionEvent): Boolean = true
            }
        }
    }
}
