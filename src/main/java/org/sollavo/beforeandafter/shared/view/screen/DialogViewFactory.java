/*
 * Supplies DialogView, which needs no dependencies, to Dagger; get() and the static create share
 * one path.
 */
package org.sollavo.beforeandafter.shared.view.screen;

public final class DialogViewFactory implements dagger.internal.Factory<DialogView> {
  /**
   * Each call builds a new DialogView; no instance is shared between calls.
   */
  public static DialogView create() {
    return new DialogView();
  }

  @Override
  public DialogView get() {
    return create();
  }
}
