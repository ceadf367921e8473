/*
 * Sets a RestoreFragment's presenter field from the given RestorePresenter, replacing any earlier
 * value.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.restore;

public final class RestoreFragmentInjector {
    public static void injectPresenter(RestoreFragment restoreFragment, RestorePresenter restorePresenter) {
        restoreFragment.presenter = restorePresenter;
    }
}
