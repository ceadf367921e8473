package org.sollavo.beforeandafter.preference.backup.appserver.restore;

import org.sollavo.beforeandafter.preference.backup.appserver.backup.ResultStatus;

/**
 * 復旧結果ごとの switch 用テーブル
 */
public final class RestoreResultSwitchMap {
    /**
     * Same numbering as BackupResultSwitchMap but a separate array, so a change to one does not
     * reach the other.
     */
    public static final int[] $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i = new int[ResultStatus.values().length];

    static {
        $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i[ResultStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$preference$backup$appserver$backup$i[ResultStatus.FAILURE.ordinal()] = 2;
    }
}
