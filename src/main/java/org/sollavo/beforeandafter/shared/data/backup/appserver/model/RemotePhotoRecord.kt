/*
 * Realm table behind RemotePhoto; createdDateTime defaults to the epoch-millisecond time at
 * construction.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class RemotePhotoRecord : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var localId: String = ""
    var remoteId: String = ""
    var createdDateTime: Long = Date().time
}
