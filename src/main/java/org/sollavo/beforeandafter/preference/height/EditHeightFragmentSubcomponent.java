/*
 * Dagger Android injector type for EditHeightFragment. Its nested Factory creates an injector from
 * a fragment instance.
 */
package org.sollavo.beforeandafter.preference.height;

import dagger.android.AndroidInjector;

public interface EditHeightFragmentSubcomponent extends AndroidInjector<EditHeightFragment> {

    public interface Factory extends AndroidInjector.Factory<EditHeightFragment> {
    }
}
