package org.sollavo.beforeandafter.shared.view.dialog;

import dagger.android.AndroidInjector;

/**
 * Injects a DialogScreen; Builder adds nothing beyond AndroidInjector.Factory for that type.
 */
public interface DialogSubcomponent extends AndroidInjector<DialogScreen> {
  public interface Builder extends AndroidInjector.Factory<DialogScreen> {}
}
