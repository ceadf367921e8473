package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.os.Bundle
import androidx.navigation.NavArgs

data class BackupDialogArgs(
    val backupType: String = "google_drive"
    ): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BackupDialogArgs {
            bundle.setClassLoader(BackupDialogArgs::class.java.classLoader)
            val __backupType : String?
            if (bundle.containsKey("backupType")) {
                __backupType = bundle.getString("backupType")
                if (__backupType == null) {
                    throw IllegalArgumentException(
                        "Argument \"backupType\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                // Matches the constructor default, so a bundle without the key gives default args.
                __backupType = "google_drive"
            }
            return BackupDialogArgs(__backupType)
        }

    }
}
