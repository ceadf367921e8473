/*
 * Assigns a RecordPresenter to a RecordFragment's presenter field by direct write.
 */
package org.sollavo.beforeandafter.record;

public final class RecordFragmentInjector {
    public static void injectPresenter(RecordFragment recordFragment, RecordPresenter recordPresenter) {
        recordFragment.presenter = recordPresenter;
    }
}
