/*
 * Holds one sample: a millisecond timestamp and its measured value.
 */
package org.sollavo.beforeandafter.graph

data class DataPoint (val time: Long, val value: Float) {
    override fun toString(): String = "Data(time=" + time + ", value=" + value + ")"
}
