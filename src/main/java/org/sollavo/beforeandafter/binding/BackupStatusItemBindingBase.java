/*
 * Base binding holding final references to the nine views of a backup status row, including a
 * layout Barrier and a divider, so callers reach them directly. The constructor passes setup to
 * ViewDataBinding and assigns each view once.
 */
package org.sollavo.beforeandafter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a backup status row, including a constraint Barrier and a divider. All are set
 * once from mapped slots and never rebound, since the layout has no variables.
 */
public abstract class BackupStatusItemBindingBase extends ViewDataBinding {
    public final Barrier barrier;
    public final TextView createdDateTime;
    public final TextView description;
    public final TextView expired;
    public final ImageView imageView;
    public final TextView latestStatus;
    public final TextView latestStatusLabelText;
    public final TextView updatedDateTime;
    public final View divider;

    /**
     * The subclass casts each slot to the type at its position. A misplaced Barrier or ImageView
     * fails with ClassCastException, while two swapped TextViews pass silently into each other's
     * fields.
     */
    protected BackupStatusItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, TextView createdDateTime, TextView description,
        TextView expired, ImageView imageView, TextView latestStatus,
        TextView latestStatusLabelText, TextView updatedDateTime, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.createdDateTime = createdDateTime;
        this.description = description;
        this.expired = expired;
        this.imageView = imageView;
        this.latestStatus = latestStatus;
        this.latestStatusLabelText = latestStatusLabelText;
        this.updatedDateTime = updatedDateTime;
        this.divider = divider;
    }
}
