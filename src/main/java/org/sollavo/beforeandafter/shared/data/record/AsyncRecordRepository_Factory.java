/*
 * Gives Dagger a way to build AsyncRecordRepository from two providers, one for RecordDao and one
 * for AppExecutors. Neither the constructor nor create resolves anything; they only keep the
 * providers. Both providers are asked inside get(), once per call, so the repository shares
 * whatever instances those providers return.
 */
package org.sollavo.beforeandafter.shared.data.record;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.sollavo.beforeandafter.shared.util.AppExecutors;

/**
 * Each get() builds a new AsyncRecordRepository from the two providers.
 */
public final class AsyncRecordRepository_Factory implements Factory<AsyncRecordRepository> {
    private final Provider<RecordDao> recordDaoProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    public AsyncRecordRepository_Factory(Provider<RecordDao> recordDaoProvider, Provider<AppExecutors> appExecutorsProvider) {
        this.recordDaoProvider = recordDaoProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static AsyncRecordRepository_Factory create(Provider<RecordDao> recordDaoProvider, Provider<AppExecutors> appExecutorsProvider) {
        return new AsyncRecordRepository_Factory(recordDaoProvider, appExecutorsProvider);
    }

    @Override
    public AsyncRecordRepository get() {
        return new AsyncRecordRepository(recordDaoProvider.get(), appExecutorsProvider.get());
    }
}
