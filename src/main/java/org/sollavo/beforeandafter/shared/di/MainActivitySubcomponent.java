/*
 * Only names the Dagger Android injector type; its Factory, which adds no methods, creates an
 * injector for one MainActivity instance.
 */
package org.sollavo.beforeandafter.shared.di;

import dagger.android.AndroidInjector;
import org.sollavo.beforeandafter.main.MainActivity;

/**
 * Injector for MainActivity and the fragments and dialogs it hosts.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
}
