/*
 * Stand-in for Cloud Firestore, a backend that can't be had here: a small working document store
 * kept in memory per app. Documents hold what the app writes, converted as Firestore does
 * (whole numbers come back as Long, fractions as Double); collections and sub-collections follow
 * the paths; results arrive through com.google.android.gms.tasks Tasks.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    /** Document path -> fields. */
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    /**
     * Documents live only in memory and are gone when the process ends, unlike Firestore's server
     * copy and on-disk cache.
     */
    public static synchronized FirebaseFirestore getInstance() {
        return INSTANCES.computeIfAbsent(FirebaseApp.localBackendDir().getPath(), k -> new FirebaseFirestore());
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** An object's fields as Firestore stores them: from a map, or from its getters. */
    static Map<String, Object> toData(Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                data.put(String.valueOf(entry.getKey()), toValue(entry.getValue()));
            }
            return data;
        }
        // Only public no-argument getters are read, where Firestore's mapper also reads public
        // fields and honours @Exclude and @PropertyName.
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                    || method.getDeclaringClass() == Object.class || name.equals("getClass")) {
                continue;
            }
            String field = null;
            if (name.startsWith("get") && name.length() > 3) {
                field = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                field = name.substring(2);
            }
            if (field != null) {
                try {
                    data.put(Character.toLowerCase(field.charAt(0)) + field.substring(1), toValue(method.invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Could not serialize " + value.getClass().getName(), e);
                }
            }
        }
        return data;
    }

    private static Object toValue(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return toData(value);
    }
}
