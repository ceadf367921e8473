package org.sollavo.beforeandafter.preference.backup;

/**
 * バックアップ先の種類ごとの switch 用テーブル
 */
public final class BackupTypeSwitchMap {
    /**
     * Indexed by ordinal; a destination not listed stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$org$macho$beforeandafter$preference$backup$e_2 = new int[BackupDestination.values().length];

    static {
        $SwitchMap$org$macho$beforeandafter$preference$backup$e_2[BackupDestination.GOOGLE_DRIVE.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$preference$backup$e_2[BackupDestination.APP_SERVER.ordinal()] = 2;
    }
}
