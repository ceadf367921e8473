/*
 * Turns RestoreImageModule.provideRestoreImageDao into a Dagger Factory, the kind of provider
 * RestoreImageRepositoryImpl_Factory takes for its DAO.
 */
package org.sollavo.beforeandafter.shared.restoreimage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new RestoreImageDao.
 */
public final class RestoreImageModule_ProvideRestoreImageDaoFactory implements Factory<RestoreImageDao> {
    private final RestoreImageModule module;

    public RestoreImageModule_ProvideRestoreImageDaoFactory(RestoreImageModule module) {
        this.module = module;
    }

    public static RestoreImageModule_ProvideRestoreImageDaoFactory create(RestoreImageModule module) {
        return new RestoreImageModule_ProvideRestoreImageDaoFactory(module);
    }

    @Override
    public RestoreImageDao get() {
        // Nothing is cached here: each get() calls the module again, and a null DAO throws rather
        // than being injected.
        return Preconditions.checkNotNull(module.provideRestoreImageDao(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
