/*
 * Exposes the list layout's RecyclerView as a public field for callers to configure, leaving all
 * binding bookkeeping to ViewDataBinding and its subclass.
 */
package org.sollavo.beforeandafter.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected ListLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
