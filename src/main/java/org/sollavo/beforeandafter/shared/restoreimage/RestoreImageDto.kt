/*
 * Realm-persisted form of RestoreImage that keeps status as its integer code.
 */
package org.sollavo.beforeandafter.shared.restoreimage

import io.realm.RealmObject

open class RestoreImageDto : RealmObject {

    private var imageFileName = ""
    private var driveFileId: String = ""
    private var status: Int = 0

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    constructor()

    constructor(restoreImage: RestoreImage) : this() {
        imageFileName = restoreImage.imageFileName
        driveFileId = restoreImage.driveFileId
        status = restoreImage.status.code
    }


    /**
     * Maps the stored code back through Status.values(). A code that matches no Status makes first
     * throw NoSuchElementException.
     */
    fun toRestoreImage(): RestoreImage {
        return RestoreImage(
            imageFileName = imageFileName,
            driveFileId = driveFileId,
            status = RestoreImage.Status.values().first { it.code == status }
        )
    }


}
