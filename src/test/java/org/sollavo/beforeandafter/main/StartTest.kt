/*
 * Checks what a start of MainActivity leads to, based on the first-run and reminder-prompt
 * preferences. Without a finished first run, the activity hands off to InitialSettingsActivity.
 * With it, each bottom item puts its own fragment first in the NavHostFragment. The reminder
 * prompt appears on start until it is accepted or dismissed for good. The prompt test builds
 * several activities in a row; each one reads the preferences the previous one left behind.
 */
package org.sollavo.beforeandafter.main

import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sollavo.beforeandafter.BeforeAndAfterApp
import org.sollavo.beforeandafter.InitialSettingsActivity
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.alarm.AlarmSettingDialogFragment
import org.sollavo.beforeandafter.dashboard.DashboardFragment
import org.sollavo.beforeandafter.graph.GraphFragment
import org.sollavo.beforeandafter.preference.PreferenceFragment
import org.sollavo.beforeandafter.record.RecordFragment
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theFirstRunAsksForTheUnitsFirst() {
        // The manifest's application class is what Robolectric builds.
        assertTrue(context is BeforeAndAfterApp)
        // INITIAL_SETTINGS_DONE is not set, so MainActivity finishes and starts
        // InitialSettingsActivity instead.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(InitialSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachBottomDestinationOpensItsScreen() {
        Preferences.setBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE, true)
        // Set so that the reminder prompt does not appear during navigation.
        Preferences.setBoolean(context, PreferenceKeys.NEVER_DISPLAY_ALARM_SETTING_DIALOG, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // mapOf keeps insertion order, and RecordFragment comes last because it is already the
        // start screen (checked below), so every selection is an actual change.
        val screens = mapOf(
            R.id.graphFragment to GraphFragment::class.java,
            R.id.dashboardFragment to DashboardFragment::class.java,
            R.id.preferenceFragment to PreferenceFragment::class.java,
            R.id.recordFragment to RecordFragment::class.java,
        )
        assertEquals(RecordFragment::class.java, navHost.childFragmentManager.primaryNavigationFragment!!.javaClass)
        screens.forEach { (item, screen) ->
            bottomBar.selectedItemId = item
            // Navigation runs as queued work, so the looper is idled before the shown fragment is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, navHost.childFragmentManager.primaryNavigationFragment!!.javaClass)
        }
    }

    @Test
    fun theReminderPromptSchedulesTheReminderOrStaysAwayForGood() {
        // NEVER_DISPLAY_ALARM_SETTING_DIALOG is left unset, so the prompt appears on start.
        Preferences.setBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = activity.supportFragmentManager.findFragmentByTag("alarm_setting") as AlarmSettingDialogFragment
        (prompt.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Preferences.getBoolean(context, PreferenceKeys.ALARM_ENABLED))
        assertTrue(shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm() != null)

        // Turned off again; the next start shows the prompt once more.
        Preferences.setBoolean(context, PreferenceKeys.ALARM_ENABLED, false)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val second = again.supportFragmentManager.findFragmentByTag("alarm_setting") as AlarmSettingDialogFragment
        (second.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Preferences.getBoolean(context, PreferenceKeys.NEVER_DISPLAY_ALARM_SETTING_DIALOG))
        val third = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, third.supportFragmentManager.findFragmentByTag("alarm_setting"))
    }
}
