/*
 * Contract for a presenter that starts and cancels a restore and receives activity results.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore

import android.content.Intent
import org.sollavo.beforeandafter.shared.ResultCallback

interface RestorePresenter : ResultCallback<RestoreView> {
  fun startRestore()

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

  fun cancelRestore()
}
