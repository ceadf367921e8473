/*
 * Groups a series of points with its color and value-scale side.
 */
package org.sollavo.beforeandafter.graph

data class DataSet(val type: Side, val dataList: List<DataPoint>, val color: Int) {}
