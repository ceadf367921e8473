/*
 * Presenter contract for the dashboard view, adding a reload call.
 */
package org.sollavo.beforeandafter.dashboard

import org.sollavo.beforeandafter.shared.ResultCallback

interface DashboardPresenter : ResultCallback<DashboardView> {
    fun reload()
}
