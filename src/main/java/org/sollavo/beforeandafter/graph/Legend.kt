/*
 * Pairs a series name with its color for the graph legend.
 */
package org.sollavo.beforeandafter.graph

data class Legend(val name: String, val color: Int) {}
