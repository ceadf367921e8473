package org.sollavo.beforeandafter.alarm;

import android.content.Context;

public final class ContextHolderFactory implements e.a.c_2<AlarmSettingPresenterImpl> {
  private final g.a.a<Context> contextProvider;

  public ContextHolderFactory(g.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new presenter and reads a context from the provider before injecting it.
   * The context is not cached here.
   */
  @Override
  public AlarmSettingPresenterImpl get() {
    AlarmSettingPresenterImpl instance = newInstance();
    ContextHolderInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ContextHolderFactory create(g.a.a<Context> contextProvider) {
    return new ContextHolderFactory(contextProvider);
  }

  public static AlarmSettingPresenterImpl newInstance() {
    return new AlarmSettingPresenterImpl();
  }
}
