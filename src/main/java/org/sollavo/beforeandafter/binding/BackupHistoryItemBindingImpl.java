/*
 * Concrete binding for the backup history row. The static table maps four view ids to slots,
 * mapBindings fills the slots from the inflated root, and the private constructor passes them to
 * the base class and marks the binding dirty. executeBindings and hasPendingBindings share
 * dirtyFlags under the same lock.
 */
package org.sollavo.beforeandafter.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.sollavo.beforeandafter.R;

/**
 * Like the list binding: views are found by id, nothing is observed, and a pass only clears the
 * pending flag.
 */
public class BackupHistoryItemBindingImpl extends BackupHistoryItemBindingBase {

    /**
     * Null because the row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.createdDateTime, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.latest_status, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so the binding reports pending work even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public BackupHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 5 slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BackupHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in base-constructor order, so latest_status (slot 4) comes before view
        // (slot 3).
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (View) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag attaches this binding
        // to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero value makes hasPendingBindings report true until the pass runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This is empty because no local fields exist.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reset under the same lock as invalidateAll's write, so the two never interleave within
        // one update.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidateAll and the next pass, or before the first pass, since
        // the field starts at -1.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
