package org.sollavo.beforeandafter.shared.view.screen;

import dagger.android.AndroidInjector;

/**
 * Injects a MainScreen; Factory adds nothing beyond AndroidInjector.Factory for that type.
 */
public interface MainScreenSubcomponent extends AndroidInjector<MainScreen> {
  public interface Factory extends AndroidInjector.Factory<MainScreen> {}
}
