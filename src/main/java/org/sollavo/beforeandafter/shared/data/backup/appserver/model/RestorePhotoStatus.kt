/*
 * Immutable copy of a RestorePhotoStatusRecord for one fileId in a restore; the secondary
 * constructor reads a record and toRealmObject writes a new unmanaged one.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

data class RestorePhotoStatus(
    val id: String,
    val fileId: String,
    val restoreId: String,
    val isCompleted: Boolean,
    val createdDateTime: Long
) {
    /**
     * The record's completed flag maps to isCompleted here, so a rename on either side must update
     * this constructor and toRealmObject together.
     */
    constructor(realmObject: RestorePhotoStatusRecord) : this(
        id = realmObject.id,
        fileId = realmObject.fileId,
        restoreId = realmObject.restoreId,
        isCompleted = realmObject.completed,
        createdDateTime = realmObject.createdDateTime
    )

    fun toRealmObject() = RestorePhotoStatusRecord().apply {
        id = this@RestorePhotoStatus.id
        fileId = this@RestorePhotoStatus.fileId
        restoreId = this@RestorePhotoStatus.restoreId
        completed = this@RestorePhotoStatus.isCompleted
        createdDateTime = this@RestorePhotoStatus.createdDateTime
    }
}
