/*
 * Binds one record list row. setRecord and setSubtitle store their value, set dirty bit 1 or 2 and
 * request a rebind; invalidateAll sets bit 4. executeBindings snapshots and clears the bits,
 * derives texts, values and visibilities from the record, and pushes them to the views through
 * TextViewBindingAdapter and RecordBindingAdapter. Bits 1 and 4 drive the record views, bits 2 and
 * 4 the subtitle text, and bit 4 alone the photo visibility read from a bool resource.
 */
package org.sollavo.beforeandafter.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.sollavo.beforeandafter.R;
import org.sollavo.beforeandafter.record.RecordBindingAdapter;
import org.sollavo.beforeandafter.record.RecordItem;

/**
 * Binds a RecordItem and a subtitle string onto the record list row; no observable fields are
 * watched, so updates arrive only through the two setters.
 */
public class RecordItemBindingImpl extends RecordItemBinding {
    /**
     * Null because the row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    // bit 1: record changed, bit 2: subtitle changed, bit 4: everything invalidated
    private long dirtyFlags = -1;
    /**
     * Slot 0 of the mapped views; only its tag is touched, and nothing is bound to it.
     */
    private final FrameLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a setter that runs during binding sets its bit
        // again and triggers another pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are read after the snapshot. A setter landing in between gives this pass the
        // new value and still leaves its bit for one more pass.
        RecordItem record = this.record;
        String subtitle = this.subtitle;
        // Given a value up front because the branch without record bits leaves it unassigned, and
        // Java requires definite assignment before any later read.
        float firstValue = 0.0F;
        // Nonzero when the record changed or everything was invalidated; a subtitle-only change
        // (bit 2) skips all record work.
        long recordDirty = dirty & 5L;
        String title;
        String firstImagePath;
        String memo;
        String detail;
        boolean memoIsNull;
        float secondValue;
        String secondImagePath;
        String label;
        float secondSubValue;
        float firstSubValue;
        int secondVisibility;
        int firstVisibility;
        if (recordDirty != 0L) {
            Float secondSubValueBoxed;
            Float firstSubValueBoxed;
            // A null record yields null texts and zero values, so the views are blanked rather
            // than left showing the previous row.
            if (record != null) {
                title = record.getTitle();
                firstImagePath = record.getFirstImagePath();
                firstValue = record.getFirstValue();
                secondValue = record.getSecondValue();
                secondImagePath = record.getSecondImagePath();
                label = record.getLabel();
                secondSubValueBoxed = record.getSecondSubValue();
                firstSubValueBoxed = record.getFirstSubValue();
                memo = record.getMemo();
                detail = record.getDetail();
            } else {
                detail = null;
                title = null;
                firstImagePath = null;
                firstValue = 0.0F;
                secondValue = 0.0F;
                secondImagePath = null;
                label = null;
                secondSubValueBoxed = null;
                firstSubValueBoxed = null;
                memo = null;
            }
            // Only strictly positive values count as present; zero or negative hides the value
            // views with INVISIBLE, so the row keeps its spacing.
            boolean hasFirstValue = firstValue > 0.0F;
            boolean hasSecondValue = secondValue > 0.0F;
            // A null sub-value unboxes to 0.0 instead of throwing.
            secondSubValue = safeUnbox(secondSubValueBoxed);
            firstSubValue = safeUnbox(firstSubValueBoxed);
            memoIsNull = memo == null;
            // remember which branch each conditional expression takes
            if (recordDirty != 0L) {
                dirty |= hasFirstValue ? 256L : 128L;
            }
            // Testing dirty & 5 matches recordDirty here, because the ORs above add only bits 128
            // and higher.
            if ((dirty & 5L) != 0L) {
                dirty |= hasSecondValue ? 1024L : 512L;
            }
            if ((dirty & 5L) != 0L) {
                // Bit 0x800 marks a non-null memo; the empty-memo test below reads it before
                // calling memo.isEmpty().
                dirty |= memoIsNull ? 0x1000L : 0x800L;
            }
            // Example: a null record leaves secondValue at 0, so both second value views and the
            // subtitle become INVISIBLE.
            secondVisibility = hasSecondValue ? View.VISIBLE : View.INVISIBLE;
            firstVisibility = hasFirstValue ? View.VISIBLE : View.INVISIBLE;
        } else {
            detail = null;
            title = null;
            firstImagePath = null;
            secondValue = 0.0F;
            secondSubValue = 0.0F;
            memo = null;
            memoIsNull = false;
            firstSubValue = 0.0F;
            secondVisibility = 0;
            secondImagePath = null;
            label = null;
            firstVisibility = 0;
        }
        // Photo visibility depends only on a resource flag, so it is recomputed only on full
        // invalidation (bit 4), not on every record change.
        if ((dirty & 4L) != 0L) {
            boolean secondImageVisible = this.secondImage.getResources().getBoolean(R.bool.is_recordlist_photo_visible);
            boolean firstImageVisible = this.firstImage.getResources().getBoolean(R.bool.is_recordlist_photo_visible);
            dirty |= secondImageVisible ? 64L : 32L;
            dirty |= firstImageVisible ? 16384L : 8192L;
        }
        // An empty memo shows the placeholder, and a null memo does too (see below): "" gives "
        // -", "abc" stays "abc".
        boolean showMemoPlaceholder = (dirty & 0x800L) != 0L && memo != null ? memo.isEmpty() : false;
        // With a null memo the test above gave false, so memoIsNull supplies the placeholder here.
        // Without record bits the flag is forced false.
        if ((dirty & 5L) != 0L) {
            if (memoIsNull) {
                showMemoPlaceholder = true;
            }
            dirty |= showMemoPlaceholder ? 16L : 8L;
        } else {
            showMemoPlaceholder = false;
        }
        // Null unless record-related bits are set; it is only applied inside the block below,
        // which checks the same bits.
        String memoDisplay = (dirty & 5L) != 0L ? showMemoPlaceholder ? " -" : memo : null;
        if ((dirty & 5L) != 0L) {
            // Every record-driven view is rewritten on each record change, even when its value is
            // unchanged. Numbers and image paths go raw to RecordBindingAdapter, which decides how
            // they are shown.
            TextViewBindingAdapter.setText(this.titleText, title);
            RecordBindingAdapter.setImage(this.firstImage, firstImagePath);
            TextViewBindingAdapter.setText(this.memoText, memoDisplay);
            // Each value's visibility is set together with its text, and the caption follows the
            // first value's visibility.
            this.firstSubValueText.setVisibility(firstVisibility);
            RecordBindingAdapter.setSubValue(this.firstSubValueText, firstSubValue);
            this.firstValueText.setVisibility(firstVisibility);
            RecordBindingAdapter.setValue(this.firstValueText, firstValue);
            this.firstCaptionText.setVisibility(firstVisibility);
            RecordBindingAdapter.setImage(this.secondImage, secondImagePath);
            TextViewBindingAdapter.setText(this.detailText, detail);
            this.secondSubValueText.setVisibility(secondVisibility);
            RecordBindingAdapter.setSubValue(this.secondSubValueText, secondSubValue);
            this.secondValueText.setVisibility(secondVisibility);
            RecordBindingAdapter.setValue(this.secondValueText, secondValue);
            // The subtitle's visibility follows the second value, but its text is set separately
            // and only when bit 2 or 4 is set.
            this.subtitleText.setVisibility(secondVisibility);
            TextViewBindingAdapter.setText(this.labelText, label);
        }
        // Uses GONE, unlike the value views, so hidden photos take no layout space; the flag is a
        // bool resource and can differ per configuration.
        if ((dirty & 4L) != 0L) {
            this.firstImage.setVisibility(this.firstImage.getResources()
                    .getBoolean(R.bool.is_recordlist_photo_visible) ? View.VISIBLE : View.GONE);
            this.secondImage.setVisibility(this.secondImage.getResources()
                    .getBoolean(R.bool.is_recordlist_photo_visible) ? View.VISIBLE : View.GONE);
        }
        // Example: dirty 1 gives 1 & 6 = 0, so a record-only change leaves the subtitle text
        // alone. Dirty 2 or 4 writes it, null included.
        if ((dirty & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags with the full-invalidation bit rather than OR-ing it, then schedules a
     * rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops bits 1 and 2, which is harmless: 4 & 5 and 4 & 6 are both
            // nonzero, so the pass still does the record and subtitle work.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public RecordItemBindingImpl(DataBindingComponent component, View root) {
        // The row has 20 bound views; indices 13 to 19 come from sViewsWithIds, the rest from the
        // layout's binding tags.
        this(component, root, mapBindings(component, root, 20, includes, sViewsWithIds));
    }

    private RecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position, so a layout
        // that puts another view type in a slot fails here with ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[11], (Guideline) bindings[16], (Guideline) bindings[17], (Guideline) bindings[18], (Guideline) bindings[19], (TextView) bindings[10], (ImageView) bindings[15], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[12], (Space) bindings[13], (Space) bindings[14], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        // Clears the tags the layout used to locate views, so they are not read as binding tags
        // later.
        this.titleText.setTag(null);
        this.firstImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memoText.setTag(null);
        this.firstSubValueText.setTag(null);
        this.firstValueText.setTag(null);
        this.firstCaptionText.setTag(null);
        this.secondImage.setTag(null);
        this.detailText.setTag(null);
        this.secondSubValueText.setTag(null);
        this.secondValueText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        // After the tags are cleared, setRootTag attaches this binding to the root view.
        setRootTag(root);
        // Forces the first pass to apply every view, including the resource-driven photo
        // visibility.
        invalidateAll();
    }

