/*
 * Offers three choices for resuming a restore. The positive button sets OPEN_RESTORE to true in
 * the previous back stack entry's saved state. The neutral button first clears the stored restore
 * images and sets the same flag only from the clearing callback. Cancel shows the interstitial ad
 * loaded at creation.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.InterstitialAd
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepository
import org.sollavo.beforeandafter.shared.util.AdManager
import org.sollavo.beforeandafter.shared.util.showIfNeeded

class RestoreResumeDialog : DaggerDialogFragment() {

  /**
   * Filled by Dagger injection when the fragment attaches; the neutral button reads it, and
   * reading it before injection throws.
   */
  @Inject
  lateinit var restoreImageRepository: RestoreImageRepository

  private var interstitialAd: InterstitialAd? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    AdManager.initialize(requireContext())
    interstitialAd = AdManager.loadInterstitialAd(requireContext())

    return AlertDialog.Builder(activity)
        .setTitle(R.string.restore_resume_dialog_title)
        .setMessage(R.string.restore_resume_dialog_message)
        .setPositiveButton(R.string.restore_resume_dialog_ok) { _, _ ->
          // Hand the OPEN_RESTORE flag over through the back stack entry's saved state.
          findNavController().previousBackStackEntry
              ?.let { backStackEntry -> backStackEntry.savedStateHandle?.set("OPEN_RESTORE", true) }
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
          interstitialAd?.showIfNeeded(requireContext())
        }
        .setNeutralButton(R.string.restore_resume_dialog_neutral) { _, _ ->
          restoreImageRepository.clearRestoreImages {
            // Sitting inside the clear callback means the screen below is told to open restore
            // only once the old restore images have been cleared.
            findNavController().previousBackStackEntry
                ?.let { backStackEntry -> backStackEntry.savedStateHandle?.set("OPEN_RESTORE", true) }
          }
        }.create()
  }
}
