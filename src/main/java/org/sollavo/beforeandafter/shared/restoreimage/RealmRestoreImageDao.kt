/*
 * Stores RestoreImage records in the default Realm as RestoreImageDto objects, converting at this
 * boundary. Each method opens the default Realm, does its work and closes it through use. Writes
 * are small Realm.Transaction objects passed to executeTransaction, so each insert or delete
 * commits as one unit.
 */
package org.sollavo.beforeandafter.shared.restoreimage

import io.realm.Realm

class RealmRestoreImageDao : RestoreImageDao {

    override fun getAll(): List<RestoreImage> {

        // The mapping runs inside use, so every RestoreImage is built from the managed DTOs before
        // the Realm closes.
        return Realm.getDefaultInstance().use {
            it.where(RestoreImageDto::class.java)
                .findAll()
                .map { dto ->
                    dto.toRestoreImage()
                }
        }
    }

    fun insert(restoreImage: RestoreImage) {

        Realm.getDefaultInstance().use { it.executeTransaction(InsertTransaction(restoreImage)) }

    }

    override fun deleteAll() {

        Realm.getDefaultInstance().use { it.executeTransaction(DeleteAllTransaction) }
    }

    fun deleteByImageFileName(imageFileName: String) {

        Realm.getDefaultInstance().use { it.executeTransaction(DeleteByImageNameTransaction(imageFileName)) }
    }

    private class InsertTransaction(private val restoreImage: RestoreImage) : Realm.Transaction {

        override fun execute(realm: Realm) {

            realm.insert(RestoreImageDto(restoreImage))
        }
    }

    private object DeleteAllTransaction : Realm.Transaction {

        override fun execute(realm: Realm) {

            realm.where(RestoreImageDto::class.java).findAll().forEach {
                it.deleteFromRealm()
            }
        }
    }

    private class DeleteByImageNameTransaction(
        private val imageFileName: String
    ) : Realm.Transaction {

        override fun execute(realm: Realm) {

            // The string must match the DTO property name. Only the first match is deleted, and no
            // match does nothing.
            realm.where(RestoreImageDto::class.java)
                .equalTo("imageFileName", imageFileName)
                .findFirst()
                ?.deleteFromRealm()
        }
    }

}
