/*
 * Holds one gallery entry's file name, timestamp and optional measurements.
 */
package org.sollavo.beforeandafter.gallery

import java.io.Serializable
import java.util.Date

class GalleryPhoto(val fileName: String, val dateTime: Date, val weight: Float?, val fatPercent: Float?) : Serializable {
}
