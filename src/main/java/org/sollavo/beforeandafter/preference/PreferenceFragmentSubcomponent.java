package org.sollavo.beforeandafter.preference;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for PreferenceFragment; Builder creates it per fragment.
 */
public interface PreferenceFragmentSubcomponent extends AndroidInjector<PreferenceFragment> {

    public interface Builder extends AndroidInjector.Factory<PreferenceFragment> {
    }
}
