/*
 * Dagger factory for AlarmSettingDialogFragment: both get and newInstance call the no-argument
 * constructor and inject no fields.
 */
package org.sollavo.beforeandafter.alarm;

/**
 * get builds a new fragment on every call; nothing is cached.
 */
public final class AlarmSettingDialogFragmentFactory implements dagger.internal.Factory<AlarmSettingDialogFragment> {
  @Override
  public AlarmSettingDialogFragment get() {
    return newInstance();
  }

  public static AlarmSettingDialogFragment newInstance() {
    return new AlarmSettingDialogFragment();
  }
}
