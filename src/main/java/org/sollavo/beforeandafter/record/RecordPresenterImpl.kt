package org.sollavo.beforeandafter.record

import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordRepository

internal class RecordPresenterImpl(
        private val recordRepository: RecordRepository
) : RecordPresenter {
    var view: RecordView? = null
        private set

    override fun detach() {
        view = null
    }

    override fun attach(view: RecordView) {
        this.view = view
        // Loading starts only after the view is stored, so the result callback has a target.
        loadRecords()
    }

    override fun stop() {
        view?.stop()
    }

    override fun onTimeChanged(time: Long) {
        view?.showTime(time)
    }

    fun loadRecords() {
        // The callback checks the view each time because detach may clear it before records
        // arrive.
        recordRepository.getAll {
            when {
                it.isEmpty() -> view?.showEmpty()
                else -> {
                    view?.hideEmpty()
                    // newest first
                    view?.showRecords(it.sortedWith(RecordsByDurationComparator()))
                }
            }
        }
    }

    private class RecordsByDurationComparator : Comparator<Record> {
        override fun compare(o1: Record, o2: Record): Int {
            // Negating dates puts larger dates first, e.g. dates 5 and 9 sort as 9, 5.
            return compareValues(-o1.date, -o2.date)
        }
    }
}
