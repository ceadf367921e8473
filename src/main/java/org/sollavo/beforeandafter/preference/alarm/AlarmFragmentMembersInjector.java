package org.sollavo.beforeandafter.preference.alarm;

public final class AlarmFragmentMembersInjector {
  /**
   * Writes the field directly, so AlarmFragment.presenter cannot be private.
   */
  public static void injectPresenter(AlarmFragment instance, AlarmPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
