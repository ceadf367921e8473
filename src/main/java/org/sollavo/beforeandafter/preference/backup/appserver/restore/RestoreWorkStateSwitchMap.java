package org.sollavo.beforeandafter.preference.backup.appserver.restore;

import androidx.work.WorkInfo;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.RestoreStatus;

/**
 * 復旧処理の Work の状態と進捗ごとの switch 用テーブル
 */
public final class RestoreWorkStateSwitchMap {
    /**
     * The six WorkInfo states get 1 to 6 in the order listed; any state not listed reads 0.
     */
    public static final int[] $SwitchMap$androidx$work$y$a = new int[WorkInfo.State.values().length];
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$l$a;

    static {
        $SwitchMap$androidx$work$y$a[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.RUNNING.ordinal()] = 2;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.FAILED.ordinal()] = 4;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.CANCELLED.ordinal()] = 5;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.BLOCKED.ordinal()] = 6;
        // Only PROCESSING, FAILURE and SUCCESS are mapped, as 1 to 3; any other RestoreProgress
        // status reads 0.
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$l$a = new int[RestoreStatus.RestoreState.values().length];
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$l$a[RestoreStatus.RestoreState.PROCESSING.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$l$a[RestoreStatus.RestoreState.FAILURE.ordinal()] = 2;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$l$a[RestoreStatus.RestoreState.SUCCESS.ordinal()] = 3;
    }
}
