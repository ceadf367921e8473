/*
 * Domain record of one image to restore, identified by file name and drive file id. Only this
 * class can change its status.
 */
package org.sollavo.beforeandafter.shared.restoreimage

class RestoreImage(
    val imageFileName: String,
    val driveFileId: String,
    status: Status = Status.TODO
) {

    var status: Status = status
        private set


    /**
     * RestoreImageDto stores these codes, so each must stay unique and unchanged.
     */
    enum class Status(val code: Int) {
        TODO(0),
        PROCESSING(1),
        COMPLETE(2)
    }

    override fun equals(other: Any?): Boolean {
        return other is RestoreImage
                && imageFileName == other.imageFileName
                && driveFileId == other.driveFileId
    }

    override fun hashCode(): Int {
        var result = imageFileName.hashCode()
        result = 31 * result + driveFileId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RestoreImage(imageFileName=$imageFileName, driveFileId=$driveFileId, status=$status)"
    }


}
