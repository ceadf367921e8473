/*
 * Answers requests for RestoreImageRepository by passing a RestoreImageRepositoryImpl from its
 * provider to RestoreImageModule.bindRestoreImageRepository.
 * RecordModule_ProvideRecordRepositoryFactory uses the same arrangement for records. The module
 * method decides what the interface resolves to; this class only stores its two inputs and defers
 * the call until get().
 */
package org.sollavo.beforeandafter.shared.restoreimage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the RestoreImageRepositoryImpl as the RestoreImageRepository.
 */
public final class RestoreImageModule_BindRestoreImageRepositoryFactory implements Factory<RestoreImageRepository> {
    private final RestoreImageModule module;
    private final Provider<RestoreImageRepositoryImpl> restoreImageRepositoryProvider;

    public RestoreImageModule_BindRestoreImageRepositoryFactory(RestoreImageModule module, Provider<RestoreImageRepositoryImpl> restoreImageRepositoryProvider) {
        this.module = module;
        this.restoreImageRepositoryProvider = restoreImageRepositoryProvider;
    }

    public static RestoreImageModule_BindRestoreImageRepositoryFactory create(RestoreImageModule module, Provider<RestoreImageRepositoryImpl> restoreImageRepositoryProvider) {
        return new RestoreImageModule_BindRestoreImageRepositoryFactory(module, restoreImageRepositoryProvider);
    }

    @Override
    public RestoreImageRepository get() {
        // The implementation provider is asked again on every get(), and a null from the module
        // throws with the given message.
        return Preconditions.checkNotNull(module.bindRestoreImageRepository(restoreImageRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
