/*
 * Assigns an EditGoalPresenter to an EditGoalFragment's presenter field, overwriting any value
 * already there.
 */
package org.sollavo.beforeandafter.preference.editgoal;

public final class EditGoalFragmentInjector {
    public static void injectPresenter(EditGoalFragment editGoalFragment, EditGoalPresenter editGoalPresenter) {
        editGoalFragment.presenter = editGoalPresenter;
    }
}
