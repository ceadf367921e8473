/*
 * The receiver reacts only to boot completion while the reminder is on, and then schedules the
 * reminder again at the stored hour and minute.
 */
package org.sollavo.beforeandafter.preference.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.sollavo.beforeandafter.alarm.AlarmSettingPresenterImpl
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

/**
 * Alarms do not survive a reboot, so the reminder is scheduled again when it is on.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions, or a reminder that is off, leave everything untouched.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED || !Preferences.getBoolean(context, PreferenceKeys.ALARM_ENABLED)) {
            return
        }
        // scheduleAlarm only schedules and does not store the time again, unlike the saveAlarm
        // call used when enabling.
        AlarmSettingPresenterImpl().also { it.context = context }.scheduleAlarm(
            Preferences.getInt(context, PreferenceKeys.ALARM_HOUR_OF_DAY),
            Preferences.getInt(context, PreferenceKeys.ALARM_MINUTE)
        )
    }
}
