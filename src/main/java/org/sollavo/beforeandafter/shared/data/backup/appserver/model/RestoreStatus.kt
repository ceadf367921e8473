/*
 * Immutable view of a RestoreStatusRecord that links a backupId to a workId, with status as a
 * typed RestoreState instead of the record's string. The secondary constructor reads a record and
 * toRealmObject builds a new unmanaged record, so any change to be persisted goes through such a
 * copy.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

data class RestoreStatus(
    val id: String,
    val backupId: String,
    val workId: String,
    val createdDateTime: Long,
    val updatedDateTime: Long,
    val status: RestoreState,
    val totalPhotoCount: Int,
    val completePhotoCount: Int,
    val failureReason: String
) {
    /**
     * RestoreState.valueOf throws IllegalArgumentException when the stored status is not an exact
     * constant name, for example a record still holding its empty default.
     */
    constructor(realmObject: RestoreStatusRecord) : this(
        id = realmObject.id,
        backupId = realmObject.backupId,
        workId = realmObject.workId,
        createdDateTime = realmObject.createdDateTime,
        updatedDateTime = realmObject.updatedDateTime,
        status = RestoreState.valueOf(realmObject.status),
        totalPhotoCount = realmObject.totalPhotoCount,
        completePhotoCount = realmObject.completePhotoCount,
        failureReason = realmObject.failureReason
    )

    fun toRealmObject() = RestoreStatusRecord().apply {
        id = this@RestoreStatus.id
        backupId = this@RestoreStatus.backupId
        workId = this@RestoreStatus.workId
        createdDateTime = this@RestoreStatus.createdDateTime
        updatedDateTime = this@RestoreStatus.updatedDateTime
        status = this@RestoreStatus.status.name
        totalPhotoCount = this@RestoreStatus.totalPhotoCount
        completePhotoCount = this@RestoreStatus.completePhotoCount
        failureReason = this@RestoreStatus.failureReason
    }


    enum class RestoreState {
        NONE,
        READY,
        PROCESSING,
        FAILURE,
        SUCCESS,
        CANCELLED
    }
}
