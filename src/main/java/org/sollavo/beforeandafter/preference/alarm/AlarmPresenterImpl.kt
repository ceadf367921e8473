/*
 * State is read from preferences on every access. Turning the reminder on goes through
 * AlarmSettingPresenterImpl, the same path the reminder prompt uses; turning it off clears the
 * flag and cancels the alarm here.
 */
package org.sollavo.beforeandafter.preference.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.sollavo.beforeandafter.alarm.AlarmSettingPresenterImpl
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

/**
 * The reminder settings screen's presenter: the stored state, and turning the daily reminder on
 * at a time or off.
 */
class AlarmPresenterImpl {
    lateinit var context: Context

    val isEnabled: Boolean
        get() = Preferences.getBoolean(context, PreferenceKeys.ALARM_ENABLED)
    /**
     * Defaults to 20 when no hour is stored.
     */
    val hour: Int
        get() = Preferences.getInt(context, PreferenceKeys.ALARM_HOUR_OF_DAY, 20)
    val minute: Int
        get() = Preferences.getInt(context, PreferenceKeys.ALARM_MINUTE)

    /** Stores the time and schedules the reminder, as the reminder prompt does. */
    fun enable(hour: Int, minute: Int) {
        // A new AlarmSettingPresenterImpl is made on every call and given this presenter's
        // context.
        AlarmSettingPresenterImpl().also { it.context = context }.saveAlarm(hour, minute)
    }

    fun disable() {
        Preferences.setBoolean(context, PreferenceKeys.ALARM_ENABLED, false)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // AlarmManager.cancel removes an alarm whose PendingIntent matches this one: request code
        // 0 and an Intent for AlarmBroadcastReceiver.
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, Intent(context, AlarmBroadcastReceiver::class.java), 0))
    }
}
