/*
 * Dagger Android injector type for BackupFragment, whose nested Factory creates an injector for
 * one fragment instance.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup;

import dagger.android.AndroidInjector;

public interface BackupFragmentSubcomponent extends AndroidInjector<BackupFragment> {

    public interface Factory extends AndroidInjector.Factory<BackupFragment> {
    }
}
