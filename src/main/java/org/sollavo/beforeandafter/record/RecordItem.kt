package org.sollavo.beforeandafter.record

import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.util.WeightConverter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One row of the record list: the body-fat rate with the front photo first, then the weight in
 * the chosen unit with the side photo; each sub-value is the change since the previous record.
 */
class RecordItem(record: Record, previous: Record?, weightConverter: WeightConverter) {
    val title: String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(record.date))
    val label: String = SimpleDateFormat("EEE").format(Date(record.date))
    val detail: String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(record.date))
    val memo: String = record.memo
    val firstImagePath: String? = record.frontImagePath
    val secondImagePath: String? = record.sideImagePath
    val firstValue: Float = record.rate
    val secondValue: Float = weightConverter.toDisplayUnit(record.weight)
    val firstSubValue: Float? = change(record.rate, previous?.rate)
    val secondSubValue: Float? = change(record.weight, previous?.weight)?.let { weightConverter.toDisplayUnit(it) }

    private fun change(value: Float, previousValue: Float?): Float? =
        if (previousValue == null || previousValue <= 0f || value <= 0f) null else value - previousValue
}
