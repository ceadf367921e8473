/*
 * Typed read and write helpers over the default SharedPreferences, where each key is the name of a
 * PreferenceKeys constant, so no caller spells a key as a raw string. Each call looks the
 * preferences up from the given Context. Writes go through apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package org.sollavo.beforeandafter.shared.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's settings, kept in the default SharedPreferences under each key's name.
 */
object Preferences {

    /**
     * Only the constant names are stored, so the order can change freely. Renaming a constant
     * leaves values saved under the old name unreachable.
     */
    enum class PreferenceKeys {
        GRAPH_SELECTION,
        CAMERA_TIMER_SECONDS,
        WEIGHT_UNIT,
        HEIGHT_UNIT,
        ALARM_ENABLED,
        ALARM_HOUR_OF_DAY,
        ALARM_MINUTE,
        NEVER_DISPLAY_ALARM_SETTING_DIALOG,
        AD_FREE,
        GOAL_WEIGHT,
        HEIGHT,
        PIN_CODE,
        INITIAL_SETTINGS_DONE,
        DRIVE_ROOT_URL,
        HIDE_WEIGHT_PROGRESS,
        HIDE_WEIGHT_TENDENCY,
        HIDE_BMI,
        HIDE_BODY_FAT_PROGRESS,
        HIDE_BODY_FAT_TENDENCY,
        HIDE_FRONT_PHOTO_SUMMARY_BY_WEIGHT,
        HIDE_SIDE_PHOTO_SUMMARY_BY_WEIGHT,
        HIDE_OTHER1_PHOTO_SUMMARY_BY_WEIGHT,
        HIDE_OTHER2_PHOTO_SUMMARY_BY_WEIGHT,
        HIDE_OTHER3_PHOTO_SUMMARY_BY_WEIGHT,
        HIDE_FRONT_PHOTO_SUMMARY_BY_BODY_FAT,
        HIDE_SIDE_PHOTO_SUMMARY_BY_BODY_FAT,
        HIDE_OTHER1_PHOTO_SUMMARY_BY_BODY_FAT,
        HIDE_OTHER2_PHOTO_SUMMARY_BY_BODY_FAT,
        HIDE_OTHER3_PHOTO_SUMMARY_BY_BODY_FAT,
    }

    private fun preferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A missing key returns defaultValue. A key stored with another type makes SharedPreferences
     * throw ClassCastException, and the other getters share that behaviour.
     */
    fun getInt(context: Context, key: PreferenceKeys, defaultValue: Int = 0): Int =
        preferences(context).getInt(key.name, defaultValue)

    fun setInt(context: Context, key: PreferenceKeys, value: Int) {
        preferences(context).edit().putInt(key.name, value).apply()
    }

    fun getBoolean(context: Context, key: PreferenceKeys, defaultValue: Boolean = false): Boolean =
        preferences(context).getBoolean(key.name, defaultValue)

    fun setBoolean(context: Context, key: PreferenceKeys, value: Boolean) {
        preferences(context).edit().putBoolean(key.name, value).apply()
    }

    fun getFloat(context: Context, key: PreferenceKeys, defaultValue: Float = 0f): Float =
        preferences(context).getFloat(key.name, defaultValue)

    fun setFloat(context: Context, key: PreferenceKeys, value: Float) {
        preferences(context).edit().putFloat(key.name, value).apply()
    }

    /**
     * Null when the key was never written or was removed through setString with null.
     */
    fun getString(context: Context, key: PreferenceKeys): String? =
        preferences(context).getString(key.name, null)

    /** A null value removes the key. */
    fun setString(context: Context, key: PreferenceKeys, value: String?) {
        preferences(context).edit().putString(key.name, value).apply()
    }
}
