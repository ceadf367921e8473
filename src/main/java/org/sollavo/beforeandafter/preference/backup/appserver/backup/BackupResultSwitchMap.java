package org.sollavo.beforeandafter.preference.backup.appserver.backup;

/**
 * バックアップ結果ごとの switch 用テーブル
 */
public final class BackupResultSwitchMap {
    /**
     * Sized from values(), so every ResultStatus ordinal is in range; unlisted ones read 0.
     */
    public static final int[] $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i = new int[BackupHistoryState.values().length];

    static {
        $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i[BackupHistoryState.SUCCESS.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i[BackupHistoryState.FAILURE.ordinal()] = 2;
    }
}
