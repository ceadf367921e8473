/*
 * A Dagger Android injector type with no members of its own; the nested Factory creates an
 * injector for a given InitialSettingsActivity instance.
 */
package org.sollavo.beforeandafter.shared.di;

import dagger.android.AndroidInjector;
import org.sollavo.beforeandafter.InitialSettingsActivity;

/**
 * Injector for the first-run InitialSettingsActivity and its units screen.
 */
public interface InitialSettingsComponent extends AndroidInjector<InitialSettingsActivity> {
    interface Factory extends AndroidInjector.Factory<InitialSettingsActivity> {
    }
}
