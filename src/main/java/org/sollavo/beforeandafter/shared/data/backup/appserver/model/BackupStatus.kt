/*
 * Describes the overall state of one backup batch and converts it to and from a BackupBatch.
 * toRealm writes each property into a fixed BackupBatch field and stores the state enum by name.
 * fromRealm reads those same fields back and parses the name. Several pairs do not match by name,
 * so any new property needs matching lines in both conversions.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

data class BackupStatus(
    val statusId: String,
    val workId: String,
    val createdDateTime: Long,
    val updatedDateTime: Long,
    val status: BackupBatch.BackupBatchState,
    val totalRecordCount: Int,
    val completeRecordCount: Int,
    val totalPhotoCount: Int,
    val completePhotoCount: Int,
    val failureReason: String
) {
    /**
     * Photo counts go into failedCount and retryCount, for example totalPhotoCount 12 becomes
     * failedCount 12, and workId is stored as name.
     */
    fun toRealm(): BackupBatch {
        return BackupBatch().apply {
            id = this@BackupStatus.statusId
            name = workId
            this.createdDateTime = this@BackupStatus.createdDateTime
            this.updatedDateTime = this@BackupStatus.updatedDateTime
            status = this@BackupStatus.status.name
            totalCount = totalRecordCount
            completedCount = completeRecordCount
            failedCount = totalPhotoCount
            retryCount = completePhotoCount
            message = failureReason
        }
    }

    companion object {
        /**
         * BackupBatchState.valueOf throws IllegalArgumentException if status holds anything but an
         * exact constant name.
         */
        fun fromRealm(realmObject: BackupBatch): BackupStatus {
            return BackupStatus(
                statusId = realmObject.id,
                workId = realmObject.name,
                createdDateTime = realmObject.createdDateTime,
                updatedDateTime = realmObject.updatedDateTime,
                status = BackupBatch.BackupBatchState.valueOf(realmObject.status),
                totalRecordCount = realmObject.totalCount,
                completeRecordCount = realmObject.completedCount,
                totalPhotoCount = realmObject.failedCount,
                completePhotoCount = realmObject.retryCount,
                failureReason = realmObject.message
            )
        }
    }
}
