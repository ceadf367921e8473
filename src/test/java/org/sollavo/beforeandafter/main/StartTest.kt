package org.sollavo.beforeandafter.main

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
        assertTrue(context is BeforeAndAfterApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(InitialSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachBottomDestinationOpensItsScreen() {
        Preferences.setBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE, true)
        Preferences.setBoolean(context, PreferenceKeys.NEVER_DISPLAY_ALARM_SETTING_DIALOG, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val screens = mapOf(
            R.id.graphFragment to GraphFragment::class.java,
            R.id.dashboardFragment to DashboardFragment::class.java,
            R.id.preferenceFragment to PreferenceFragment::class.java,
            R.id.recordFragment to RecordFragment::class.java,
        )
        assertEquals(RecordFragment::class.java, navHost.childFragmentManager.primaryNavigationFragment!!.javaClass)
        screens.forEach { (item, screen) ->
            bottomBar.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, navHost.childFragmentManager.primaryNavigationFragment!!.javaClass)
        }
    }
}
