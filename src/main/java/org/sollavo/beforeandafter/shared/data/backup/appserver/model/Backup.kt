/*
 * Serializable summary of one backup, holding an id, a status string and two Long timestamps,
 * which can be built from a string-keyed map.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Backup(
    val id: String,
    val createdDateTime: Long,
    val updatedDateTime: Long,
    val status: String
) : Serializable {
    /**
     * Hard casts mean a missing key, or a value of another type such as an Int timestamp, throws
     * instead of giving a default.
     */
    constructor(map: Map<String, Any>) : this(
        id = map["id"] as String,
        createdDateTime = map["createdDateTime"] as Long,
        updatedDateTime = map["updatedDateTime"] as Long,
        status = map["status"] as String
    )
}
