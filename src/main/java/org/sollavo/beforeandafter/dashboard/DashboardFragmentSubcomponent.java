package org.sollavo.beforeandafter.dashboard;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for DashboardFragment; Factory creates it per fragment.
 */
public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {

    public interface Factory extends AndroidInjector.Factory<DashboardFragment> {
    }
}
