/*
 * Creates RecordPresenterImpl objects by constructor injection alone: get() reads a
 * RecordRepository from its provider and passes it to newInstance(). Unlike the other presenter
 * factories here, no field injection step follows construction, and each call returns a new
 * presenter.
 */
package org.sollavo.beforeandafter.record;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class RecordPresenterFactory implements Factory<RecordPresenterImpl> {
    private final Provider<RecordRepository> repositoryProvider;

    public RecordPresenterFactory(Provider<RecordRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RecordPresenterFactory create(Provider<RecordRepository> repositoryProvider) {
        return new RecordPresenterFactory(repositoryProvider);
    }

    public static RecordPresenterImpl newInstance(RecordRepository recordRepository) {
        return new RecordPresenterImpl(recordRepository);
    }

    @Override
    public RecordPresenterImpl get() {
        return RecordPresenterFactory.newInstance(this.repositoryProvider.get());
    }
}
