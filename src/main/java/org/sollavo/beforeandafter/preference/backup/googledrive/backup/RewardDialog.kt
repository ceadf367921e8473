/*
 * Starts loading an interstitial when the dialog is created. On OK, it shows the ad through
 * showIfNeeded and stores the backup type under "backupType" on the previous entry, where
 * onDialogResult picks it up on resume. Cancel stores nothing, so no result is delivered.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.ads.InterstitialAd
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.util.AdManager
import org.sollavo.beforeandafter.shared.util.showIfNeeded

/**
 * Asks before a backup for a user who is not ad-free: OK shows the ad, when one has loaded, and
 * then hands the destination back as BackupDialog does.
 */
class RewardDialog : DialogFragment() {
    private val navArgs: RewardDialogArgs by navArgs()
    private var interstitialAd: InterstitialAd? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        AdManager.initialize(activity)
        interstitialAd = AdManager.loadInterstitialAd(activity)
        return AlertDialog.Builder(activity)
            .setTitle(R.string.reward_dialog_title)
            .setMessage(R.string.reward_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                interstitialAd?.showIfNeeded(activity)
                // If nothing lies below the dialog, previousBackStackEntry is null and nothing is
                // stored.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("backupType", navArgs.backupType)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
