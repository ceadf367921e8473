/*
 * Maps BackupDestination ordinals to case numbers, GOOGLE_DRIVE to 1 and APP_SERVER to 2; the
 * array is sized from values(), so any unlisted constant reads 0.
 */
package org.sollavo.beforeandafter.preference.backup;

/**
 * バックアップ先の種類ごとの switch 用テーブル
 */
public final class BackupTypeSwitchMap {
    public static final int[] BACKUP_DESTINATION = new int[BackupDestination.values().length];

    static {
        BACKUP_DESTINATION[BackupDestination.GOOGLE_DRIVE.ordinal()] = 1;
        BACKUP_DESTINATION[BackupDestination.APP_SERVER.ordinal()] = 2;
    }
}
