/*
 * Field-injects a RestoreImageRepository into a RestoreResumeDialog by direct assignment, so the
 * field must be visible to this package and is overwritten on each call.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore;

import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepository;

public final class RestoreResumeDialogInjector {
    public static void injectRestoreImageRepository(RestoreResumeDialog restoreResumeDialog, RestoreImageRepository restoreImageRepository) {
        restoreResumeDialog.restoreImageRepository = restoreImageRepository;
    }
}
