package org.sollavo.beforeandafter.record.editaddrecord;

import android.content.Context;
import e.a.c_2;
import g.a.a;
import org.sollavo.beforeandafter.shared.g.b.RecordRepository;

/**
 * Each get() builds a new EditAddRecordPresenter with a fresh repository and context lookup.
 */
public final class EditAddRecordPresenterFactory implements c_2<EditAddRecordPresenter> {
    private final a<RecordRepository> repositoryProvider;
    private final a<Context> contextProvider;

    public EditAddRecordPresenterFactory(a<RecordRepository> repositoryProvider, a<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static EditAddRecordPresenterFactory create(a<RecordRepository> repositoryProvider, a<Context> contextProvider) {
        return new EditAddRecordPresenterFactory(repositoryProvider, contextProvider);
    }

    /**
     * Passes only the repository through the constructor; the context is still unset on the
     * returned presenter.
     */
    public static EditAddRecordPresenter newInstance(RecordRepository recordRepository) {
        return new EditAddRecordPresenter(recordRepository);
    }

    @Override
    public EditAddRecordPresenter get() {
        EditAddRecordPresenter newInstance = EditAddRecordPresenterFactory.newInstance(this.repositoryProvider.get());
        // The context is set after construction, so the presenter's constructor cannot use it.
        EditAddRecordPresenterInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
