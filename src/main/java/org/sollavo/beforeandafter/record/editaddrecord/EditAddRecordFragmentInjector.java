package org.sollavo.beforeandafter.record.editaddrecord;

import org.sollavo.beforeandafter.shared.view.screen.DialogView;

public final class EditAddRecordFragmentInjector {
    /**
     * Sets the fragment's view field to the given EditAddRecordView; no presenter field is
     * touched.
     */
    public static void injectPresenter(EditAddRecordFragment editAddRecordFragment, EditAddRecordView editAddRecordView) {
        editAddRecordFragment.view = editAddRecordView;
    }

    /**
     * Sets the dialog field. Like the view setter, it overwrites without a null check.
     */
    public static void injectDialog(EditAddRecordFragment editAddRecordFragment, DialogView dialogView) {
        editAddRecordFragment.dialog = dialogView;
    }
}
