/*
 * Checks the daily reminder against Robolectric's shadow AlarmManager and NotificationManager. The
 * presenter schedules and cancels a repeating alarm, and the boot receiver creates the alarm again
 * only when Preferences say the reminder is on. The alarm receiver posts the notification. The
 * shadows are read directly, so no real time has to pass.
 */
package org.sollavo.beforeandafter.preference

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.preference.alarm.AlarmBroadcastReceiver
import org.sollavo.beforeandafter.preference.alarm.BootReceiver
import org.sollavo.beforeandafter.preference.alarm.AlarmPresenterFactory
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system alarm service. Its nextScheduledAlarm is null when nothing is pending,
     * and both tests rely on that.
     */
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun reminderIsScheduledDailyAndCancelled() {
        val presenter = AlarmPresenterFactory.create { context }.get()
        presenter.enable(7, 30)
        assertTrue(presenter.isEnabled)
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The trigger time is turned back into a calendar so that hour and minute are checked in
        // the local time zone. A 7:30 reminder must come out as 7 and 30 and must never lie in the
        // past.
        val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, time.get(Calendar.MINUTE))
        assertTrue(time.timeInMillis >= System.currentTimeMillis())

        presenter.disable()
        assertFalse(presenter.isEnabled)
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun bootReArmsOnlyAnEnabledReminder() {
        // With no ALARM_ENABLED stored, a boot must schedule nothing.
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(alarms.nextScheduledAlarm)

        Preferences.setBoolean(context, PreferenceKeys.ALARM_ENABLED, true)
        // Only the hour is stored here, and only the hour of the scheduled time is checked.
        Preferences.setInt(context, PreferenceKeys.ALARM_HOUR_OF_DAY, 21)
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        val time = Calendar.getInstance().apply { timeInMillis = alarms.nextScheduledAlarm!!.triggerAtMs }
        assertEquals(21, time.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun theAlarmPostsTheReminder() {
        // An empty intent is enough here. single() fails unless exactly one notification was
        // posted.
        AlarmBroadcastReceiver().onReceive(context, Intent())
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(context.getString(R.string.alarm_notification_text), shadowOf(notifications.single()).contentText)
    }
}
