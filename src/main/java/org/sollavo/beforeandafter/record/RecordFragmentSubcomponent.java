/*
 * Dagger Android injector type for RecordFragment, with a Factory that creates per-instance
 * injectors.
 */
package org.sollavo.beforeandafter.record;

import dagger.android.AndroidInjector;

public interface RecordFragmentSubcomponent extends AndroidInjector<RecordFragment> {

    public interface Factory extends AndroidInjector.Factory<RecordFragment> {
    }
}
