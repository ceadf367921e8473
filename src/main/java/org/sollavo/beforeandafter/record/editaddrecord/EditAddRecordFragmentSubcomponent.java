/*
 * Dagger Android injector type for EditAddRecordFragment. Its Factory builds an injector for a
 * given fragment.
 */
package org.sollavo.beforeandafter.record.editaddrecord;

import dagger.android.AndroidInjector;

public interface EditAddRecordFragmentSubcomponent extends AndroidInjector<EditAddRecordFragment> {

    public interface Factory extends AndroidInjector.Factory<EditAddRecordFragment> {
    }
}
