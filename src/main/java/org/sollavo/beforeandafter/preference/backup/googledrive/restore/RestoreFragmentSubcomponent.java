/*
 * Dagger Android injector type for RestoreFragment. Its Factory builds an injector from a fragment
 * instance.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore;

import dagger.android.AndroidInjector;

public interface RestoreFragmentSubcomponent extends AndroidInjector<RestoreFragment> {

    public interface Factory extends AndroidInjector.Factory<RestoreFragment> {
    }
}
