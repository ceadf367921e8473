/*
 * Turns RecordModule.provideRecordDao into a Dagger Factory, usable as the RecordDao provider that
 * AsyncRecordRepository_Factory takes first.
 */
package org.sollavo.beforeandafter.shared.data.record;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new RecordDao.
 */
public final class RecordModule_ProvidesRecordDaoFactory implements Factory<RecordDao> {
    private final RecordModule module;

    public RecordModule_ProvidesRecordDaoFactory(RecordModule module) {
        this.module = module;
    }

    public static RecordModule_ProvidesRecordDaoFactory create(RecordModule module) {
        return new RecordModule_ProvidesRecordDaoFactory(module);
    }

    @Override
    public RecordDao get() {
        // The module is called again on each get() with no caching here, and a null DAO throws.
        return Preconditions.checkNotNull(module.provideRecordDao(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
