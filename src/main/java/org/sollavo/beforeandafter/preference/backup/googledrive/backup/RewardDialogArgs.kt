/*
 * Reads the reward dialog's backupType argument from a Bundle, with "google_drive" as the value
 * when the key is absent.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Built by navArgs in RewardDialog from the dialog's arguments.
 */
data class RewardDialogArgs(
    val backupType: String = "google_drive"
) : NavArgs {

    override fun toString(): String = "RewardDialogArgs(backupType=$backupType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardDialogArgs {
            // Set before reading, so any Parcelable values in the bundle unparcel with this
            // class's loader.
            bundle.classLoader = RewardDialogArgs::class.java.classLoader
            val __backupType : String?
            if (bundle.containsKey("backupType")) {
                __backupType = bundle.getString("backupType")
                // A key that is present but holds null is rejected rather than given the default.
                if (__backupType == null) {
                    throw IllegalArgumentException("Argument \"backupType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Kept equal to the constructor default so both ways of building the args agree.
                __backupType = "google_drive"
            }
            return RewardDialogArgs(__backupType)
        }
    }
}
