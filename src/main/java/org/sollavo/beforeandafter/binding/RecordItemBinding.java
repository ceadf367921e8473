/*
 * Declares the views of a record list item as public final fields, together with the record and
 * subtitle variables the layout binds, and leaves writing those variables to abstract setters. The
 * static bind methods attach a binding to a view already inflated from list_item_record, using
 * DataBindingUtil's default component unless one is passed. Callers set a RecordItem and a
 * subtitle through the setters and can read the record back with getRecord.
 */
package org.sollavo.beforeandafter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sollavo.beforeandafter.R;
import org.sollavo.beforeandafter.record.RecordItem;

public abstract class RecordItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView firstImage;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final TextView memoText;
    public final ImageView statusIcon;
    public final TextView firstSubValueText;
    public final TextView firstValueText;
    public final TextView firstCaptionText;
    public final ImageView secondImage;
    public final Space topSpace;
    public final Space bottomSpace;
    public final TextView detailText;
    public final TextView secondSubValueText;
    public final TextView secondValueText;
    public final TextView subtitleText;
    public final TextView labelText;
    /**
     * Null until something assigns it; getRecord returns it as it stands.
     */
    protected RecordItem record;
    /**
     * Unlike record, this has no getter in this class.
     */
    protected String subtitle;

    /**
     * Takes every view already resolved, including the guidelines and spaces, and stores each
     * argument into the field of the same name. Arguments of the same type must stay in this order
     * or widgets would be swapped.
     */
    protected RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ImageView firstImage, Guideline guidelineStart, Guideline guidelineEnd,
        Guideline guidelineTop, Guideline guidelineBottom, TextView memoText, ImageView statusIcon,
        TextView firstSubValueText, TextView firstValueText, TextView firstCaptionText, ImageView secondImage,
        Space topSpace, Space bottomSpace, TextView detailText, TextView secondSubValueText,
        TextView secondValueText, TextView subtitleText, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.memoText = memoText;
        this.statusIcon = statusIcon;
        this.firstSubValueText = firstSubValueText;
        this.firstValueText = firstValueText;
        this.firstCaptionText = firstCaptionText;
        this.secondImage = secondImage;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.detailText = detailText;
        this.secondSubValueText = secondSubValueText;
        this.secondValueText = secondValueText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
    }

    public abstract void setRecord(RecordItem record);

    /**
     * Returns whatever record was last stored in the field, which is null before any assignment.
     */
    public RecordItem getRecord() {
        return record;
    }

    public abstract void setSubtitle(String subtitle);

    /**
     * Delegates to the two-argument form, passing the component DataBindingUtil holds as its
     * default.
     */
    public static RecordItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecordItemBinding bind(View view, Object component) {
        // The layout id tells ViewDataBinding which binding class to build for this view. The cast
        // assumes that class is a RecordItemBinding.
        return (RecordItemBinding) ViewDataBinding.bind(component, view, R.layout.list_item_record);
    }
}
