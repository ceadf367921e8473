/*
 * Writes Android log lines at four levels, each prefixed with three asterisks and tagged with the
 * simple class name of the passed object.
 */
package org.sollavo.beforeandafter.shared.util

import android.util.Log

object TagLogger {

    fun info(o: Any?, message: String) {
        Log.i(getTag(o), "*** $message")
    }

    fun debug(o: Any?, message: String) {
        Log.d(getTag(o), "*** $message")
    }

    fun warn(o: Any?, message: String) {
        Log.w(getTag(o), "*** $message")
    }

    fun error(o: Any?, message: String) {
        Log.e(getTag(o), "*** $message")
    }

    private fun getTag(o: Any?): String {
        // A null object gets the tag NO_TAG.
        return o?.javaClass?.simpleName ?: "NO_TAG"
    }
}
