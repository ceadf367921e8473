/*
 * Holds three tables that turn a BackupJob.BackupStage into a case number, each indexed by the
 * stage's ordinal(). Each is sized from values(), so every stage is in range, and a stage that a
 * table does not list reads 0 because new int arrays start zeroed.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupJob;

/**
 * バックアップイベントの状態ごとの switch 用テーブル
 */
public final class AppServerModelSwitchMap {
    public static final int[] BACKUP_STAGE_FAILURE = new int[BackupJob.BackupStage.values().length];
    public static final int[] BACKUP_STAGE;
    public static final int[] BACKUP_STAGE_RESULT;

    static {
        // FAILURE gets a different number in each table: 1 here, 4 in BACKUP_STAGE and 2 in
        // BACKUP_STAGE_RESULT, so a number means something only within its own table.
        BACKUP_STAGE_FAILURE[BackupJob.BackupStage.FAILURE.ordinal()] = 1;
        BACKUP_STAGE = new int[BackupJob.BackupStage.values().length];
        BACKUP_STAGE[BackupJob.BackupStage.RECORD_DATA_SAVED.ordinal()] = 1;
        BACKUP_STAGE[BackupJob.BackupStage.PHOTO_UPLOADED.ordinal()] = 2;
        BACKUP_STAGE[BackupJob.BackupStage.SUCCESS.ordinal()] = 3;
        BACKUP_STAGE[BackupJob.BackupStage.FAILURE.ordinal()] = 4;
        BACKUP_STAGE[BackupJob.BackupStage.CANCELLED.ordinal()] = 5;
        BACKUP_STAGE[BackupJob.BackupStage.START.ordinal()] = 6;
        BACKUP_STAGE[BackupJob.BackupStage.RESUME.ordinal()] = 7;
        // Only SUCCESS and FAILURE are listed, so START, for example, indexes in range but reads
        // 0.
        BACKUP_STAGE_RESULT = new int[BackupJob.BackupStage.values().length];
        BACKUP_STAGE_RESULT[BackupJob.BackupStage.SUCCESS.ordinal()] = 1;
        BACKUP_STAGE_RESULT[BackupJob.BackupStage.FAILURE.ordinal()] = 2;
    }
}
