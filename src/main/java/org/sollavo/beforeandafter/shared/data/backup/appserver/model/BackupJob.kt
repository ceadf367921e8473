/*
 * Realm-persisted backup job for one workId, tracking its stage as a BackupStage name, item counts
 * and the last error message.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

open class BackupJob : RealmObject() {
    /**
     * Defaults to a fresh random UUID, so each new job gets a distinct primary key without the
     * caller assigning one.
     */
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var workId: String = ""
    var createdDateTime: Long = Date().time
    var stage: String = BackupStage.NONE.name
    var skippedCount: Int = 0
    var totalCount: Int = 0
    var uploadedCount: Int = 0
    var retryCount: Int = 0
    var errorMessage: String = ""

    enum class BackupStage {
        NONE,
        READY,
        START,
        RESUME,
        RECORD_DATA_SAVED,
        PHOTO_UPLOADED,
        SUCCESS,
        FAILURE,
        CANCELLED
    }
}
