package org.sollavo.beforeandafter.alarm;

/**
 * Declares no members of its own; the Builder only fixes the type to AlarmSettingDialogFragment.
 */
public interface FragmentSubcomponent extends dagger.android.AndroidInjector<AlarmSettingDialogFragment> {
  public abstract interface Builder extends dagger.android.AndroidInjector.Factory<AlarmSettingDialogFragment> {
  }
}
