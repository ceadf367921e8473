/*
 * Shows a confirmation dialog that, on OK, deletes all stored records, asks a parent
 * PreferenceFragment (if any) to clear its restore images, and deletes the entries in the app's
 * files directory. An interstitial ad is set up and loaded when the dialog is built, and both
 * buttons pass it to showIfNeeded once their work is done.
 */
package org.sollavo.beforeandafter.preference

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.InterstitialAd
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.data.record.RealmRecordDao
import org.sollavo.beforeandafter.shared.data.record.RecordDao
import org.sollavo.beforeandafter.shared.util.AdManager
import org.sollavo.beforeandafter.shared.util.showIfNeeded

class DeleteAllDialogFragment: DialogFragment() {

    companion object {
        fun newInstance(activity: Activity): DialogFragment {
            val result = DeleteAllDialogFragment()
            return result
        }
    }

    /**
     * A fresh Realm-backed record store is created with each fragment instance.
     */
    private val storage: RecordDao = RealmRecordDao()
    private var interstitialAd: InterstitialAd? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        AdManager.initialize(context!!)
        // The ad is kept in a field so both button handlers can reach the same instance.
        interstitialAd = AdManager.loadInterstitialAd(context!!)

        val ad = AlertDialog.Builder(activity)
            .setTitle(R.string.delete_all_title)
            .setMessage(R.string.delete_all_confirmation_message)
            .setPositiveButton(R.string.ok) { _, _ ->

                // Delete database
                storage.deleteAll()
                // The photos a restore tracked are gone too.
                (parentFragment as? PreferenceFragment)?.restoreImageRepository?.clearRestoreImages(null)

                // Delete temporal files
                for (file in context!!.filesDir.listFiles()) {
                    // File.delete removes files and only empty directories, so a folder that still
                    // holds files is left in place.
                    file.delete()
                }

                interstitialAd?.showIfNeeded(context!!)

            }.setNegativeButton(R.string.cancel) { _, _ ->

                interstitialAd?.showIfNeeded(context!!)

            }.create()

        return ad
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
