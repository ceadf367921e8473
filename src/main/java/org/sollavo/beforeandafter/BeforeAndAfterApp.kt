/*
 * Initializes Realm in onCreate. DaggerApplication's own onCreate then builds the component from
 * applicationInjector and injects this application.
 */
package org.sollavo.beforeandafter

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.realm.Realm
import org.sollavo.beforeandafter.shared.di.AppComponentImpl

/**
 * The application: Realm is set up before anything is injected, then the component injects it.
 */
class BeforeAndAfterApp : DaggerApplication() {

    override fun onCreate() {
        Realm.init(this)
        super.onCreate()
    }

    /**
     * Binds this application into the component through the builder.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        AppComponentImpl.builder().application(this).build()
}
