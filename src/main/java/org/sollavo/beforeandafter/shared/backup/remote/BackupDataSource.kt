/*
 * Stores and restores the signed-in user's backups through Firebase, keeping Firestore documents
 * and Storage files under environments/production/users/<uid>. Backup documents live in a backups
 * collection, each with its own records subcollection, while file contents go to Storage under
 * files/<fileId>. A backup is therefore written by separate calls: saveBackup, saveRecord,
 * uploadFile and then updateStatus. It is read back with loadBackups, loadRecords and
 * downloadFile. Every method reports through a Result callback run from the Firebase task
 * listeners, but throws at once when no user is signed in.
 */
package org.sollavo.beforeandafter.shared.backup.remote

import android.net.Uri
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.Backup
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupRecord
import java.io.File
import java.util.Date

class BackupDataSource {
    private val firestore = Firebase.firestore
    private val auth = FirebaseAuth.getInstance()
    private val storage = Firebase.storage

    fun saveBackup(backup: Backup, completion: (Result<Unit>) -> Unit) {
        // This throw happens on the calling thread before any Firebase task starts, so completion
        // is never called; callers must check sign-in first or catch the exception.
        val uid = auth.currentUser?.uid ?: throw RuntimeException("Sign in required.")
        // set writes the document whose id is backup.id and replaces its fields, so saving the
        // same id again overwrites it instead of adding a second backup.
        firestore
            .collection("environments").document("production")
            .collection("users").document(uid)
            .collection("backups").document(backup.id)
            .set(backup)
            .addOnSuccessListener {
                completion(Result.success(Unit))
            }
            .addOnFailureListener { e ->
                completion(Result.failure(e))
            }
    }

    fun saveRecord(backUpId: String, record: BackupRecord, completion: (Result<Unit>) -> Unit) {
        val uid = auth.currentUser?.uid ?: throw RuntimeException("Sign in required.")
        // add lets Firestore generate a new document id, so saving the same record twice stores
        // two record documents under that backup.
        firestore
            .collection("environments").document("production")
            .collection("users").document(uid)
            .collection("backups").document(backUpId)
            .collection("records")
            .add(record)
            .addOnSuccessListener {
                completion(Result.success(Unit))
            }
            .addOnFailureListener { e ->
                completion(Result.failure(e))
            }
    }

    fun downloadFile(fileId: String, destinationFile: File, completion: (Result<Unit>) -> Unit) {
        val uid = auth.currentUser?.uid ?: throw RuntimeException("Sign in required.")
        // Same path uploadFile writes to, so a file uploaded under a fileId is fetched back with
        // that same id.
        val filePath = "environments/production/users/$uid/files/$fileId"
        Log.d("BackupDataSource", "***** path: $filePath")
        val ref = storage.reference
            .child(filePath)
        // getFile writes the Storage object's bytes into destinationFile; success is reported only
        // after the download task finishes.
        ref
            .getFile(destinationFile)
            .addOnSuccessListener {
                completion(Result.success(Unit))
            }
            .addOnFailureListener {
                completion(Result.failure(it))
            }
    }

    companion object {
    }

    fun loadBackups(completion: (Result<List<Backup>>) -> Unit) {
        val uid = auth.currentUser?.uid ?: throw RuntimeException("Sign in required.")
        firestore
            .collection("environments").document("production")
            .collection("users").document(uid)
            .collection("backups")
            .get()
            .addOnSuccessListener { result ->
                val backups = mutableListOf<Backup>()
                // An empty backups collection gives an empty list through Result.success, not a
                // failure.
                for (doc in result.documents) {
                    // Each document's field map is passed to the Backup map constructor to rebuild
                    // the object.
                    val backup = Backup(doc.data!!)
                    backups.add(backup)
                }
                Log.d("BackupDataSource", "***** backups: $backups")
                completion(Result.success(backups))
            }
            .addOnFailureListener { e ->
                completion(Result.failure(e))
            }
    }

    fun loadRecords(backupId: String, completion: (Result<List<BackupRecord>>) -> Unit) {
        val uid = auth.currentUser?.uid ?: throw RuntimeException("Sign in required.")
        firestore
            .collection("environments").document("production")
            .collection("users").document(uid)
            .collection("backups").document(backupId)
            .collection("records")
            .get()
            .addOnSuccessListener { result ->
                val records = mutableListOf<BackupRecord>()
                for (doc in result.documents) {
                    // Records come back in the query's default order, not the order saveRecord
                    // added them.
                    val record = BackupRecord(doc.data!!)
                    records.add(record)
                }
                completion(Result.success(records))
            }
            .addOnFailureListener { e ->
                completion(Result.failure(e))
            }
    }

    fun uploadFile(file: File, fileId: String, completion: (Result<Unit>) -> Unit) {
        val uid = auth.currentUser?.uid ?: throw RuntimeException("Sign in required.")
        storage.reference
            .child("environments/production/users/$uid/files/${fileId}")
            .putFile(Uri.fromFile(file))
            .addOnSuccessListener {
                completion(Result.success(Unit))
            }
            .addOnFailureListener { e ->
                completion(Result.failure(e))
            }
    }

    fun updateStatus(backupId: String, status: String, completion: (Result<Unit>) -> Unit) {
        val uid = auth.currentUser?.uid ?: throw RuntimeException("Sign in required.")
        // SetOptions.merge writes only status and updatedDateTime, keeping the other backup
        // fields; if the document does not exist yet, it is created with just these two.
        // updatedDateTime holds epoch milliseconds.
        firestore
            .collection("environments").document("production")
            .collection("users").document(uid)
            .collection("backups").document(backupId)
            .set(mapOf(
                "status" to status,
                "updatedDateTime" to Date().time,
            ), SetOptions.merge())
            .addOnSuccessListener {
                completion(Result.success(Unit))
            }
            .addOnFailureListener { e ->
                completion(Result.failure(e))
            }
    }
}
