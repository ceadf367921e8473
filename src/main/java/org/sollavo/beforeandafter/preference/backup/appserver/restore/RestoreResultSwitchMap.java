/*
 * Maps BackupHistoryState ordinals for restore results, SUCCESS to 1 and FAILURE to 2, the same
 * numbers BackupResultSwitchMap uses; any unlisted state reads 0.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.restore;

import org.sollavo.beforeandafter.preference.backup.appserver.backup.BackupHistoryState;

/**
 * 復旧結果ごとの switch 用テーブル
 */
public final class RestoreResultSwitchMap {
    public static final int[] BACKUP_HISTORY_STATE = new int[BackupHistoryState.values().length];

    static {
        BACKUP_HISTORY_STATE[BackupHistoryState.SUCCESS.ordinal()] = 1;
        BACKUP_HISTORY_STATE[BackupHistoryState.FAILURE.ordinal()] = 2;
    }
}
