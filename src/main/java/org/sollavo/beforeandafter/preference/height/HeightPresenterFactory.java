package org.sollavo.beforeandafter.preference.height;

import android.content.Context;
import e.a.c_2;
import g.a.a;

/**
 * Returns a new HeightPresenterImpl on each get().
 */
public final class HeightPresenterFactory implements c_2<HeightPresenterImpl> {
    private final a<Context> contextProvider;

    public HeightPresenterFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static HeightPresenterFactory create(a<Context> contextProvider) {
        return new HeightPresenterFactory(contextProvider);
    }

    /**
     * The returned instance has no context yet; only get() sets it.
     */
    public static HeightPresenterImpl newInstance() {
        return new HeightPresenterImpl();
    }

    @Override
    public HeightPresenterImpl get() {
        HeightPresenterImpl newInstance = HeightPresenterFactory.newInstance();
        // The context is set after the constructor runs, so the constructor cannot use it.
        HeightPresenterInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
