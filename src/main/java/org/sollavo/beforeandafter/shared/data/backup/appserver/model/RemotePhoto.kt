/*
 * Immutable in-memory copy of a RemotePhotoRecord, pairing a localId with a remoteId;
 * toRealmObject and fromRealmObject convert field by field in each direction.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

data class RemotePhoto(
    val id: String,
    val localId: String,
    val remoteId: String,
    val createdDateTime: Long
) {
    /**
     * Builds a new unmanaged record, which is not in any Realm until the caller inserts it.
     */
    fun toRealmObject(): RemotePhotoRecord {
        return RemotePhotoRecord().apply {
            id = this@RemotePhoto.id
            localId = this@RemotePhoto.localId
            remoteId = this@RemotePhoto.remoteId
            createdDateTime = this@RemotePhoto.createdDateTime
        }
    }

    companion object {
        fun fromRealmObject(realmObject: RemotePhotoRecord) = RemotePhoto(
            id = realmObject.id,
            localId = realmObject.localId,
            remoteId = realmObject.remoteId,
            createdDateTime = realmObject.createdDateTime
        )
    }
}
