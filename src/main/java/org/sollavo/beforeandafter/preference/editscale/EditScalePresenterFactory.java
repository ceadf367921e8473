/*
 * Provides EditScalePresenterImpl objects by constructing one with no arguments and then setting
 * its Context field through EditScalePresenterInjector. Every get() builds a new presenter and
 * reads contextProvider again.
 */
package org.sollavo.beforeandafter.preference.editscale;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditScalePresenterFactory implements Factory<EditScalePresenterImpl> {
    private final Provider<Context> contextProvider;

    public EditScalePresenterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static EditScalePresenterFactory create(Provider<Context> contextProvider) {
        return new EditScalePresenterFactory(contextProvider);
    }

    public static EditScalePresenterImpl newInstance() {
        return new EditScalePresenterImpl();
    }

    @Override
    public EditScalePresenterImpl get() {
        EditScalePresenterImpl newInstance = EditScalePresenterFactory.newInstance();
        // The context is not a constructor argument, so this field write is what gives the
        // presenter a Context. Skipping it leaves the field unset.
        EditScalePresenterInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
