package org.sollavo.beforeandafter.preference.backup.googledrive.backup;

import android.content.Context;
import e.a.c_2;
import g.a.a;
import org.sollavo.beforeandafter.shared.g.b.RecordRepository;

/**
 * Every get() builds a new DriveBackupTask, so no task object is shared between callers.
 */
public final class DriveBackupTaskFactory implements c_2<DriveBackupTask> {
    private final a<RecordRepository> repositoryProvider;
    private final a<Context> contextProvider;

    public DriveBackupTaskFactory(a<RecordRepository> repositoryProvider, a<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static DriveBackupTaskFactory create(a<RecordRepository> repositoryProvider, a<Context> contextProvider) {
        return new DriveBackupTaskFactory(repositoryProvider, contextProvider);
    }

    /**
     * Passes only the repository through the constructor; the context is still unset on the
     * returned task.
     */
    public static DriveBackupTask newInstance(RecordRepository recordRepository) {
        return new DriveBackupTask(recordRepository);
    }

    @Override
    public DriveBackupTask get() {
        // The context is set only after construction, so the task's constructor cannot use it.
        DriveBackupTask newInstance = DriveBackupTaskFactory.newInstance(this.repositoryProvider.get());
        DriveBackupTaskInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
