/*
 * Declares the presenter side of the backup screen: starting a backup, forwarding activity results
 * and connecting.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.content.Intent
import org.sollavo.beforeandafter.shared.ResultCallback

interface BackupPresenter : ResultCallback<BackupView> {
    fun startBackup()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun connect()
}
