/*
 * Stores the given EditScaleFragment in the editScaleFragment field of an InitialSettingsActivity,
 * replacing any earlier value.
 */
package org.sollavo.beforeandafter;

import org.sollavo.beforeandafter.preference.editscale.EditScaleFragment;

public final class InitialSettingsActivityInjector {
  public static void injectEditScaleFragment(InitialSettingsActivity instance, EditScaleFragment editScaleFragment) {
    instance.editScaleFragment = editScaleFragment;
  }
}
