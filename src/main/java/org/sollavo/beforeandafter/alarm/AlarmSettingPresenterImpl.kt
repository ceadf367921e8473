/*
 * Persists the chosen alarm time, schedules a daily repeating broadcast to AlarmBroadcastReceiver
 * and records the never-show choice. saveAlarm writes the enabled flag, hour and minute to
 * Preferences, then schedules the alarm, enables BootReceiver and shows a toast. The attached view
 * is held only between onResult, which also tracks that the dialog appeared, and onComplete.
 */
package org.sollavo.beforeandafter.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.preference.alarm.AlarmBroadcastReceiver
import org.sollavo.beforeandafter.preference.alarm.BootReceiver
import org.sollavo.beforeandafter.shared.util.EventTracker
import org.sollavo.beforeandafter.shared.util.Preferences
import java.util.Calendar
import javax.inject.Inject

/**
 * Presenter responsible for handling the alarm setting
 */
class AlarmSettingPresenterImpl : AlarmSettingPresenter {

    @Inject
    lateinit var context: Context

    private var view: AlarmSettingView? = null

    /**
     * Sets BootReceiver to the enabled state; DONT_KILL_APP keeps the running app alive while the
     * component setting changes.
     */
    private fun setBootReceiverEnabled(enabled: Boolean) {
        val receiver = ComponentName(context, BootReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP)
    }

    internal fun scheduleAlarm(hour: Int, minute: Int) {
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.let { alarmManager ->
            val intent = Intent(context, AlarmBroadcastReceiver::class.java)
            // Request code 0 with the same intent yields a matching PendingIntent on each call, so
            // the cancel below removes any alarm set by an earlier save before the new one is
            // scheduled.
            val pIntent = PendingIntent.getBroadcast(context, 0, intent, 0)

            pIntent?.let {
                alarmManager.cancel(pIntent)

                val oneDay = 24 * 60 * 60 * 1000

                val alarmTime = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                }

                // If today's chosen time has already passed, the first alarm moves one day ahead,
                // e.g. at 21:00 a 07:30 choice first fires at 07:30 tomorrow.
                if (alarmTime.timeInMillis < System.currentTimeMillis()) {
                    alarmTime.timeInMillis =  alarmTime.timeInMillis + oneDay
                }

                // Inexact repeating lets the system shift delivery times; RTC_WAKEUP uses
                // wall-clock time and wakes the device.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, oneDay.toLong(), pIntent)
                EventTracker(context).track(EventTracker.Event.ALARM_ENABLE)
            }
        }
    }

    override fun onComplete() {
        view = null
    }

    override fun onResult(view: AlarmSettingView) {
        this.view = view
        EventTracker(context).track(EventTracker.Event.ALARM_DIALOG_APPEAR)
    }

    override fun saveAlarm(hour: Int, minute: Int) {
        Preferences.setBoolean(context, Preferences.PreferenceKeys.ALARM_ENABLED, true)
        Preferences.setInt(context, Preferences.PreferenceKeys.ALARM_HOUR_OF_DAY, hour)
        Preferences.setInt(context, Preferences.PreferenceKeys.ALARM_MINUTE, minute)

        // schedule an alert
        scheduleAlarm(hour, minute)

        // user asked for alarm, so enable Boot Receiver
        setBootReceiverEnabled(true)

        Toast.makeText(context, context.getString(R.string.toast_saved), Toast.LENGTH_LONG).show()
    }

    override fun neverShowDialog() {
        Preferences.setBoolean(context, Preferences.PreferenceKeys.NEVER_DISPLAY_ALARM_SETTING_DIALOG, true)
    }
}
