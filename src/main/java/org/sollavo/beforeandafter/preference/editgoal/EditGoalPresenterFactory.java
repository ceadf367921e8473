package org.sollavo.beforeandafter.preference.editgoal;

import android.content.Context;
import e.a.c_2;
import g.a.a;

/**
 * Returns a new EditGoalPresenterImpl on each get().
 */
public final class EditGoalPresenterFactory implements c_2<EditGoalPresenterImpl> {
    private final a<Context> contextProvider;

    public EditGoalPresenterFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static EditGoalPresenterFactory create(a<Context> contextProvider) {
        return new EditGoalPresenterFactory(contextProvider);
    }

    /**
     * The returned instance has no context yet; only get() sets it.
     */
    public static EditGoalPresenterImpl newInstance() {
        return new EditGoalPresenterImpl();
    }

    @Override
    public EditGoalPresenterImpl get() {
        EditGoalPresenterImpl newInstance = EditGoalPresenterFactory.newInstance();
        // The context is set after the constructor runs, so the constructor cannot use it.
        EditGoalPresenterInjector.injectContext(newInstance, this.contextProvider.get());
        return newInstance;
    }
}
