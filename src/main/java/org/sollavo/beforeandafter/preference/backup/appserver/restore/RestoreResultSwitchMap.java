package org.sollavo.beforeandafter.preference.backup.appserver.restore;

import org.sollavo.beforeandafter.preference.backup.appserver.backup.BackupHistoryState;

/**
 * 復旧結果ごとの switch 用テーブル
 */
public final class RestoreResultSwitchMap {
    /**
     * Same numbering as BackupResultSwitchMap but a separate array, so a change to one does not
     * reach the other.
     */
    public static final int[] $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i = new int[BackupHistoryState.values().length];

    static {
        $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i[BackupHistoryState.SUCCESS.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i[BackupHistoryState.FAILURE.ordinal()] = 2;
    }
}
