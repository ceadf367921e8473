package org.sollavo.beforeandafter.alarm;

import android.content.Context;

public final class ContextHolderFactory implements dagger.internal.Factory<AlarmSettingPresenterImpl> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextHolderFactory(javax.inject.Provider<Context> contextProvider) {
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

  public static ContextHolderFactory create(javax.inject.Provider<Context> contextProvider) {
    return new ContextHolderFactory(contextProvider);
  }

  public static AlarmSettingPresenterImpl newInstance() {
    return new AlarmSettingPresenterImpl();
  }
}
