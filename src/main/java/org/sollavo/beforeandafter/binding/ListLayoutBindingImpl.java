/*
 * Binds the list layout, which has no variables and no observed data. It only locates the
 * RecyclerView and the root ConstraintLayout, and keeps the dirty flag that ViewDataBinding polls.
 */
package org.sollavo.beforeandafter.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.sollavo.beforeandafter.R;

public class ListLayoutBindingImpl extends ListLayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by its id and placed in slot 1; slot 0 is the root, which
        // gives the 2 slots passed to mapBindings.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ListLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 observed fields, so onFieldChange's empty switch has no case to match and always
        // returns false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                );
        // The root is read from slot 0 only to clear its tag; the RecyclerView's slot goes
        // straight to the base constructor.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x1 makes hasPendingBindings report true until the next executeBindings,
            // which binds nothing and only clears the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
