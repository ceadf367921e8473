/*
 * Supplies the navigation action from the backup screen to the backup list; the class itself
 * cannot be instantiated.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.sollavo.beforeandafter.R

class AppServerBackupFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, so the destination receives an empty argument bundle.
         */
        fun actionToBackupList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_appServerBackupFragment_to_appServerBackupListFragment)
    }
}
