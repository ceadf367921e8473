/*
 * Writes the context and the record repository straight into DashboardViewModel fields; the
 * factory calls both right after construction, context first.
 */
package org.sollavo.beforeandafter.dashboard;

import android.content.Context;

import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class DashboardViewModelMembersInjector {
    public static void injectContext(DashboardViewModel instance, Context context) {
        instance.context = context;
    }

    public static void injectRepository(DashboardViewModel instance, RecordRepository repository) {
        instance.repository = repository;
    }
}
