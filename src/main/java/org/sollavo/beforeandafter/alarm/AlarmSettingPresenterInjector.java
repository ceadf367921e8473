/*
 * Field injector that AlarmSettingPresenterFactory.get calls right after newInstance to give the
 * presenter its context.
 */
package org.sollavo.beforeandafter.alarm;

import android.content.Context;

public final class AlarmSettingPresenterInjector {
  /**
   * Stores the context directly in the presenter's field after construction; null is stored as
   * given.
   */
  public static void injectContext(AlarmSettingPresenterImpl instance, Context context) {
    instance.context = context;
  }
}
