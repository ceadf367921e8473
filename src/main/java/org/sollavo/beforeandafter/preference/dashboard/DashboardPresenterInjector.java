/*
 * Sets a DashboardPresenterImpl's context field from outside the class;
 * DashboardPresenterFactory.get calls it on each new instance.
 */
package org.sollavo.beforeandafter.preference.dashboard;

import android.content.Context;

public final class DashboardPresenterInjector {
    /**
     * Assigns the context field directly, overwriting any earlier value; null is stored unchanged.
     */
    public static void injectContext(DashboardPresenterImpl dashboardPresenterImpl, Context context) {
        dashboardPresenterImpl.context = context;
    }
}
