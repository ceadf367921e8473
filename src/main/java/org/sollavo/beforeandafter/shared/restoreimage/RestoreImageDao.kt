/*
 * Read and bulk-delete access to stored RestoreImage records.
 */
package org.sollavo.beforeandafter.shared.restoreimage

interface RestoreImageDao {

    fun getAll(): List<RestoreImage>

    fun deleteAll()
}
