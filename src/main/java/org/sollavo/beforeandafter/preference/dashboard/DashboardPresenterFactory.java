/*
 * Creates DashboardPresenterImpl instances with their context set, for injection through the
 * Factory interface.
 */
package org.sollavo.beforeandafter.preference.dashboard;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns DashboardPresenterImpl objects, a new one on each get().
 */
public final class DashboardPresenterFactory implements Factory<DashboardPresenterImpl> {
    /**
     * Queried on every get(), so each presenter receives whatever context the provider returns at
     * that moment.
     */
    private final Provider<Context> contextProvider;

    public DashboardPresenterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DashboardPresenterFactory create(Provider<Context> contextProvider) {
        return new DashboardPresenterFactory(contextProvider);
    }

    /**
     * The returned instance has no context yet; only get() sets it.
     */
    public static DashboardPresenterImpl newInstance() {
        return new DashboardPresenterImpl();
    }

    @Override
    public DashboardPresenterImpl get() {
        DashboardPresenterImpl newInstance = DashboardPresenterFactory.newInstance();
        // The context is set after the no-argument constructor runs, so the constructor cannot use
        // it.
        DashboardPresenterInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
