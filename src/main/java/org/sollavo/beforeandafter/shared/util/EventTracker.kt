/*
 * Turns each event into one info-level logcat line tagged EventTracker, made of the package name,
 * the enum constant's name and the Bundle's text; nothing else is kept or sent.
 */
package org.sollavo.beforeandafter.shared.util

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Records what the user did, for the app's usage log.
 */
class EventTracker(private val context: Context) {

    enum class Event {
        PICTURE_SAVE_COMPLETE,
        ALARM_ENABLE,
        ALARM_DIALOG_APPEAR,
    }

    fun track(event: Event, params: Bundle = Bundle()) {
        Log.i("EventTracker", "${context.packageName}: $event $params")
    }
}
