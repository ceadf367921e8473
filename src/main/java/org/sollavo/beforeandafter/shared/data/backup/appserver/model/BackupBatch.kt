/*
 * Realm-persisted backup batch with timestamps, a status stored as a BackupBatchState name, and
 * per-item progress counters.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class BackupBatch : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var createdDateTime: Long = Date().time
    var updatedDateTime: Long = Date().time
    /**
     * Stored as the enum constant's name string, so reading it back means
     * BackupBatchState.valueOf, which throws on any text that is not an exact constant name.
     */
    var status: String = BackupBatchState.NONE.name
    var totalCount: Int = 0
    var completedCount: Int = 0
    var failedCount: Int = 0
    var retryCount: Int = 0
    var message: String = ""

    enum class BackupBatchState {
        NONE,
        READY,
        PROCESSING,
        SUCCESS,
        FAILURE,
        CANCELLED
    }
}
