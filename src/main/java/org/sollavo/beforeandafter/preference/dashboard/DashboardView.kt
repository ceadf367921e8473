/*
 * The view side of the dashboard settings, which receives the item list and then a list of item
 * positions.
 */
package org.sollavo.beforeandafter.preference.dashboard

interface DashboardView {
    fun showItems(items: List<DashboardItem>)
    fun showHiddenIndices(indices: List<Int>)
}
