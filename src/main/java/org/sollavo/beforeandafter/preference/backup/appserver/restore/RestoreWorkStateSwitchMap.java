/*
 * Pairs a table for WorkManager's WorkInfo.State with one for RestoreStatus.RestoreState, laid out
 * like WorkStateSwitchMap. Each array is sized from its enum's values() and indexed by ordinal(),
 * so every constant is in range and an unlisted one reads 0.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.restore;

import androidx.work.WorkInfo;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestoreStatus;

/**
 * 復旧処理の Work の状態と進捗ごとの switch 用テーブル
 */
public final class RestoreWorkStateSwitchMap {
    public static final int[] WORK_STATE = new int[WorkInfo.State.values().length];
    public static final int[] RESTORE_STATE;

    static {
        // These WorkInfo.State numbers match WorkStateSwitchMap.WORK_STATE one for one, for
        // example FAILED is 4 in both.
        WORK_STATE[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        WORK_STATE[WorkInfo.State.RUNNING.ordinal()] = 2;
        WORK_STATE[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        WORK_STATE[WorkInfo.State.FAILED.ordinal()] = 4;
        WORK_STATE[WorkInfo.State.CANCELLED.ordinal()] = 5;
        WORK_STATE[WorkInfo.State.BLOCKED.ordinal()] = 6;
        // Only PROCESSING, FAILURE and SUCCESS are mapped, as 1 to 3; any other RestoreState
        // reads 0.
        RESTORE_STATE = new int[RestoreStatus.RestoreState.values().length];
        RESTORE_STATE[RestoreStatus.RestoreState.PROCESSING.ordinal()] = 1;
        RESTORE_STATE[RestoreStatus.RestoreState.FAILURE.ordinal()] = 2;
        RESTORE_STATE[RestoreStatus.RestoreState.SUCCESS.ordinal()] = 3;
    }
}
