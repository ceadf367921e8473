/*
 * Builds a two-button confirmation dialog for starting a restore. OK writes true under
 * OPEN_RESTORE into the previous back stack entry's saved state, so the screen underneath can
 * react after this dialog closes. Cancel shows the interstitial ad that was requested when the
 * dialog was created.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.InterstitialAd
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.util.AdManager
import org.sollavo.beforeandafter.shared.util.showIfNeeded

class RestoreDialog : DialogFragment() {
  /**
   * Kept as a field so the Cancel listener can reach the ad loaded in onCreateDialog; while it is
   * null, the safe call makes Cancel show nothing.
   */
  private var interstitialAd: InterstitialAd? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    val context = requireContext()
    // Initialization comes before the ad request, and both run again whenever the dialog is
    // recreated.
    AdManager.initialize(context)
    interstitialAd = AdManager.loadInterstitialAd(context)

    return AlertDialog.Builder(activity)
        .setTitle(R.string.restore_dialog_title)
        .setMessage(R.string.restore_dialog_message)
        .setPositiveButton(R.string.ok) { _, _ ->
          // Hand the OPEN_RESTORE flag over through the back stack entry's saved state.
          findNavController().previousBackStackEntry
              ?.let { navBackStackEntry ->
                navBackStackEntry.savedStateHandle
                    ?.set("OPEN_RESTORE", true)
              }
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
          interstitialAd?.showIfNeeded(context)
        }
        .create()
  }

  companion object {
  }
}
