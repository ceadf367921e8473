/*
 * The steps run in a set order. A first run goes straight to InitialSettingsActivity. Otherwise
 * the layout and bottom navigation are set up, and on a fresh start the PIN screen comes first
 * when a PIN is stored. Only an unlocked or unprotected start reaches the reminder prompt. The
 * lateinit fields must be set before onCreate reads mainViewModel.
 */
package org.sollavo.beforeandafter.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.android.support.DaggerAppCompatActivity
import org.sollavo.beforeandafter.InitialSettingsActivity
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.alarm.AlarmSettingDialogFragment
import org.sollavo.beforeandafter.shared.pin.PinLockActivity
import org.sollavo.beforeandafter.shared.view.dialog.DialogScreen
import org.sollavo.beforeandafter.shared.view.screen.MainScreen

/**
 * The main screen: the record list, graph, dashboard and settings behind a bottom bar. The units
 * screen comes first on the first run, the PIN screen when a PIN is set, then the reminder prompt.
 */
class MainActivity : DaggerAppCompatActivity() {

    lateinit var alarmSettingDialogFragment: AlarmSettingDialogFragment
    lateinit var mainScreen: MainScreen
    lateinit var dialogScreen: DialogScreen
    lateinit var mainViewModel: MainViewModel

    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires. Any result other than RESULT_OK, such as backing out of the PIN screen, closes the
     * app screen.
     */
    private val unlock = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) offerReminder() else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing here skips the layout and navigation setup, so nothing below runs on the first
        // run.
        if (mainViewModel.needsInitialSettings()) {
            startActivity(Intent(this, InitialSettingsActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        val navController = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        val bottomBar = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        NavigationUI.setupWithNavController(bottomBar, navController)
        // Building AppBarConfiguration from the bottom menu makes every tab top-level, so no tab
        // shows an Up arrow.
        NavigationUI.setupActionBarWithNavController(this, navController, AppBarConfiguration(bottomBar.menu))
        // On recreation, such as rotation, savedInstanceState is non-null, so the PIN screen and
        // reminder prompt are not shown again.
        if (savedInstanceState == null) {
            if (mainViewModel.isPinLocked()) {
                unlock.launch(Intent(this, PinLockActivity::class.java))
            } else {
                offerReminder()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHost = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        // Falls back to the default when the navigation controller has nothing to go up to.
        return navHost.navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun offerReminder() {
        if (mainViewModel.shouldOfferReminder()) {
            alarmSettingDialogFragment.show(supportFragmentManager, "alarm_setting")
        }
    }
}
