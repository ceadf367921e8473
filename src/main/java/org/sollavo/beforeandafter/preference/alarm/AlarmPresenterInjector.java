/*
 * Sets the presenter's context field directly; the factory calls it after construction.
 */
package org.sollavo.beforeandafter.preference.alarm;

import android.content.Context;

public final class AlarmPresenterInjector {
  /**
   * Overwrites any context already held, and stores null as given.
   */
  public static void injectContext(AlarmPresenterImpl instance, Context context) {
    instance.context = context;
  }
}
