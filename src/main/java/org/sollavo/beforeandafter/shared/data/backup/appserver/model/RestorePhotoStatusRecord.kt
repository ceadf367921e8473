package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import io.realm.RealmObject

open class RestorePhotoStatusRecord : RealmObject() {
    var id: String = ""
    var fileId: String = ""
    var restoreId: String = ""
    var completed: Boolean = false
    /**
     * Defaults to 0 rather than the current time, unlike sibling records.
     */
    var createdDateTime: Long = 0
}