    @Override // org.sollavo.beforeandafter.binding.RecordItemBinding
    public void setRecord(RecordItem record) {
        // The field is written before the dirty bit, so the pass started by requestRebind reads
        // the new record.
        this.record = record;
        synchronized (this) {
            // OR keeps the other pending bits, unlike invalidateAll's plain assignment. Two
            // setters before a pass leave 1 | 2 = 3.
            this.dirtyFlags |= 1;
        }
        // Property id 2 is the id setVariable routes to setRecord, so observers of this binding
        // learn of the change.
        notifyPropertyChanged(2);
        // Setters only record bits and request a pass; executeBindings later applies whatever bits
        // have gathered by then.
        super.requestRebind();
    }

    @Override // org.sollavo.beforeandafter.binding.RecordItemBinding
    public void setSubtitle(String subtitle) {
        // Same order as setRecord, with bit 2 and property id 4. A null subtitle is stored and
        // later written as null text.
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // The ids are those setRecord and setSubtitle notify.
        if (variableId == 2) {
            // The cast throws ClassCastException for a value of another type; null passes and is
            // stored as a null record.
            setRecord((RecordItem) variable);
        } else if (variableId == 4) {
            // Likewise, any non-String value fails the cast here.
            setSubtitle((String) variable);
        } else {
            // False tells the caller the id matches no variable of this layout, and nothing is
            // stored.
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    static {
        // Views with ids but no binding expressions, mapped to fixed slots in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.memoIcon goes to slot 15, which the constructor casts to ImageView; the
        // four guidelines fill slots 16 to 19.
        sViewsWithIds.put(R.id.space1, 13);
        sViewsWithIds.put(R.id.space2, 14);
        sViewsWithIds.put(R.id.memoIcon, 15);
        sViewsWithIds.put(R.id.guideline1, 16);
        sViewsWithIds.put(R.id.guideline2, 17);
        sViewsWithIds.put(R.id.guideline3, 18);
        sViewsWithIds.put(R.id.guideline4, 19);
    }
}
