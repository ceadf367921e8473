/*
 * Places a DashboardPresenter into a DashboardSettingFragment's presenter field by plain
 * assignment, replacing any earlier value.
 */
package org.sollavo.beforeandafter.preference.dashboard;

public final class DashboardSettingFragmentInjector {
    public static void injectPresenter(DashboardSettingFragment dashboardSettingFragment, DashboardPresenter dashboardPresenter) {
        dashboardSettingFragment.presenter = dashboardPresenter;
    }
}
