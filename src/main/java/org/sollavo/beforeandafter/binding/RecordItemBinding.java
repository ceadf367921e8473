package org.sollavo.beforeandafter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sollavo.beforeandafter.R;
import org.sollavo.beforeandafter.record.BackupRecord2;

/**
 * Abstract binding for the list_item_record layout. A subclass must implement setRecord and
 * setSubtitle.
 */
public abstract class RecordItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final TextView dateText;
    public final ImageView statusIcon;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView countText;
    public final ImageView thumbnailImage;
    public final Space topSpace;
    public final Space bottomSpace;
    public final TextView createdLabel;
    public final TextView updatedLabel;
    public final TextView statusLabel;
    public final TextView countLabel;
    public final TextView descriptionText;
    /**
     * Set only through setRecord and null until then; getRecord returns it as is.
     */
    protected BackupRecord2 record;
    /**
     * It has an abstract setter but no getter here.
     */
    protected String subtitle;

    protected RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ImageView iconImage, Guideline guidelineStart, Guideline guidelineEnd,
        Guideline guidelineTop, Guideline guidelineBottom, TextView dateText, ImageView statusIcon,
        TextView nameText, TextView sizeText, TextView countText, ImageView thumbnailImage,
        Space topSpace, Space bottomSpace, TextView createdLabel, TextView updatedLabel,
        TextView statusLabel, TextView countLabel, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.dateText = dateText;
        this.statusIcon = statusIcon;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.countText = countText;
        this.thumbnailImage = thumbnailImage;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.createdLabel = createdLabel;
        this.updatedLabel = updatedLabel;
        this.statusLabel = statusLabel;
        this.countLabel = countLabel;
        this.descriptionText = descriptionText;
    }

    public abstract void setRecord(BackupRecord2 record);

    public BackupRecord2 getRecord() {
        return record;
    }

    public abstract void setSubtitle(String subtitle);

    /**
     * Uses the default data binding component. The view must be the root of a list_item_record
     * layout.
     */
    public static RecordItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecordItemBinding bind(View view, Object component) {
        return (RecordItemBinding) ViewDataBinding.bind(component, view, R.layout.list_item_record);
    }
}
