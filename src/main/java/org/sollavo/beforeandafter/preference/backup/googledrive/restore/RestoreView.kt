/*
 * Calls a restore presenter makes on its screen: loading state, toasts, errors, status by resource
 * id, dialogs, activity launches.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore

import android.content.Intent

interface RestoreView {

  fun setLoading(isLoading: Boolean)

  fun showToast(resId: String)

  fun showError(message: String)

  fun showStatus(statusMessage: Int)

  fun showDialog(message: String, title: String)

  fun startActivityForResult(intent: Intent, requestCode: Int)

}
