/*
 * Lets Dagger Android inject members into DialogScreen, one injector per fragment instance, made
 * through the nested Factory.
 */
package org.sollavo.beforeandafter.shared.view.dialog;

import dagger.android.AndroidInjector;

/**
 * Injects a DialogScreen; Factory adds nothing beyond AndroidInjector.Factory for that type.
 */
public interface DialogScreenSubcomponent extends AndroidInjector<DialogScreen> {
  public interface Factory extends AndroidInjector.Factory<DialogScreen> {}
}
