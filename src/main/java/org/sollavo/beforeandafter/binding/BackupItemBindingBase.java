package org.sollavo.beforeandafter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of a backup item row: three texts and a divider. The subclass passes them from mapped
 * slots, and the layout declares no variables.
 */
public abstract class BackupItemBindingBase extends ViewDataBinding {
    public final TextView createdDateTimeText;
    public final TextView descriptionText;
    public final TextView latestStatusText;
    public final View divider;

    protected BackupItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView createdDateTimeText, TextView descriptionText, TextView latestStatusText,
        View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createdDateTimeText = createdDateTimeText;
        this.descriptionText = descriptionText;
        this.latestStatusText = latestStatusText;
        this.divider = divider;
    }
}
