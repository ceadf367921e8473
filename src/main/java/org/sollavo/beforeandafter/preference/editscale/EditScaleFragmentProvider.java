package org.sollavo.beforeandafter.preference.editscale;

import e.a.c_2;

/**
 * Each get() returns a new EditScaleFragment whose presenter has not been set.
 */
public final class EditScaleFragmentProvider implements c_2<EditScaleFragment> {

    public static EditScaleFragment createFragment() {
        return new EditScaleFragment();
    }

    @Override
    public EditScaleFragment get() {
        return createFragment();
    }
}
