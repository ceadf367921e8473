/*
 * Wraps RecordModule.provideAppExecutors in Dagger's Factory interface, which is also a Provider.
 * That lets it serve as the AppExecutors provider that AsyncRecordRepository_Factory and
 * RestoreImageRepositoryImpl_Factory take.
 */
package org.sollavo.beforeandafter.shared.data.record;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.sollavo.beforeandafter.shared.util.AppExecutors;

/**
 * Each get() asks the module for new AppExecutors.
 */
public final class RecordModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
    private final RecordModule module;

    public RecordModule_ProvideAppExecutorsFactory(RecordModule module) {
        this.module = module;
    }

    public static RecordModule_ProvideAppExecutorsFactory create(RecordModule module) {
        return new RecordModule_ProvideAppExecutorsFactory(module);
    }

    @Override
    public AppExecutors get() {
        // A null from the module throws here with the given message; any other value passes
        // through unchanged.
        return Preconditions.checkNotNull(module.provideAppExecutors(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
