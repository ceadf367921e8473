package org.sollavo.beforeandafter.graph;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for GraphFragment; Builder creates it per fragment.
 */
public interface GraphFragmentSubcomponent extends AndroidInjector<GraphFragment> {

    public interface Builder extends AndroidInjector.Factory<GraphFragment> {
    }
}
