/*
 * Shows the scale fragment in its container. Once that fragment posts the units-saved result, this
 * screen starts MainActivity and finishes itself.
 */
package org.sollavo.beforeandafter

import android.content.Intent
import android.os.Bundle
import dagger.android.support.DaggerAppCompatActivity
import org.sollavo.beforeandafter.main.MainActivity
import org.sollavo.beforeandafter.preference.editscale.EditScaleFragment

/**
 * The first-run screen: the units are chosen before anything else, then the main screen opens.
 */
class InitialSettingsActivity : DaggerAppCompatActivity() {

    lateinit var editScaleFragment: EditScaleFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_settings)
        setTitle(R.string.units_title)
        // After recreation the fragment manager restores the fragment already in the container, so
        // the replace runs only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, editScaleFragment).commit()
        }
        // Registered on every creation, since a listener tied to this lifecycle ends when the
        // activity is destroyed.
        supportFragmentManager.setFragmentResultListener(EditScaleFragment.UNITS_SAVED, this) { _, _ ->
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
