/*
 * Supplies EditAddRecordPresenterImpl objects by combining constructor injection of a
 * RecordRepository with a later field write of a Context through EditAddRecordPresenterInjector.
 * The static newInstance() covers only the constructor step, so callers who use it directly must
 * set the context themselves.
 */
package org.sollavo.beforeandafter.record.editaddrecord;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

/**
 * Each get() builds a new EditAddRecordPresenterImpl with a fresh repository and context lookup.
 */
public final class EditAddRecordPresenterFactory implements Factory<EditAddRecordPresenterImpl> {
    private final Provider<RecordRepository> repositoryProvider;
    private final Provider<Context> contextProvider;

    public EditAddRecordPresenterFactory(Provider<RecordRepository> repositoryProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static EditAddRecordPresenterFactory create(Provider<RecordRepository> repositoryProvider, Provider<Context> contextProvider) {
        return new EditAddRecordPresenterFactory(repositoryProvider, contextProvider);
    }

    public static EditAddRecordPresenterImpl newInstance(RecordRepository recordRepository) {
        return new EditAddRecordPresenterImpl(recordRepository);
    }

    @Override
    public EditAddRecordPresenterImpl get() {
        EditAddRecordPresenterImpl newInstance = EditAddRecordPresenterFactory.newInstance(this.repositoryProvider.get());
        // Placed after construction because the Context goes into a field of the existing object.
        // A presenter returned without this line would have no context.
        EditAddRecordPresenterInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
