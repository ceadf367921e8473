/*
 * Screen states for backup history, each with an optional label string resource.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import org.sollavo.beforeandafter.R

enum class BackupHistoryState(val labelRes: Int?) {
    LOADING(null),
    WELCOME(null),
    PROCESSING(R.string.app_server_back_up_processing),
    FAILURE(R.string.app_server_back_up_failure),
    SUCCESS(R.string.app_server_back_up_success)
}
