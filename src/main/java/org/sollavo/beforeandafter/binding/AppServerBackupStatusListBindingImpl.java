/*
 * Binding for a layout made of a root ConstraintLayout holding the backup_status_list
 * RecyclerView. It binds no data, and its dirty flag only records whether a binding pass is
 * pending.
 */
package org.sollavo.beforeandafter.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import org.sollavo.beforeandafter.R;

public class AppServerBackupStatusListBindingImpl extends AppServerBackupStatusListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The list is located by id at index 1; index 0 is the root, whose tag the constructor
        // clears.
        sViewsWithIds.put(R.id.backup_status_list, 1);
    }

    public AppServerBackupStatusListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots cover the root at index 0 and the list at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AppServerBackupStatusListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so onFieldChange always returns false and no data change sets a dirty
        // bit.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from there later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, since invalidateAll sets 1, until executeBindings runs.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do here, because executeBindings never reads the flags.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No values are bound, so a pass only clears the flags set by invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
