/*
 * Field-injects an EditAddRecordFragment's presenter and dialog through two static methods that
 * each assign one field directly.
 */
package org.sollavo.beforeandafter.record.editaddrecord;

import org.sollavo.beforeandafter.shared.view.screen.DialogView;

public final class EditAddRecordFragmentInjector {
    /**
     * Sets the fragment's presenter field, overwriting without a null check.
     */
    public static void injectPresenter(EditAddRecordFragment editAddRecordFragment, EditAddRecordPresenter editAddRecordPresenter) {
        editAddRecordFragment.presenter = editAddRecordPresenter;
    }

    /**
     * Touches only the dialog field, so it does not matter whether it runs before or after
     * injectPresenter.
     */
    public static void injectDialog(EditAddRecordFragment editAddRecordFragment, DialogView dialogView) {
        editAddRecordFragment.dialog = dialogView;
    }
}
