package org.sollavo.beforeandafter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the record detail screen, including a constraint Barrier and a divider. All are set
 * once from mapped slots and never rebound, since the layout has no variables.
 */
public abstract class RecordDetailBindingBase extends ViewDataBinding {
    public final Barrier barrier;
    public final TextView createdDateTimeText;
    public final TextView descriptionText;
    public final TextView expiredText;
    public final ImageView imageView;
    public final TextView latestStatusText;
    public final TextView latestStatusLabelText;
    public final TextView updatedDateTimeText;
    public final View divider;

    protected RecordDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, TextView createdDateTimeText, TextView descriptionText,
        TextView expiredText, ImageView imageView, TextView latestStatusText,
        TextView latestStatusLabelText, TextView updatedDateTimeText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.createdDateTimeText = createdDateTimeText;
        this.descriptionText = descriptionText;
        this.expiredText = expiredText;
        this.imageView = imageView;
        this.latestStatusText = latestStatusText;
        this.latestStatusLabelText = latestStatusLabelText;
        this.updatedDateTimeText = updatedDateTimeText;
        this.divider = divider;
    }
}
