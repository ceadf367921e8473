/*
 * Dagger Android injector type for EditScaleFragment. Its Factory creates an injector for a given
 * fragment.
 */
package org.sollavo.beforeandafter.preference.editscale;

import dagger.android.AndroidInjector;

public interface EditScaleFragmentSubcomponent extends AndroidInjector<EditScaleFragment> {

    public interface Factory extends AndroidInjector.Factory<EditScaleFragment> {
    }
}
