package org.sollavo.beforeandafter.preference.backup.appserver.backup;

/**
 * バックアップ結果ごとの switch 用テーブル
 */
public final class BackupResultSwitchMap {
    /**
     * Sized from values(), so every BackupHistoryState ordinal is in range; unlisted ones read 0.
     */
    public static final int[] BACKUP_HISTORY_STATE = new int[BackupHistoryState.values().length];

    static {
        BACKUP_HISTORY_STATE[BackupHistoryState.SUCCESS.ordinal()] = 1;
        BACKUP_HISTORY_STATE[BackupHistoryState.FAILURE.ordinal()] = 2;
    }
}
