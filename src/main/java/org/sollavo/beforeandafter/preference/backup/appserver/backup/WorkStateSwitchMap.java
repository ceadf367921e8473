/*
 * Pairs a table for WorkManager's WorkInfo.State with one for BackupBatch.BackupBatchState. Each
 * is sized from its enum's values() and read by ordinal(), giving a case number, or 0 for a
 * constant it does not list.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup;

import androidx.work.WorkInfo;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch;

/**
 * バックアップ処理の Work の状態と進捗ごとの switch 用テーブル
 */
public final class WorkStateSwitchMap {
    public static final int[] WORK_STATE = new int[WorkInfo.State.values().length];
    public static final int[] BACKUP_BATCH_STATE;

    static {
        // The six states named here get 1 to 6 in the order of these lines, for example FAILED is
        // 4.
        WORK_STATE[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        WORK_STATE[WorkInfo.State.RUNNING.ordinal()] = 2;
        WORK_STATE[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        WORK_STATE[WorkInfo.State.FAILED.ordinal()] = 4;
        WORK_STATE[WorkInfo.State.CANCELLED.ordinal()] = 5;
        WORK_STATE[WorkInfo.State.BLOCKED.ordinal()] = 6;
        // CANCELLED is not listed, so a cancelled batch reads 0 in this table.
        BACKUP_BATCH_STATE = new int[BackupBatch.BackupBatchState.values().length];
        BACKUP_BATCH_STATE[BackupBatch.BackupBatchState.PROCESSING.ordinal()] = 1;
        BACKUP_BATCH_STATE[BackupBatch.BackupBatchState.FAILURE.ordinal()] = 2;
        BACKUP_BATCH_STATE[BackupBatch.BackupBatchState.SUCCESS.ordinal()] = 3;
    }
}
