/*
 * Lets Dagger answer a request for RecordRepository by taking an AsyncRecordRepository from its
 * provider and passing it to RecordModule.provideRecordRepository, which decides what the
 * interface resolves to. DashboardViewModelTest makes the same module call by hand in its setUp.
 */
package org.sollavo.beforeandafter.shared.data.record;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the AsyncRecordRepository as the RecordRepository.
 */
public final class RecordModule_ProvideRecordRepositoryFactory implements Factory<RecordRepository> {
    private final RecordModule module;
    private final Provider<AsyncRecordRepository> recordRepositoryProvider;

    public RecordModule_ProvideRecordRepositoryFactory(RecordModule module, Provider<AsyncRecordRepository> recordRepositoryProvider) {
        this.module = module;
        this.recordRepositoryProvider = recordRepositoryProvider;
    }

    public static RecordModule_ProvideRecordRepositoryFactory create(RecordModule module, Provider<AsyncRecordRepository> recordRepositoryProvider) {
        return new RecordModule_ProvideRecordRepositoryFactory(module, recordRepositoryProvider);
    }

    @Override
    public RecordRepository get() {
        // The provider is asked on every get() before the module runs, so whether instances are
        // shared depends on that provider; a null result throws.
        return Preconditions.checkNotNull(module.provideRecordRepository(recordRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
