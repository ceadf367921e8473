package org.sollavo.beforeandafter.preference.alarm;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<AlarmPresenterImpl> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new holder on every call and then sets its context from the provider, so no two calls
   * share a holder.
   */
  @Override
  public AlarmPresenterImpl get() {
    AlarmPresenterImpl instance =  newInstance();
    ContextMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  /**
   * The returned holder has no context set yet; the caller has to inject one.
   */
  public static AlarmPresenterImpl newInstance() {
    return new AlarmPresenterImpl();
  }
}
