package org.sollavo.beforeandafter.record;

import e.a.c_2;
import g.a.a;
import org.sollavo.beforeandafter.shared.g.b.RecordRepository;

/**
 * Returns a new RecordPresenterImpl on each get(). The repository is its only dependency.
 */
public final class RecordPresenterFactory implements c_2<RecordPresenterImpl> {
    private final a<RecordRepository> repositoryProvider;

    public RecordPresenterFactory(a<RecordRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RecordPresenterFactory create(a<RecordRepository> repositoryProvider) {
        return new RecordPresenterFactory(repositoryProvider);
    }

    public static RecordPresenterImpl newInstance(RecordRepository recordRepository) {
        return new RecordPresenterImpl(recordRepository);
    }

    @Override
    public RecordPresenterImpl get() {
        // The repository goes in through the constructor, so no field is set afterwards.
        return RecordPresenterFactory.newInstance(this.repositoryProvider.get());
    }
}
