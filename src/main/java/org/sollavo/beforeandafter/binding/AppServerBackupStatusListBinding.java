/*
 * Abstract base for the backup status list binding, holding the RecyclerView and passing the local
 * field count to ViewDataBinding; it declares no variables.
 */
package org.sollavo.beforeandafter.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppServerBackupStatusListBinding extends ViewDataBinding {
  public final RecyclerView backupStatusList;

  protected AppServerBackupStatusListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView backupStatusList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupStatusList = backupStatusList;
  }
}
