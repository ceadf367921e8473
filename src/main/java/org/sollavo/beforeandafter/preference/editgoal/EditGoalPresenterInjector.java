/*
 * Sets the context field of an EditGoalPresenterImpl to the given Context, replacing any earlier
 * value.
 */
package org.sollavo.beforeandafter.preference.editgoal;

import android.content.Context;

public final class EditGoalPresenterInjector {
    public static void injectContext(EditGoalPresenterImpl editGoalPresenterImpl, Context context) {
        editGoalPresenterImpl.context = context;
    }
}
