/*
 * Dagger bindings. The provider is unscoped, so each request for RestoreImageDao gets a new
 * RealmRestoreImageDao. RestoreImageRepository resolves to RestoreImageRepositoryImpl.
 */
package org.sollavo.beforeandafter.shared.restoreimage

import dagger.Module
import dagger.Provides

@Module
class RestoreImageModule {

    @Provides
    fun provideRestoreImageDao(): RestoreImageDao {
        return RealmRestoreImageDao()
    }

    @Provides
    fun bindRestoreImageRepository(restoreImageRepository: RestoreImageRepositoryImpl): RestoreImageRepository {
        return restoreImageRepository
    }
}
