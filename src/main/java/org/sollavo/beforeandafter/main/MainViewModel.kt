/*
 * Each answer reads the stored preferences on every call, so it reflects changes made elsewhere
 * since the last start; context must be set first.
 */
package org.sollavo.beforeandafter.main

import android.content.Context
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

/**
 * Decides what comes in front of the main screen at start.
 */
class MainViewModel {
    lateinit var context: Context
    lateinit var repository: RecordRepository

    /** Until the first choice of units is stored. */
    fun needsInitialSettings(): Boolean = !Preferences.getBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE)

    /**
     * Locked whenever any PIN string is stored; clearing the PIN means storing null.
     */
    fun isPinLocked(): Boolean = Preferences.getString(context, PreferenceKeys.PIN_CODE) != null

    /** The reminder prompt, unless the reminder is on or the user chose never to see it. */
    fun shouldOfferReminder(): Boolean =
        !Preferences.getBoolean(context, PreferenceKeys.NEVER_DISPLAY_ALARM_SETTING_DIALOG) &&
            !Preferences.getBoolean(context, PreferenceKeys.ALARM_ENABLED)
}
