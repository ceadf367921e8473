/*
 * Base binding that keeps final references to a backup history row's views, so callers use them
 * without lookups. The constructor hands setup to ViewDataBinding before storing each view.
 */
package org.sollavo.beforeandafter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of a backup history row: three texts and a divider. The subclass passes them from mapped
 * slots, and the layout declares no variables.
 */
public abstract class BackupHistoryItemBindingBase extends ViewDataBinding {
    public final TextView createdDateTime;
    public final TextView description;
    public final TextView latestStatus;
    public final View divider;

    /**
     * A subclass must pass the views in this parameter order, not its own slot order, or the
     * fields get the wrong views.
     */
    protected BackupHistoryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView createdDateTime, TextView description, TextView latestStatus,
        View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createdDateTime = createdDateTime;
        this.description = description;
        this.latestStatus = latestStatus;
        this.divider = divider;
    }
}
