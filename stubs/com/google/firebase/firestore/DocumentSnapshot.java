/* Stand-in for Firestore's document snapshot (see FirebaseFirestore.java here). */
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = new LinkedHashMap<>(data);
    }

    public Map<String, Object> getData() {
        return data;
    }
}
