package org.sollavo.beforeandafter.preference.backup.googledrive.restore;

import android.content.Context;
import e.a.c_2;
import g.a.a;
import org.sollavo.beforeandafter.shared.g.b.RecordRepository;

/**
 * Every get() builds a new RestoreTask, so no task object is shared between callers.
 */
public final class RestoreTaskFactory implements c_2<RestoreTask> {
    private final a<RecordRepository> repositoryProvider;
    private final a<Context> contextProvider;

    public RestoreTaskFactory(a<RecordRepository> repositoryProvider, a<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static RestoreTaskFactory create(a<RecordRepository> repositoryProvider, a<Context> contextProvider) {
        return new RestoreTaskFactory(repositoryProvider, contextProvider);
    }

    /**
     * Passes only the repository through the constructor; the context is still unset on the
     * returned task.
     */
    public static RestoreTask newInstance(RecordRepository recordRepository) {
        return new RestoreTask(recordRepository);
    }

    @Override
    public RestoreTask get() {
        // The context is set only after construction, so the task's constructor cannot use it.
        RestoreTask newInstance = RestoreTaskFactory.newInstance(this.repositoryProvider.get());
        RestoreTaskInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
