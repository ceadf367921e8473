/*
 * Declares what the backup screen displays, namely loading, results, errors, status and account
 * name, and lets the presenter launch activities for results.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.content.Intent

interface BackupView {
    fun setLoading(loading: Boolean)
    fun showResult(operation: String, containerTitle: String)
    fun showError(message: String)
    fun showStatus(status: Int)
    fun showAccountName(accountName: String)
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
