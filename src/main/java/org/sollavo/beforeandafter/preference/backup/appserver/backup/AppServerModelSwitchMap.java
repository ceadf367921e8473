package org.sollavo.beforeandafter.preference.backup.appserver.backup;

import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupEvent;

/**
 * バックアップイベントの状態ごとの switch 用テーブル
 */
public final class AppServerModelSwitchMap {
    /**
     * Only FAILURE is mapped here; every other status reads 0.
     */
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a = new int[BackupEvent.Status.values().length];
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$;
    public static final int[] $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$$;

    static {
        // These three tables number the same statuses differently, so each lookup must use its own
        // table.
        BackupEvent.Status failure = BackupEvent.Status.FAILURE;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a[failure.ordinal()] = 1;
        // All seven statuses below get 1 to 7; a status added later reads 0.
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$ = new int[BackupEvent.Status.values().length];
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupEvent.Status.RECORD_DATA_SAVED.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupEvent.Status.PHOTO_UPLOADED.ordinal()] = 2;
        BackupEvent.Status success = BackupEvent.Status.SUCCESS;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[success.ordinal()] = 3;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[failure.ordinal()] = 4;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupEvent.Status.CANCELLED.ordinal()] = 5;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupEvent.Status.START.ordinal()] = 6;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$[BackupEvent.Status.RESUME.ordinal()] = 7;
        // Only SUCCESS and FAILURE are mapped; FAILURE is 2 here but 4 in the table above.
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$$ = new int[BackupEvent.Status.values().length];
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$$[success.ordinal()] = 1;
        $SwitchMap$org$macho$beforeandafter$shared$data$backup$appserver$model$d_2$a$$[failure.ordinal()] = 2;
    }
}
