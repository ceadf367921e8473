/*
 * Dagger subcomponent that injects an AlarmSettingDialogFragment; its Factory creates such an
 * injector for a given fragment instance.
 */
package org.sollavo.beforeandafter.alarm;

/**
 * Declares no members of its own; the Factory only fixes the type to AlarmSettingDialogFragment.
 */
public interface AlarmSettingDialogFragmentSubcomponent extends dagger.android.AndroidInjector<AlarmSettingDialogFragment> {
  public abstract interface Factory extends dagger.android.AndroidInjector.Factory<AlarmSettingDialogFragment> {
  }
}
