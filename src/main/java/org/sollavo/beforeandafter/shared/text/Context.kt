/*
 * Reads a boolean resource by id from this context's resources.
 */
package org.sollavo.beforeandafter.shared.text

import android.content.Context

fun Context.getBoolean(id: Int): Boolean {
    return resources.getBoolean(id)
}
