/*
 * Checks an entered PIN against the one stored under PIN_CODE, the key PinSettingActivity writes.
 * Only a match sets RESULT_OK. Leaving by the left key sets no result, so the caller gets the
 * activity's default canceled result.
 */
package org.sollavo.beforeandafter.shared.pin

import android.os.Bundle
import android.widget.Toast
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

/**
 * Asks for the stored PIN and finishes with RESULT_OK once it is entered; the left key gives up.
 */
class PinLockActivity : PinActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.pin_enter)
    }

    override fun onLeftKeyPressed() {
        finish()
    }

    override fun onPinComplete(pin: String) {
        // With no PIN stored, getString returns null, which no entered string equals, so every
        // attempt counts as wrong.
        if (pin == Preferences.getString(this, PreferenceKeys.PIN_CODE)) {
            setResult(RESULT_OK)
            finish()
        } else {
            clearPin()
            Toast.makeText(this, R.string.pin_wrong, Toast.LENGTH_LONG).show()
        }
    }
}
