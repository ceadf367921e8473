/*
 * Builds RestoreImageRepositoryImpl for Dagger from a RestoreImageDao provider and an AppExecutors
 * provider, the same shape AsyncRecordRepository_Factory uses for records. Construction only keeps
 * the providers; get() resolves both on each call.
 */
package org.sollavo.beforeandafter.shared.restoreimage;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.sollavo.beforeandafter.shared.util.AppExecutors;

/**
 * Each get() builds a new RestoreImageRepositoryImpl from the two providers.
 */
public final class RestoreImageRepositoryImpl_Factory implements Factory<RestoreImageRepositoryImpl> {
    private final Provider<RestoreImageDao> restoreImageDaoProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    public RestoreImageRepositoryImpl_Factory(Provider<RestoreImageDao> restoreImageDaoProvider, Provider<AppExecutors> appExecutorsProvider) {
        this.restoreImageDaoProvider = restoreImageDaoProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static RestoreImageRepositoryImpl_Factory create(Provider<RestoreImageDao> restoreImageDaoProvider, Provider<AppExecutors> appExecutorsProvider) {
        return new RestoreImageRepositoryImpl_Factory(restoreImageDaoProvider, appExecutorsProvider);
    }

    @Override
    public RestoreImageRepositoryImpl get() {
        // The concrete type is returned here; RestoreImageModule_BindRestoreImageRepositoryFactory
        // takes a provider of this type when it exposes the RestoreImageRepository interface.
        return new RestoreImageRepositoryImpl(restoreImageDaoProvider.get(), appExecutorsProvider.get());
    }
}
