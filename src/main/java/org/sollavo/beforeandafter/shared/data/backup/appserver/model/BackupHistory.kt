/*
 * Converts a backup run's progress entry to and from its stored BackupJob form, field by field in
 * both directions. toRealm fills a new BackupJob and stores the stage enum by its name. fromRealm
 * reads the same field pairs back and parses that name. The BackupJob field names do not match
 * these properties, so a maintainer must follow the fixed pairing rather than the names.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import java.util.Date
import java.util.UUID

/**
 * historyId and createdDateTime default to a fresh random UUID and the current epoch millis.
 */
data class BackupHistory(
    val historyId: String = UUID.randomUUID().toString(),
    val backupId: String,
    val createdDateTime: Long = Date().time,
    val type: BackupJob.BackupStage,
    val totalRecordCount: Int,
    val completeRecordCount: Int,
    val totalPhotoCount: Int,
    val completePhotoCount: Int,
    val failureReason: String
) {
    /**
     * A new BackupJob is built on each call. Counts land in differently named fields:
     * completeRecordCount 5, for example, is stored in totalCount, and totalRecordCount goes to
     * skippedCount.
     */
    fun toRealm(): BackupJob {
        return BackupJob().apply {
            id = this@BackupHistory.historyId
            workId = backupId
            this.createdDateTime = this@BackupHistory.createdDateTime
            stage = type.name
            skippedCount = totalRecordCount
            totalCount = completeRecordCount
            uploadedCount = totalPhotoCount
            retryCount = completePhotoCount
            errorMessage = failureReason
        }
    }

    companion object {
        /**
         * Reverses toRealm pair by pair, so any change to one mapping must be mirrored here.
         * BackupStage.valueOf throws IllegalArgumentException when stage is not an exact constant
         * name.
         */
        fun fromRealm(realmObject: BackupJob): BackupHistory {
            return BackupHistory(
                historyId = realmObject.id,
                backupId = realmObject.workId,
                createdDateTime = realmObject.createdDateTime,
                type = BackupJob.BackupStage.valueOf(realmObject.stage),
                totalRecordCount = realmObject.skippedCount,
                completeRecordCount = realmObject.totalCount,
                totalPhotoCount = realmObject.uploadedCount,
                completePhotoCount = realmObject.retryCount,
                failureReason = realmObject.errorMessage
            )
        }
    }
}
