/*
 * Realm table behind RestoreStatus; timestamps default to 0 and status to an empty string.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RestoreStatusRecord : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var backupId: String = ""
    var workId: String = ""
    var createdDateTime: Long = 0
    var updatedDateTime: Long = 0
    /**
     * Must hold a RestoreState name, as written by status.name, for the RestoreStatus constructor
     * to read it back.
     */
    var status: String = ""
    var totalPhotoCount: Int = 0
    var completePhotoCount: Int = 0
    var failureReason: String = ""
}
