/*
 * Carries the backup history screen's two navigation arguments, a backup id and a title, and
 * rebuilds them from a Bundle. fromBundle reads each key on its own, so a Bundle may hold either
 * key, both or neither. equals, hashCode and toString cover exactly those two fields.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Args Class for AppServerBackupHistoryFragment
 */
@Suppress("unused")
class AppServerBackupHistoryFragmentArgs(
    val backupId: String = "0L",
    val title: String = "History"
) : NavArgs {

    companion object {

        /**
         * parse Bundle
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppServerBackupHistoryFragmentArgs {
            // The class loader is set before any read so that unparcelled values resolve against
            // this app's classes.
            bundle.classLoader = AppServerBackupHistoryFragmentArgs::class.java.classLoader
            val __backupId: String
            // A key that is present but holds null is rejected with IllegalArgumentException. An
            // absent key falls back to the same default the constructor uses.
            if (bundle.containsKey("backupId")) {
                __backupId = bundle.getString("backupId")
                    ?: throw IllegalArgumentException("Argument \"backupId\" is marked as non-null but was passed a null value.")
            } else {
                __backupId = "0L"
            }
            val __title: String
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                __title = "History"
            }
            return AppServerBackupHistoryFragmentArgs(__backupId, __title)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppServerBackupHistoryFragmentArgs) return false
        if (backupId != other.backupId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash over the same two fields that equals compares.
        var result = backupId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppServerBackupHistoryFragmentArgs(backupId=$backupId, title=$title)"
    }
}
