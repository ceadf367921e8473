/* Stand-in for Firestore's collection reference (see FirebaseFirestore.java here). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final FirebaseFirestore store;
    private final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, path + "/" + id);
    }

    /** A new document with a generated id. */
    public Task<DocumentReference> add(Object data) {
        // Ids are 32 hex characters from a random UUID, where Firestore generates 20-character
        // ids.
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", ""));
        synchronized (store) {
            store.documents.put(document.path, FirebaseFirestore.toData(data));
        }
        return Tasks.forResult(document);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        synchronized (store) {
            // Results follow insertion order, not the document-id order in which Firestore returns
            // them.
            for (Map.Entry<String, Map<String, Object>> entry : store.documents.entrySet()) {
                String key = entry.getKey();
                if (key.startsWith(path + "/") && key.indexOf('/', path.length() + 1) < 0) {
                    found.add(new DocumentSnapshot(entry.getValue()));
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
