package org.sollavo.beforeandafter.record

/**
 * Presenter of the record list; attach starts loading the records into the view.
 */
interface RecordPresenter {
    fun detach()
    fun attach(view: RecordView)
    fun stop()
    fun onTimeChanged(time: Long)
}
