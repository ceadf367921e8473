/*
 * Stand-in for Cloud Storage for Firebase, a backend that can't be had here: a small working file
 * store in a local folder of the app (see FirebaseApp.java in the parent folder), with results
 * through com.google.android.gms.tasks Tasks.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import java.io.File;

public class FirebaseStorage {
    public static FirebaseStorage getInstance() {
        // A new object on every call, where Firebase returns one shared instance per app.
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(new File(FirebaseApp.localBackendDir(), "storage"), "");
    }
}
