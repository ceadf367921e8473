/*
 * Concrete binding for the backup status row. The static table maps nine view ids to slots 1 to 9,
 * mapBindings fills those slots and slot 0 with the root, and the private constructor passes them
 * to the base class in its parameter order. invalidateAll, executeBindings and hasPendingBindings
 * coordinate only through dirtyFlags, guarded by this.
 */
package org.sollavo.beforeandafter.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.sollavo.beforeandafter.R;

/**
 * Same shape as the other static bindings: nine views located by id, nothing observed, and
 * executeBindings only clears the flag.
 */
public class BackupStatusItemBindingImpl extends BackupStatusItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots reach fields through the constructor: R.id.view at 4 becomes divider,
        // R.id.imageView2 at 5 becomes imageView, and R.id.barrier2 at 9 becomes barrier.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.createdDateTime, 1);
        sViewsWithIds.put(R.id.updatedDateTime, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.latest_status_label, 6);
        sViewsWithIds.put(R.id.latest_status, 7);
        sViewsWithIds.put(R.id.expired, 8);
        sViewsWithIds.put(R.id.barrier2, 9);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true before the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public BackupStatusItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 10 slots: the root at 0 and the nine id-mapped views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BackupStatusItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Base order differs from slot order. The barrier comes first from slot 9, and the status
        // text (slot 7) precedes its label (slot 6).
        super(bindingComponent, root, 0
                , (Barrier) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (ImageView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (View) bindings[4]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's mapping tag before setRootTag attaches this binding to the root view.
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
            // This uses 0x2 rather than 0x1. Only a nonzero value matters, because no code here
            // tests individual bits.
            dirtyFlags = 0x2L;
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
        synchronized(this) {
            // Resetting under the lock keeps this write from interleaving with invalidateAll's.
            // Nothing else happens, because no view takes a bound value.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock, so the long flag is never seen half-written by another
            // thread.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
