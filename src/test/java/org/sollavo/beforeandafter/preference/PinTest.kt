/*
 * Drives the PIN screens through their on-screen keypad under Robolectric, then checks what ends
 * up in Preferences and whether the activity finishes. Both tests enter digits through the type
 * helper, which clicks keypad buttons the way a user would. Setting a PIN needs two matching
 * entries, and the lock screen compares what is typed with a PIN stored beforehand.
 */
package org.sollavo.beforeandafter.preference

import android.app.Activity
import android.widget.GridLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.pin.PinActivity
import org.sollavo.beforeandafter.shared.pin.PinLockActivity
import org.sollavo.beforeandafter.shared.pin.PinSettingActivity
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

@RunWith(RobolectricTestRunner::class)
class PinTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun PinActivity.type(pin: String) {
        val grid = findViewById<GridLayout>(R.id.gridLayout)
        // Each character picks the grid child whose tag matches. '1' to '9' use their own value
        // and '0' uses 11, so "2580" clicks tags 2, 5, 8 and 11. first() throws if no child
        // carries the tag.
        pin.forEach { digit ->
            val tag = if (digit == '0') 11 else digit - '0'
            (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.tag == tag }.performClick()
        }
    }

    @Test
    fun aPinIsSetOnlyWhenEnteredTwiceAlike() {
        val activity = Robolectric.buildActivity(PinSettingActivity::class.java).setup().get()
        activity.type("1234")
        activity.type("5678")
        // A second entry that differs stores nothing and sends the screen back to asking for a new
        // PIN.
        assertNull(Preferences.getString(context, PreferenceKeys.PIN_CODE))
        assertEquals(context.getString(R.string.pin_enter_new), activity.title)
        assertFalse(activity.isFinishing)

        activity.type("2580")
        activity.type("2580")
        assertEquals("2580", Preferences.getString(context, PreferenceKeys.PIN_CODE))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLockOpensOnlyForTheStoredPin() {
        Preferences.setString(context, PreferenceKeys.PIN_CODE, "2580")
        val activity = Robolectric.buildActivity(PinLockActivity::class.java).setup().get()
        // A wrong PIN leaves the lock unfinished, and the digits typed so far are cleared.
        activity.type("1111")
        assertFalse(activity.isFinishing)
        assertEquals("", activity.pin)

        activity.type("2580")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
