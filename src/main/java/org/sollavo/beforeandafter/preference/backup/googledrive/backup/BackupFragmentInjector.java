/*
 * Assigns a BackupFragment's presenter and repository fields directly from the supplied values, so
 * the fragment gets its collaborators by field injection instead of through its constructor.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup;

import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class BackupFragmentInjector {
    public static void injectPresenter(BackupFragment backupFragment, BackupPresenter backupPresenter) {
        backupFragment.presenter = backupPresenter;
    }

    public static void injectRepository(BackupFragment backupFragment, RecordRepository recordRepository) {
        backupFragment.repository = recordRepository;
    }
}
