/*
 * Carries one Record in backup form, with each image path held as an image id. The Record
 * constructor and toRecord copy every field straight across in matching order. The map constructor
 * rebuilds a record from string-keyed data, reading weight and rate as Doubles and narrowing them
 * to Float. Image ids are read with safe casts; the other fields use hard casts and throw when
 * absent or of another type.
 */
package org.sollavo.beforeandafter.shared.data.backup.appserver.model

import androidx.annotation.Keep
import org.sollavo.beforeandafter.shared.data.record.Record

@Keep
data class BackupRecord(
    var date: Long,
    var weight: Float,
    var rate: Float,
    var frontImageId: String?,
    var sideImageId: String?,
    var otherImageId1: String?,
    var otherImageId2: String?,
    var otherImageId3: String?,
    var memo: String
) {
    /**
     * Each image id becomes the matching Record path unchanged, and nulls stay null.
     */
    fun toRecord(): Record = Record(
        date = date,
        weight = weight,
        rate = rate,
        frontImagePath = frontImageId,
        sideImagePath = sideImageId,
        otherImagePath1 = otherImageId1,
        otherImagePath2 = otherImageId2,
        otherImagePath3 = otherImageId3,
        memo = memo
    )

    /**
     * The exact inverse of toRecord: each path becomes the matching id.
     */
    constructor(record: Record) : this(
        date = record.date,
        weight = record.weight,
        rate = record.rate,
        frontImageId = record.frontImagePath,
        sideImageId = record.sideImagePath,
        otherImageId1 = record.otherImagePath1,
        otherImageId2 = record.otherImagePath2,
        otherImageId3 = record.otherImagePath3,
        memo = record.memo
    )

    // Image ids that are missing or not strings become null
    constructor(map: Map<String, Any>) : this(
        date = map["date"] as Long,
        weight = (map["weight"] as Double).toFloat(),
        rate = (map["rate"] as Double).toFloat(),
        frontImageId = map["frontImageId"] as? String,
        sideImageId = map["sideImageId"] as? String,
        otherImageId1 = map["otherImageId1"] as? String,
        otherImageId2 = map["otherImageId2"] as? String,
        otherImageId3 = map["otherImageId3"] as? String,
        memo = map["memo"] as String
    )


}
