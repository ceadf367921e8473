/*
 * Dagger factory for AlarmSettingPresenterImpl: get creates the presenter with newInstance, then
 * sets its context through AlarmSettingPresenterInjector, using the provider passed to create or
 * the constructor.
 */
package org.sollavo.beforeandafter.alarm;

import android.content.Context;

public final class AlarmSettingPresenterFactory implements dagger.internal.Factory<AlarmSettingPresenterImpl> {
  private final javax.inject.Provider<Context> contextProvider;

  public AlarmSettingPresenterFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new presenter and reads a context from the provider before injecting it.
   * The context is not cached here.
   */
  @Override
  public AlarmSettingPresenterImpl get() {
    AlarmSettingPresenterImpl instance = newInstance();
    AlarmSettingPresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static AlarmSettingPresenterFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AlarmSettingPresenterFactory(contextProvider);
  }

  /**
   * Returns a presenter whose context is still unset; only get injects it.
   */
  public static AlarmSettingPresenterImpl newInstance() {
    return new AlarmSettingPresenterImpl();
  }
}
