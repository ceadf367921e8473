package org.sollavo.beforeandafter.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.d_2;

import org.sollavo.beforeandafter.R;

public class AppServerBackupHistoryBindingImpl extends AppServerBackupHistoryBinding {

    private static final j sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backup_history_list, 1);
    }

    public AppServerBackupHistoryBindingImpl(d_2 bindingComponent, View root) {
        // 2 is the bindings array length: slot 0 is the root layout and slot 1 is the list mapped
        // in sViewsWithIds.
        this(bindingComponent, root, y(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AppServerBackupHistoryBindingImpl(d_2 bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so z always returns false and no data change sets a dirty
        // bit.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        H(root);
        markDirty();
    }

    @Override
    public boolean v() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        D();
    }

    @Override
    protected boolean z(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void o() {
        synchronized (this) {
            // No values are bound, so a pass only clears the flags set by markDirty.
            this.mDirtyFlags = 0;
        }
    }
}
