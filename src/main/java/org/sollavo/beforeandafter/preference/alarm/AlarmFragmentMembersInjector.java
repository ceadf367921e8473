package org.sollavo.beforeandafter.preference.alarm;

public final class AlarmFragmentMembersInjector {
  /**
   * Writes the field directly, so AlarmFragment.injector cannot be private.
   */
  public static void injectInjector(AlarmFragment instance, AlarmPresenterImpl injector) {
    instance.injector = injector;
  }
}
