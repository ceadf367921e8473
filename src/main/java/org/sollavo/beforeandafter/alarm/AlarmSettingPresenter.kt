/*
 * Contract for saving the daily alarm time or suppressing the dialog.
 */
package org.sollavo.beforeandafter.alarm

import org.sollavo.beforeandafter.shared.ResultCallback

interface AlarmSettingPresenter : ResultCallback<AlarmSettingView> {
    fun saveAlarm(hour: Int, minute: Int)
    fun neverShowDialog()
}
