/*
 * Supplies EditGoalPresenterImpl objects: newInstance() calls the no-argument constructor, and
 * get() then sets the Context field through EditGoalPresenterInjector. Each get() returns a new
 * presenter and reads contextProvider again.
 */
package org.sollavo.beforeandafter.preference.editgoal;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditGoalPresenterFactory implements Factory<EditGoalPresenterImpl> {
    private final Provider<Context> contextProvider;

    public EditGoalPresenterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static EditGoalPresenterFactory create(Provider<Context> contextProvider) {
        return new EditGoalPresenterFactory(contextProvider);
    }

    public static EditGoalPresenterImpl newInstance() {
        return new EditGoalPresenterImpl();
    }

    @Override
    public EditGoalPresenterImpl get() {
        EditGoalPresenterImpl newInstance = EditGoalPresenterFactory.newInstance();
        // The Context arrives only by field injection, so a presenter made by newInstance() alone
        // lacks it until this call.
        EditGoalPresenterInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
