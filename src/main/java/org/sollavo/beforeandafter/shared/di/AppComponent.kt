/*
 * Dagger root component that injects BeforeAndAfterApp through AndroidInjector, using the Android
 * injection bindings and the restore image bindings. Call application() on its builder before
 * build() to bind the Application into the graph.
 */
package org.sollavo.beforeandafter.shared.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton
import org.sollavo.beforeandafter.BeforeAndAfterApp
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageModule

@Component(
    modules = [
        AndroidInjectionModule::class,
        RestoreImageModule::class
    ]
)
@Singleton
interface AppComponent : AndroidInjector<BeforeAndAfterApp> {

    @Component.Builder
    interface Builder {

        fun build(): AppComponent

        @BindsInstance
        fun application(application: Application): Builder
    }
}
