package org.sollavo.beforeandafter.alarm;

import android.content.Context;

public final class ContextHolderInjector {
  /**
   * Stores the context directly in the presenter's field after construction; null is stored as
   * given.
   */
  public static void injectContext(AlarmSettingPresenterImpl view , Context context) {
    view.context = context;
  }
}
