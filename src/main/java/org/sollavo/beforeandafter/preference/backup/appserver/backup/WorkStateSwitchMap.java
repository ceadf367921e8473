package org.sollavo.beforeandafter.preference.backup.appserver.backup;

import androidx.work.WorkInfo;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch;

/**
 * バックアップ処理の Work の状態と進捗ごとの switch 用テーブル
 */
public final class WorkStateSwitchMap {
    /**
     * The six WorkInfo states get 1 to 6 in the order listed; any state not listed reads 0.
     */
    public static final int[] $SwitchMap$androidx$work$y$a = new int[WorkInfo.State.values().length];
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a;

    static {
        $SwitchMap$androidx$work$y$a[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.RUNNING.ordinal()] = 2;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.FAILED.ordinal()] = 4;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.CANCELLED.ordinal()] = 5;
        $SwitchMap$androidx$work$y$a[WorkInfo.State.BLOCKED.ordinal()] = 6;
        // PROCESSING, FAILURE and SUCCESS get 1 to 3, unlike AppServerProgressSwitchMap; CANCELLED
        // reads 0 here.
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a = new int[BackupBatch.BackupBatchState.values().length];
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a[BackupBatch.BackupBatchState.PROCESSING.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a[BackupBatch.BackupBatchState.FAILURE.ordinal()] = 2;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a[BackupBatch.BackupBatchState.SUCCESS.ordinal()] = 3;
    }
}
