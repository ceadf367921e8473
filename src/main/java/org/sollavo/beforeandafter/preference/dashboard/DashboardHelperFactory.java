package org.sollavo.beforeandafter.preference.dashboard;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns DashboardPresenterImpl objects, a new one on each get().
 */
public final class DashboardHelperFactory implements Factory<DashboardPresenterImpl> {
    private final Provider<Context> contextProvider;

    public DashboardHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DashboardHelperFactory create(Provider<Context> contextProvider) {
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
