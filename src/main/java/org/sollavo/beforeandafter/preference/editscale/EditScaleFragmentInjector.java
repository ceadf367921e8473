/*
 * Assigns an EditScalePresenter to an EditScaleFragment's presenter field, replacing any value it
 * held.
 */
package org.sollavo.beforeandafter.preference.editscale;

public final class EditScaleFragmentInjector {
    public static void injectPresenter(EditScaleFragment editScaleFragment, EditScalePresenter editScalePresenter) {
        editScaleFragment.presenter = editScalePresenter;
    }
}
