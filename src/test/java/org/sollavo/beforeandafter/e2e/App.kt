/*
 * Helpers for the end-to-end tests, all driving a Robolectric MainActivity on its main looper.
 * startApp writes its preference flags before the activity is built. Each action helper ends with
 * idle, so work it posted, such as fragment transactions, has run before the test inspects the
 * screen.
 */
package org.sollavo.beforeandafter.e2e

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.main.MainActivity
import org.sollavo.beforeandafter.shared.awaitMain
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

/** The app as a returning user starts it: past the first-run screen and the reminder prompt. */
fun startApp(): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    Preferences.setBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE, true)
    Preferences.setBoolean(context, PreferenceKeys.NEVER_DISPLAY_ALARM_SETTING_DIALOG, true)
    // setup() carries the activity through create, start and resume, so its views and navigation
    // host exist when it is returned.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun MainActivity.tab(item: Int) {
    // Setting selectedItemId runs the same selection listener a tap would, so the app navigates as
    // if the user chose the tab.
    findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
    idle()
}

/** The screen the navigation graph shows now. */
fun MainActivity.screen(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** Waits, running the main looper, until the shown screen is of type [T]. */
inline fun <reified T : Fragment> MainActivity.awaitScreen(): T {
    // The view check matters because a fragment can already be primary before its view exists, and
    // callers go on to use requireView.
    awaitMain { screen() is T && screen().view != null }
    return screen() as T
}

fun Fragment.click(id: Int) {
    requireView().findViewById<android.view.View>(id).performClick()
    idle()
}
