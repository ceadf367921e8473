/*
 * A Dagger Factory for the reminder settings presenter. It keeps the context Provider given at
 * construction and, on each get, builds a new presenter and sets its context through
 * AlarmPresenterInjector. The static newInstance skips that second step.
 */
package org.sollavo.beforeandafter.preference.alarm;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmPresenterFactory implements Factory<AlarmPresenterImpl> {
  /**
   * Asked once per get, so each presenter receives whatever context the provider returns at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  public AlarmPresenterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new presenter on every call and then sets its context from the provider, so no two calls
   * share a presenter.
   */
  @Override
  public AlarmPresenterImpl get() {
    AlarmPresenterImpl instance = newInstance();
    AlarmPresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static AlarmPresenterFactory create(Provider<Context> contextProvider) {
    return new AlarmPresenterFactory(contextProvider);
  }

  /**
   * The returned presenter has no context set yet; the caller has to inject one.
   */
  public static AlarmPresenterImpl newInstance() {
    return new AlarmPresenterImpl();
  }
}
