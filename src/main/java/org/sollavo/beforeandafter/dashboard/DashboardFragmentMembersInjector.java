package org.sollavo.beforeandafter.dashboard;

import org.sollavo.beforeandafter.shared.view.screen.MainScreen;

/**
 * Writes injected dependencies straight into DashboardFragment fields from the same package.
 */
public final class DashboardFragmentMembersInjector {
    public static void inject_viewFactory(DashboardFragment instance, MainScreen _viewFactory) {
        instance.mainScreen = _viewFactory;
    }

    public static void inject_presenterFactory(DashboardFragment instance, DashboardPresenter _presenterFactory) {
        instance.presenter = _presenterFactory;
    }
}
