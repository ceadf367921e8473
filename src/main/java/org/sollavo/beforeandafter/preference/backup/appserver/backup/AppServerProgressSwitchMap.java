package org.sollavo.beforeandafter.preference.backup.appserver.backup;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupBatch;

/**
 * バックアップ進捗の状態ごとの switch 用テーブル
 */
public final class AppServerProgressSwitchMap {
    /**
     * Only FAILURE is mapped; any other progress status reads 0.
     */
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a = new int[BackupBatch.BackupBatchState.values().length];
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$;
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$$;

    static {
        BackupBatch.BackupBatchState failure = BackupBatch.BackupBatchState.FAILURE;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a[failure.ordinal()] = 1;
        // PROCESSING, SUCCESS, FAILURE and CANCELLED get 1 to 4; this numbering differs from the
        // other two tables.
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$ = new int[BackupBatch.BackupBatchState.values().length];
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$[BackupBatch.BackupBatchState.PROCESSING.ordinal()] = 1;
        BackupBatch.BackupBatchState success = BackupBatch.BackupBatchState.SUCCESS;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$[success.ordinal()] = 2;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$[failure.ordinal()] = 3;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$[BackupBatch.BackupBatchState.CANCELLED.ordinal()] = 4;
        // Only SUCCESS and FAILURE are mapped, as 1 and 2.
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$$ = new int[BackupBatch.BackupBatchState.values().length];
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$$[success.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$f_2$a$$[failure.ordinal()] = 2;
    }
}
