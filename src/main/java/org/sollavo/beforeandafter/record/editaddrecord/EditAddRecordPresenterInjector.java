/*
 * Assigns the given Context to an EditAddRecordPresenterImpl's context field, replacing any
 * earlier value.
 */
package org.sollavo.beforeandafter.record.editaddrecord;

import android.content.Context;

public final class EditAddRecordPresenterInjector {
    public static void injectContext(EditAddRecordPresenterImpl editAddRecordPresenter, Context context) {
        editAddRecordPresenter.context = context;
    }
}
