/*
 * Asks the user to confirm a Google Drive backup and hands the answer back through navigation
 * state. The destination name arrives as a navigation argument and is parsed into
 * BackupDestination when the dialog is built. On OK, that name is written under "backupType" into
 * the previous back stack entry's saved state, where the earlier screen can read it. On Cancel,
 * the dialog shows the interstitial ad it loaded when it was built.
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
import org.sollavo.beforeandafter.preference.backup.BackupDestination
import org.sollavo.beforeandafter.shared.util.AdManager
import org.sollavo.beforeandafter.shared.util.showIfNeeded

/**
 * Google ドライブへバックアップするかをユーザーに確認するためのダイアログ。
 */
class BackupDialog : DialogFragment() {

    companion object

    private val navArgs: BackupDialogArgs by navArgs()
    private lateinit var backupType: BackupDestination
    private var interstitialAd: InterstitialAd? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // valueOf throws IllegalArgumentException unless the argument exactly matches a
        // BackupDestination constant name, such as the name written back on OK.
        backupType = BackupDestination.valueOf(navArgs.backupType)
        val activity = requireActivity()

        // インタースティシャル広告を読み込む
        AdManager.initialize(activity)
        // Loaded while the dialog is built so it can be shown later from the Cancel handler, which
        // reads this nullable field with a safe call.
        interstitialAd = AdManager.loadInterstitialAd(activity)

        // If there is no previous back stack entry, the OK handler writes nothing, and the caller
        // never receives a result.
        return AlertDialog.Builder(activity)
            .setTitle(R.string.backup_dialog_title)
            .setMessage(R.string.backup_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                // 前の画面へバックアップ種別を渡す
                findNavController()
                    .previousBackStackEntry
                    ?.savedStateHandle
                    ?.set(
                        "backupType",
                        backupType.name
                    )
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                // インタースティシャル広告を表示
                interstitialAd?.showIfNeeded(activity)
            }
            .create()
    }
}
