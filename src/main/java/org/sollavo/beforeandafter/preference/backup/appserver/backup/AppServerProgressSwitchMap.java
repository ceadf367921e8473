/*
 * Holds three tables that turn a BackupBatch.BackupBatchState into a case number, each indexed by
 * the state's ordinal(). Each is sized from values(), and a state that a table does not list reads
 * 0.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch;

/**
 * バックアップ進捗の状態ごとの switch 用テーブル
 */
public final class AppServerProgressSwitchMap {
    public static final int[] BACKUP_BATCH_STATE_FAILURE = new int[BackupBatch.BackupBatchState.values().length];
    public static final int[] BACKUP_BATCH_STATE;
    public static final int[] BACKUP_BATCH_STATE_RESULT;

    static {
        BACKUP_BATCH_STATE_FAILURE[BackupBatch.BackupBatchState.FAILURE.ordinal()] = 1;
        BACKUP_BATCH_STATE = new int[BackupBatch.BackupBatchState.values().length];
        // SUCCESS is 2 and FAILURE is 3 here, but WorkStateSwitchMap.BACKUP_BATCH_STATE gives them
        // 3 and 2, so numbers from the two tables are not interchangeable.
        BACKUP_BATCH_STATE[BackupBatch.BackupBatchState.PROCESSING.ordinal()] = 1;
        BACKUP_BATCH_STATE[BackupBatch.BackupBatchState.SUCCESS.ordinal()] = 2;
        BACKUP_BATCH_STATE[BackupBatch.BackupBatchState.FAILURE.ordinal()] = 3;
        BACKUP_BATCH_STATE[BackupBatch.BackupBatchState.CANCELLED.ordinal()] = 4;
        // Only SUCCESS and FAILURE are listed, so PROCESSING and CANCELLED read 0.
        BACKUP_BATCH_STATE_RESULT = new int[BackupBatch.BackupBatchState.values().length];
        BACKUP_BATCH_STATE_RESULT[BackupBatch.BackupBatchState.SUCCESS.ordinal()] = 1;
        BACKUP_BATCH_STATE_RESULT[BackupBatch.BackupBatchState.FAILURE.ordinal()] = 2;
    }
}
