package org.sollavo.beforeandafter.shared.view.screen;

import dagger.android.AndroidInjector;

/**
 * Injects a DialogView; Builder adds nothing beyond AndroidInjector.Factory for that type.
 */
public interface SettingsScreenSubcomponent extends AndroidInjector<DialogView> {
  public interface Builder extends AndroidInjector.Factory<DialogView> {}
}
