/*
 * Member injector for AlarmSettingDialogFragment; it writes the presenter field, so that field
 * must be reachable from this package.
 */
package org.sollavo.beforeandafter.alarm;

public final class AlarmSettingDialogFragmentInjector {
  /**
   * Assigns the presenter field directly with no check, so null is stored as given.
   */
  public static void injectPresenter(AlarmSettingDialogFragment instance, AlarmSettingPresenter presenter) {
    instance.presenter = presenter;
  }
}
