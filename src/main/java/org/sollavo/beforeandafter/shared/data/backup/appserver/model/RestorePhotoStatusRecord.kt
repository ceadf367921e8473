/*
 * Realm table behind RestorePhotoStatus; createdDateTime defaults to 0, so it holds a real time
 * only once set explicitly.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RestorePhotoStatusRecord : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var fileId: String = ""
    var restoreId: String = ""
    var completed: Boolean = false
    var createdDateTime: Long = 0
}
