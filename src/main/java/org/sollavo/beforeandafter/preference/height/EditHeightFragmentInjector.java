/*
 * Assigns a HeightPresenter to an EditHeightFragment's presenter field, replacing any earlier
 * value.
 */
package org.sollavo.beforeandafter.preference.height;

public final class EditHeightFragmentInjector {
    public static void injectPresenter(EditHeightFragment editHeightFragment, HeightPresenter heightPresenter) {
        editHeightFragment.presenter = heightPresenter;
    }
}
