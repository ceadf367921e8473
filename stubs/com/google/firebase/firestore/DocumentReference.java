/* Stand-in for Firestore's document reference (see FirebaseFirestore.java here). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(store, path + "/" + name);
    }

    /** Replaces the document. */
    public Task<Void> set(Object data) {
        synchronized (store) {
            store.documents.put(path, FirebaseFirestore.toData(data));
        }
        return Tasks.forResult(null);
    }

    /** With merge, only the given fields change, and the document is created if missing. */
    public Task<Void> set(Object data, SetOptions options) {
        synchronized (store) {
            Map<String, Object> merged = new LinkedHashMap<>();
            Map<String, Object> old = store.documents.get(path);
            if (old != null && options.merge) {
                merged.putAll(old);
            }
            // Merges top-level fields only: a nested map replaces the old one whole, where
            // Firestore merges nested fields too.
            merged.putAll(FirebaseFirestore.toData(data));
            store.documents.put(path, merged);
        }
        return Tasks.forResult(null);
    }
}
