/*
 * Creates RestoreTask instances in two steps: the repository from repositoryProvider is passed to
 * the constructor, then the Context from contextProvider is assigned through RestoreTaskInjector.
 * Every get() produces a new task and asks both providers again, so any scoping comes from the
 * providers.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class RestoreTaskFactory implements Factory<RestoreTask> {
    private final Provider<RecordRepository> repositoryProvider;
    private final Provider<Context> contextProvider;

    public RestoreTaskFactory(Provider<RecordRepository> repositoryProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static RestoreTaskFactory create(Provider<RecordRepository> repositoryProvider, Provider<Context> contextProvider) {
        return new RestoreTaskFactory(repositoryProvider, contextProvider);
    }

    public static RestoreTask newInstance(RecordRepository recordRepository) {
        return new RestoreTask(recordRepository);
    }

    @Override
    public RestoreTask get() {
        RestoreTask newInstance = RestoreTaskFactory.newInstance(this.repositoryProvider.get());
        // Runs after construction because context is a field, not a constructor parameter. A task
        // returned without this step would hold no context.
        RestoreTaskInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
