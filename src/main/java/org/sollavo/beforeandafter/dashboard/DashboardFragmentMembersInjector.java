/*
 * Sets DashboardFragment's screen and presenter fields directly, so those fields must be reachable
 * from this package; each method only assigns.
 */
package org.sollavo.beforeandafter.dashboard;

import org.sollavo.beforeandafter.shared.view.screen.MainScreen;

public final class DashboardFragmentMembersInjector {
    public static void injectMainScreen(DashboardFragment instance, MainScreen mainScreen) {
        instance.mainScreen = mainScreen;
    }

    public static void injectPresenter(DashboardFragment instance, DashboardPresenter presenter) {
        instance.presenter = presenter;
    }
}
