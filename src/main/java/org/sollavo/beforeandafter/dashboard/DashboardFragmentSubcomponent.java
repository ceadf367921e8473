package org.sollavo.beforeandafter.dashboard;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for DashboardFragment; Builder creates it per fragment.
 */
public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {

    public interface Builder extends AndroidInjector.Factory<DashboardFragment> {
    }
}
