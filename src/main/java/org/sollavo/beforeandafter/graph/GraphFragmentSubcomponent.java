package org.sollavo.beforeandafter.graph;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for GraphFragment; Factory creates it per fragment.
 */
public interface GraphFragmentSubcomponent extends AndroidInjector<GraphFragment> {

    public interface Factory extends AndroidInjector.Factory<GraphFragment> {
    }
}
