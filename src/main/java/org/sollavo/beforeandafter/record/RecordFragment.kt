package org.sollavo.beforeandafter.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.binding.RecordItemBinding
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.util.WeightConverter
import javax.inject.Inject

/**
 * The list of records, newest first; a tap opens a record, the add button a new one.
 */
class RecordFragment : DaggerFragment(), RecordView {

    @Inject
    lateinit var presenter: RecordPresenter

    private var recordList: RecyclerView? = null
    private var emptyText: TextView? = null
    private var records: List<Record> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.record_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyText = view.findViewById(R.id.emptyText)
        recordList = view.findViewById<RecyclerView>(R.id.recordList)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RecordAdapter()
        }
        view.findViewById<View>(R.id.addButton)!!.setOnClickListener {
            openRecord(0L, getString(R.string.record_add_title))
        }
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        recordList = null
        emptyText = null
        super.onDestroyView()
    }

    private fun openRecord(date: Long, title: String) {
        findNavController().navigate(
            R.id.action_recordFragment_to_editAddRecordFragment2,
            bundleOf("date" to date, "title" to title)
        )
    }

    override fun stop() {
        recordList?.stopScroll()
    }

    override fun showTime(time: Long) {
        val position = records.indexOfFirst { it.date <= time }
        if (position >= 0) {
            recordList?.scrollToPosition(position)
        }
    }

    override fun showEmpty() {
        records = emptyList()
        recordList?.adapter?.notifyDataSetChanged()
        emptyText?.visibility = View.VISIBLE
    }

    override fun hideEmpty() {
        emptyText?.visibility = View.GONE
    }

    override fun showRecords(records: List<Record>) {
        this.records = records
        recordList?.adapter?.notifyDataSetChanged()
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecordHolder>() {
        private val weightConverter = WeightConverter(requireContext())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_record, parent, false)
            return RecordHolder(RecordItemBinding.bind(view))
        }

        override fun getItemCount(): Int = records.size

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            val record = records[position]
            holder.binding.setRecord(RecordItem(record, records.getOrNull(position + 1), weightConverter))
            holder.binding.setSubtitle(weightConverter.getUnitLabel())
            holder.binding.executePendingBindings()
            holder.itemView.setOnClickListener {
                openRecord(record.date, getString(R.string.record_edit_title))
            }
        }
    }

    private class RecordHolder(val binding: RecordItemBinding) : RecyclerView.ViewHolder(binding.root)
}
