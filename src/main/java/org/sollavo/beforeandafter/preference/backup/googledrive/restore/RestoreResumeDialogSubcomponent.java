/*
 * Dagger Android injector type for RestoreResumeDialog, with a nested Factory that creates an
 * injector for a given dialog instance.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore;

import dagger.android.AndroidInjector;

public interface RestoreResumeDialogSubcomponent extends AndroidInjector<RestoreResumeDialog> {

    public interface Factory extends AndroidInjector.Factory<RestoreResumeDialog> {
    }
}
