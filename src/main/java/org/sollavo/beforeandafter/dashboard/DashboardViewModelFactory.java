/*
 * Builds a DashboardViewModel in two steps: the no-argument constructor creates it, then the
 * context and the record repository are pulled from their providers and written into its fields.
 * Providers are held rather than values, so each get() call asks them again.
 */
package org.sollavo.beforeandafter.dashboard;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class DashboardViewModelFactory implements Factory<DashboardViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<RecordRepository> repositoryProvider;

    public DashboardViewModelFactory(Provider<Context> contextProvider, Provider<RecordRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public DashboardViewModel get() {
        // The fields are set only after construction, so code run by the DashboardViewModel
        // constructor cannot rely on the context or the repository yet.
        DashboardViewModel instance = newInstance();
        DashboardViewModelMembersInjector.injectContext(instance, this.contextProvider.get());
        DashboardViewModelMembersInjector.injectRepository(instance, this.repositoryProvider.get());
        return instance;
    }

    public static DashboardViewModelFactory create(Provider<Context> contextProvider, Provider<RecordRepository> repositoryProvider) {
        return new DashboardViewModelFactory(contextProvider, repositoryProvider);
    }

    public static DashboardViewModel newInstance() {
        return new DashboardViewModel();
    }
}
