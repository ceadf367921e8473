/*
 * Renaming a constant changes the string passed between screens.
 */
package org.sollavo.beforeandafter.preference.backup

/** Where a backup goes. The names travel as navigation arguments. */
enum class BackupDestination {
    GOOGLE_DRIVE,
    APP_SERVER,
}
