/*
 * Writes a Context into a DriveBackupTask's context field after construction, replacing any
 * earlier value.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup;

import android.content.Context;

public final class DriveBackupTaskInjector {
    public static void injectContext(DriveBackupTask driveBackupTask, Context context) {
        driveBackupTask.context = context;
    }
}
