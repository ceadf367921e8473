/*
 * Dagger Android contract for member injection into DialogView; the nested Factory makes the
 * injector for each fragment instance.
 */
package org.sollavo.beforeandafter.shared.view.screen;

import dagger.android.AndroidInjector;

/**
 * Injects a DialogView; Factory adds nothing beyond AndroidInjector.Factory for that type.
 */
public interface DialogViewSubcomponent extends AndroidInjector<DialogView> {
  public interface Factory extends AndroidInjector.Factory<DialogView> {}
}
