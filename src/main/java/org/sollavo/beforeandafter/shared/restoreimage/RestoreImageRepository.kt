/*
 * Repository contract for clearing restore images, with an optional completion callback.
 */
package org.sollavo.beforeandafter.shared.restoreimage

interface RestoreImageRepository {

    fun clearRestoreImages(onComplete: (() -> Unit)?)

}
