/*
 * Stores the given Context in a HeightPresenterImpl's context field, overwriting any earlier
 * value.
 */
package org.sollavo.beforeandafter.preference.height;

import android.content.Context;

public final class HeightPresenterInjector {
    public static void injectContext(HeightPresenterImpl heightPresenterImpl, Context context) {
        heightPresenterImpl.context = context;
    }
}
