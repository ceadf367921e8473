/*
 * Returns the distance between the two pointers of a two-finger touch event; any other pointer
 * count gives 0.
 */
package org.sollavo.beforeandafter.record.camera

import android.view.MotionEvent
import kotlin.math.sqrt

fun MotionEvent.fingerSpace(): Float {
    return when (pointerCount) {
        2 -> {
            val x = getX(0) - getX(1)
            val y = getY(0) - getY(1)
            sqrt((x * x + y * y).toDouble()).toFloat()
        }
        else -> 0f
    }
}
