/*
 * Supplies EditScaleFragment instances with no dependencies. Each get() delegates to
 * createFragment(), which constructs a new fragment every time.
 */
package org.sollavo.beforeandafter.preference.editscale;

import dagger.internal.Factory;

public final class EditScaleFragmentProvider implements Factory<EditScaleFragment> {

    public static EditScaleFragment createFragment() {
        return new EditScaleFragment();
    }

    @Override
    public EditScaleFragment get() {
        return createFragment();
    }
}
