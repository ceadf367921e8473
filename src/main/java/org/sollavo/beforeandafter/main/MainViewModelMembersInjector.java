/*
 * Assigns the context and the record repository to MainViewModel fields directly;
 * MainViewModelFactory calls both right after construction.
 */
package org.sollavo.beforeandafter.main;

import android.content.Context;

import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class MainViewModelMembersInjector {
    public static void injectContext(MainViewModel instance, Context context) {
        instance.context = context;
    }

    public static void injectRepository(MainViewModel instance, RecordRepository repository) {
        instance.repository = repository;
    }
}
