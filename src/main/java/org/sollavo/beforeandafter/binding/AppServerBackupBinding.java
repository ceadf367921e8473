/*
 * Abstract base of the backup screen binding. It keeps public final references to the thirteen
 * views a binding reads or writes and a protected view model slot, and leaves setViewModel to the
 * subclass.
 */
package org.sollavo.beforeandafter.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import org.sollavo.beforeandafter.preference.backup.appserver.backup.AppServerBackupViewModel;

public abstract class AppServerBackupBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and read there by executeBindings and the cancel click
   * handler; null until a view model is given.
   */
  protected AppServerBackupViewModel mViewModel;

  public final Group welcomeGroup;

  public final Button cancelButton;

  public final Group failureGroup;

  public final TextView failureReasonText;

  public final ImageView image;

  public final TextView message;

  public final Button newBackup;

  public final Button successButton;

  public final ProgressBar progress;

  public final TextView statusText;

  public final Button retry;

  public final Button startBackupButton;

  public final TextView title;

  protected AppServerBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group welcomeGroup, Button cancelButton, Group failureGroup, TextView failureReasonText, ImageView image, TextView message, Button newBackup,
      Button successButton, ProgressBar progress, TextView statusText, Button retry, Button startBackupButton,
      TextView title) {
    // The local field count goes to ViewDataBinding unchanged. The views are stored exactly as
    // passed, with no null checks, so the subclass decides which found view fills each field.
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomeGroup = welcomeGroup;
    this.cancelButton = cancelButton;
    this.failureGroup = failureGroup;
    this.failureReasonText = failureReasonText;
    this.image = image;
    this.message = message;
    this.newBackup = newBackup;
    this.successButton = successButton;
    this.progress = progress;
    this.statusText = statusText;
    this.retry = retry;
    this.startBackupButton = startBackupButton;
    this.title = title;
  }

  public abstract void setViewModel(AppServerBackupViewModel viewModel);
}
