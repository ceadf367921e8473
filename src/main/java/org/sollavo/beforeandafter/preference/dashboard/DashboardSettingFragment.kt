/*
 * Lists the dashboard items in a RecyclerView with a SelectionTracker and saves the selected keys
 * through an injected DashboardPresenter. The presenter is attached last in onViewCreated and
 * fills the list through showItems and showHiddenIndices. Save passes the selection to
 * applySelection, shows a toast and leaves the screen.
 */
package org.sollavo.beforeandafter.preference.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import javax.inject.Inject

/**
 * Chooses which dashboard cards are shown: a selected row is a shown card.
 */
class DashboardSettingFragment : DaggerFragment(), DashboardView {

    @Inject
    lateinit var presenter: DashboardPresenter

    private lateinit var adapter: DashboardItemAdapter
    private lateinit var tracker: SelectionTracker<Long>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dashboard_setting_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.dashboardItemList)!!
        adapter = DashboardItemAdapter(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // The adapter binds rows only once the tracker is in place.
        tracker = SelectionTracker.Builder(
            "dashboard_items", recyclerView, StableIdKeyProvider(recyclerView),
            DashboardItemDetailsLookup(recyclerView), StorageStrategy.createLongStorage()
        ).build()
        adapter.selectionTracker = tracker
        view.findViewById<View>(R.id.saveButton)!!.setOnClickListener {
            // Applied before popBackStack, so the presenter has the selection before the screen
            // leaves.
            presenter.applySelection(tracker.selection.map { it.toInt() })
            Toast.makeText(requireContext(), R.string.toast_saved, Toast.LENGTH_LONG).show()
            findNavController().popBackStack()
        }
        // Attached only after adapter and tracker exist, since the presenter's calls to showItems
        // or showHiddenIndices read those lateinit fields.
        presenter.onResult(this)
    }

    override fun onDestroyView() {
        presenter.onComplete()
        super.onDestroyView()
    }

    override fun showItems(items: List<DashboardItem>) {
        adapter.items = items
        // Rebinds every row, since the whole list is replaced.
        adapter.notifyDataSetChanged()
    }

    override fun showHiddenIndices(indices: List<Int>) {
        // Each index becomes a Long key, the same key type the tracker uses for rows, so those
        // rows show as selected.
        indices.forEach { tracker.select(it.toLong()) }
    }
}
