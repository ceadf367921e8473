/*
 * Assigns the given Context to a RestoreTask's context field, overwriting whatever it held before.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore;

import android.content.Context;

public final class RestoreTaskInjector {
    public static void injectContext(RestoreTask restoreTask, Context context) {
        restoreTask.context = context;
    }
}
