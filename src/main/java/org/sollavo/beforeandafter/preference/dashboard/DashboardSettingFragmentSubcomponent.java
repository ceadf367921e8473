/*
 * Dagger Android injector type for DashboardSettingFragment. Its nested Factory creates an
 * injector bound to one fragment instance.
 */
package org.sollavo.beforeandafter.preference.dashboard;

import dagger.android.AndroidInjector;

public interface DashboardSettingFragmentSubcomponent extends AndroidInjector<DashboardSettingFragment> {

    public interface Factory extends AndroidInjector.Factory<DashboardSettingFragment> {
    }
}
