package org.sollavo.beforeandafter.preference.backup.appserver.backup;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupJob;

/**
 * バックアップイベントの状態ごとの switch 用テーブル
 */
public final class AppServerModelSwitchMap {
    /**
     * Only FAILURE is mapped here; every other status reads 0.
     */
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a = new int[BackupJob.BackupStage.values().length];
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$;
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$$;

    static {
        // These three tables number the same statuses differently, so each lookup must use its own
        // table.
        BackupJob.BackupStage failure = BackupJob.BackupStage.FAILURE;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a[failure.ordinal()] = 1;
        // All seven statuses below get 1 to 7; a status added later reads 0.
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$ = new int[BackupJob.BackupStage.values().length];
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupJob.BackupStage.RECORD_DATA_SAVED.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupJob.BackupStage.PHOTO_UPLOADED.ordinal()] = 2;
        BackupJob.BackupStage success = BackupJob.BackupStage.SUCCESS;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[success.ordinal()] = 3;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[failure.ordinal()] = 4;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupJob.BackupStage.CANCELLED.ordinal()] = 5;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupJob.BackupStage.START.ordinal()] = 6;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupJob.BackupStage.RESUME.ordinal()] = 7;
        // Only SUCCESS and FAILURE are mapped; FAILURE is 2 here but 4 in the table above.
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$$ = new int[BackupJob.BackupStage.values().length];
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$$[success.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$$[failure.ordinal()] = 2;
    }
}
