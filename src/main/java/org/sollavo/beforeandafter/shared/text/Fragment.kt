/*
 * Hides the soft keyboard for the focused view in the fragment's activity, or logs when nothing
 * has focus. activity!! throws if the fragment is not attached.
 */
package org.sollavo.beforeandafter.shared.text

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import org.sollavo.beforeandafter.shared.util.TagLogger

fun Fragment.hideKeyboardIfNeeded() {

    activity!!.currentFocus?.also {

        val inputMethodManager = activity!!.getSystemService(
            Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        inputMethodManager.hideSoftInputFromWindow(
            it.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    } ?: TagLogger.debug(this, "currentFocus is null")

}
