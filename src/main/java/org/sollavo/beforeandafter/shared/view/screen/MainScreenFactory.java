/*
 * Dagger factory whose get delegates to create, which builds a new MainScreen on every call.
 */
package org.sollavo.beforeandafter.shared.view.screen;

public final class MainScreenFactory implements dagger.internal.Factory<MainScreen> {
  public static MainScreen create() {
    return new MainScreen();
  }

  @Override
  public MainScreen get() {
    return create();
  }
}
