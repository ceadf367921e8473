package org.sollavo.beforeandafter.preference.dashboard;

import android.content.Context;
import e.a.c_2;
import g.a.a;

/**
 * Returns DashboardPresenterImpl objects, a new one on each get().
 */
public final class DashboardHelperFactory implements c_2<DashboardPresenterImpl> {
    private final a<Context> contextProvider;

    public DashboardHelperFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DashboardHelperFactory create(a<Context> contextProvider) {
        return new DashboardHelperFactory(contextProvider);
    }

    /**
     * The returned instance has no context yet; only get() sets it.
     */
    public static DashboardPresenterImpl newInstance() {
        return new DashboardPresenterImpl();
    }

    @Override
    public DashboardPresenterImpl get() {
        DashboardPresenterImpl newInstance = DashboardHelperFactory.newInstance();
        // The context is set after the no-argument constructor runs, so the constructor cannot use
        // it.
        DashboardHelperInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
