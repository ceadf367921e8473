/*
 * Writes the given Context into an EditScalePresenterImpl's context field, overwriting whatever
 * was set before.
 */
package org.sollavo.beforeandafter.preference.editscale;

import android.content.Context;

public final class EditScalePresenterInjector {
    public static void injectContext(EditScalePresenterImpl editScalePresenterImpl, Context context) {
        editScalePresenterImpl.context = context;
    }
}
