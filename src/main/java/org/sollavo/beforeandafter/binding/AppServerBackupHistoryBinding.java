/*
 * Abstract base for the backup history screen binding, holding the RecyclerView and passing the
 * local field count to ViewDataBinding; it declares no variables.
 */
package org.sollavo.beforeandafter.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppServerBackupHistoryBinding extends ViewDataBinding {
  public final RecyclerView backupHistoryList;

  protected AppServerBackupHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView backupHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupHistoryList = backupHistoryList;
  }
}
