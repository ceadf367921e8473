/*
 * Gives GraphFragment its record repository by direct field assignment.
 */
package org.sollavo.beforeandafter.graph;

import org.sollavo.beforeandafter.shared.data.record.RecordRepository;

public final class GraphFragmentMembersInjector {
    public static void injectRepository(GraphFragment instance, RecordRepository repository) {
        instance.repository = repository;
    }
}
