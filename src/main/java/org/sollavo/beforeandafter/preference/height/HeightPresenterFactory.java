/*
 * Produces HeightPresenterImpl objects in two steps: newInstance() constructs one with no
 * arguments, then get() writes the Context field through HeightPresenterInjector. Each get()
 * returns a new presenter.
 */
package org.sollavo.beforeandafter.preference.height;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeightPresenterFactory implements Factory<HeightPresenterImpl> {
    private final Provider<Context> contextProvider;

    public HeightPresenterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static HeightPresenterFactory create(Provider<Context> contextProvider) {
        return new HeightPresenterFactory(contextProvider);
    }

    public static HeightPresenterImpl newInstance() {
        return new HeightPresenterImpl();
    }

    @Override
    public HeightPresenterImpl get() {
        HeightPresenterImpl newInstance = HeightPresenterFactory.newInstance();
        // Must follow construction because the context is set on a field of an existing object,
        // not passed to the constructor.
        HeightPresenterInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
