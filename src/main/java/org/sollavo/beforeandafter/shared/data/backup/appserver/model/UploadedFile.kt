/*
 * Realm record of one file by id and path, with its size and whether it has been uploaded.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UploadedFile : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var fileSize: Long = -1
    var filePath: String = ""
    var uploaded: Boolean = false
}
