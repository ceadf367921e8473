/*
 * Builds the navigation action from the backup list to a backup's history screen, carrying
 * backupId and title as string arguments in a Bundle. Callers go through actionToHistory, and the
 * concrete action class stays private, seen only as NavDirections.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.os.Bundle
import androidx.navigation.NavDirections
import org.sollavo.beforeandafter.R

/**
 * Holds navigation actions only. The private constructor prevents instances.
 */
class AppServerBackupListFragmentDirections private constructor() {
    /**
     * As a data class, an action compares equal to another with the same backupId and title.
     */
    private data class ActionAppServerBackupListFragmentToAppServerBackupHistoryFragment(
        private val backupId: String = "0L",
        private val title: String = "History"
    ) : NavDirections {
        /**
         * NavController.navigate throws IllegalArgumentException if the current destination has no
         * action with this id.
         */
        override fun getActionId(): Int =
            R.id.action_appServerBackupListFragment_to_appServerBackupHistoryFragment

        @Suppress("unused", "LocalVariableName")
        override fun getArguments(): Bundle {
            // These keys must match the ones AppServerBackupHistoryFragmentArgs.fromBundle reads:
            // "backupId" and "title".
            val __result = Bundle()
            __result.putString("backupId", this.backupId)
            __result.putString("title", this.title)
            return __result
        }
    }

    companion object {
        /**
         * The defaults match AppServerBackupHistoryFragmentArgs, so an omitted argument reads back
         * as the same value.
         */
        fun actionToHistory(
            backupId: String = "0L",
            title: String = "History"
        ): NavDirections = ActionAppServerBackupListFragmentToAppServerBackupHistoryFragment(backupId, title)
    }
}
