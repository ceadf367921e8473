/*
 * Builds DriveBackupTask objects in two steps: the repository goes into the constructor, then the
 * Context is set on a field through DriveBackupTaskInjector. Each get() call asks both providers
 * again and returns a new task, so nothing is cached in this class.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class DriveBackupTaskFactory implements Factory<DriveBackupTask> {
    private final Provider<RecordRepository> repositoryProvider;
    private final Provider<Context> contextProvider;

    public DriveBackupTaskFactory(Provider<RecordRepository> repositoryProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static DriveBackupTaskFactory create(Provider<RecordRepository> repositoryProvider, Provider<Context> contextProvider) {
        return new DriveBackupTaskFactory(repositoryProvider, contextProvider);
    }

    public static DriveBackupTask newInstance(RecordRepository recordRepository) {
        return new DriveBackupTask(recordRepository);
    }

    @Override
    public DriveBackupTask get() {
        // Construction must come first because the context field can only be set on an existing
        // instance. Until the next line runs, the task's context is unset.
        DriveBackupTask newInstance = DriveBackupTaskFactory.newInstance(this.repositoryProvider.get());
        DriveBackupTaskInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
