/*
 * Tracks whether one record has been completed within one backup, and converts it to and from an
 * UploadedFile. The two conversions share the same field pairing.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

data class BackupRecordStatus(
    val id: String,
    val recordId: Long,
    val backupId: String,
    val isCompleted: Boolean
) {
    /**
     * The pairing ignores field names: recordId is stored in fileSize, backupId in filePath, and
     * isCompleted in uploaded.
     */
    fun toRealm(): UploadedFile {
        return UploadedFile().apply {
            id = this@BackupRecordStatus.id
            fileSize = recordId
            filePath = backupId
            uploaded = this@BackupRecordStatus.isCompleted
        }
    }

    companion object {
        /**
         * Reads back exactly the fields toRealm writes.
         */
        fun fromRealm(realmObject: UploadedFile): BackupRecordStatus {
            return BackupRecordStatus(
                id = realmObject.id,
                recordId = realmObject.fileSize,
                backupId = realmObject.filePath,
                isCompleted = realmObject.uploaded
            )
        }
    }
}
