/*
 * Finds the row under a touch event and returns that row's selection details from its view holder,
 * or null when no row lies under the touch point. The cast assumes every child holder of this
 * RecyclerView is a DashboardItemAdapter.ViewHolder.
 */
package org.sollavo.beforeandafter.preference.dashboard

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

internal class DashboardItemDetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            val holder =
                recyclerView.getChildViewHolder(view) as DashboardItemAdapter.ViewHolder
            return holder.getItemDetails()
        }
        return null
    }
}
