/*
 * Stores a new PIN under PIN_CODE only after the same digits arrive in two consecutive
 * onPinComplete calls. firstPin carries the first entry across those calls, and the title shows
 * which round is expected.
 */
package org.sollavo.beforeandafter.shared.pin

import android.os.Bundle
import android.widget.Toast
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

/**
 * Sets the PIN: it is entered twice, and a mismatch starts over. The left key cancels.
 */
class PinSettingActivity : PinActivity() {
    /**
     * Null while waiting for the first entry, then holds that entry until the confirming one
     * arrives.
     */
    private var firstPin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.pin_enter_new)
    }

    override fun onLeftKeyPressed() {
        finish()
    }

    override fun onPinComplete(pin: String) {
        val first = firstPin
        // The entry is cleared in every branch, so the next round always starts empty.
        clearPin()
        when {
            first == null -> {
                firstPin = pin
                setTitle(R.string.pin_enter_again)
            }
            first == pin -> {
                Preferences.setString(this, PreferenceKeys.PIN_CODE, pin)
                Toast.makeText(this, R.string.toast_saved, Toast.LENGTH_LONG).show()
                setResult(RESULT_OK)
                finish()
            }
            else -> {
                // For example, 1234 then 1243 drops 1234, and the next complete PIN counts as a
                // first entry again.
                firstPin = null
                setTitle(R.string.pin_enter_new)
                Toast.makeText(this, R.string.pin_mismatch, Toast.LENGTH_LONG).show()
            }
        }
    }
}
