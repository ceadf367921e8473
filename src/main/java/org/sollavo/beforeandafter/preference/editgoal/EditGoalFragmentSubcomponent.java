/*
 * Dagger Android injector type for EditGoalFragment, whose Factory creates an injector from a
 * fragment instance.
 */
package org.sollavo.beforeandafter.preference.editgoal;

import dagger.android.AndroidInjector;

public interface EditGoalFragmentSubcomponent extends AndroidInjector<EditGoalFragment> {

    public interface Factory extends AndroidInjector.Factory<EditGoalFragment> {
    }
}
