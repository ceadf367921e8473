/*
 * Dagger factory whose get delegates to create, which builds a new DialogScreen on every call.
 */
package org.sollavo.beforeandafter.shared.view.dialog;

public final class DialogScreenFactory implements dagger.internal.Factory<DialogScreen> {
  public static DialogScreen create() {
    return new DialogScreen();
  }

  @Override
  public DialogScreen get() {
    return create();
  }
}
