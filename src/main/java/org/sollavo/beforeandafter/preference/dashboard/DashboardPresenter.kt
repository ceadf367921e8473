/*
 * A presenter that gets its view through the result callback and stores the user's dashboard
 * selection.
 */
package org.sollavo.beforeandafter.preference.dashboard

import org.sollavo.beforeandafter.shared.ResultCallback

interface DashboardPresenter : ResultCallback<DashboardView> {
    fun applySelection(selectedIndices: List<Int>)
}
