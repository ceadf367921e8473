package org.sollavo.beforeandafter.alarm;

public final class FragmentInjector {
  /**
   * Assigns the presenter field directly with no check, so null is stored as given.
   */
  public static void injectHelper(AlarmSettingDialogFragment view , AlarmSettingPresenter helper) {
    view.presenter = helper;
  }
}
