/*
 * Creates a MainViewModel with its no-argument constructor, then fills its context and record
 * repository from the held providers, in that order. create() only wraps the two providers, and
 * newInstance() returns a bare object with nothing injected.
 */
package org.sollavo.beforeandafter.main;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class MainViewModelFactory implements Factory<MainViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<RecordRepository> repositoryProvider;

    public MainViewModelFactory(Provider<Context> contextProvider, Provider<RecordRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public MainViewModel get() {
        // The instance exists before its dependencies are assigned, so the MainViewModel
        // constructor runs while both fields are not yet injected.
        MainViewModel instance = newInstance();
        MainViewModelMembersInjector.injectContext(instance, this.contextProvider.get());
        MainViewModelMembersInjector.injectRepository(instance, this.repositoryProvider.get());
        return instance;
    }

    public static MainViewModelFactory create(Provider<Context> contextProvider, Provider<RecordRepository> repositoryProvider) {
        return new MainViewModelFactory(contextProvider, repositoryProvider);
    }

    public static MainViewModel newInstance() {
        return new MainViewModel();
    }
}
