package org.sollavo.beforeandafter.preference;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for PreferenceFragment; Factory creates it per fragment.
 */
public interface PreferenceFragmentSubcomponent extends AndroidInjector<PreferenceFragment> {

    public interface Factory extends AndroidInjector.Factory<PreferenceFragment> {
    }
}
