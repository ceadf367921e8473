/*
 * Stand-in for Realm Java (io.realm), whose native library loads only on Android devices.
 * A small in-memory database with Realm's rules for the members the app calls: init before use,
 * writes only inside a transaction (rolled back when the transaction throws), queries by field,
 * sorting, and @PrimaryKey matching for the *OrUpdate writes. Each files directory given to
 * init keeps its own data for as long as the process runs.
 */
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {
    /**
     * Data lives only in this map and is gone when the process ends; Realm keeps it in a file
     * under the files directory.
     */
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static String defaultDirectory;

    final Map<Class<?>, List<RealmObject>> store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        defaultDirectory = context.getFilesDir().getAbsolutePath();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultDirectory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(STORES.computeIfAbsent(defaultDirectory, k -> new HashMap<>()));
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (store) {
            Map<Class<?>, List<RealmObject>> snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : store.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                // Restores which rows each class holds, but not fields changed on the objects
                // themselves, which Realm's rollback also undoes.
                store.clear();
                store.putAll(snapshot);
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void insert(RealmObject object) {
        add(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Stores and returns the very object passed in, so later changes to it change the stored
        // row; Realm returns a managed copy and leaves the argument unmanaged.
        add(object, true);
        return object;
    }

    public void insertOrUpdate(RealmObject object) {
        add(object, true);
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            add(object, true);
        }
    }

    private void add(RealmObject object, boolean update) {
        checkWritable();
        List<RealmObject> rows = store.computeIfAbsent(object.getClass(), k -> new ArrayList<>());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = read(key, object);
            for (int i = 0; i < rows.size(); i++) {
                if (Objects.equals(read(key, rows.get(i)), id)) {
                    if (rows.get(i) == object) {
                        return;
                    }
                    if (!update) {
                        // Realm throws RealmPrimaryKeyConstraintException here instead.
                        throw new IllegalArgumentException("Primary key value already exists: " + id);
                    }
                    rows.set(i, object);
                    object.realm = this;
                    return;
                }
            }
        }
        if (!rows.contains(object)) {
            rows.add(object);
        }
        object.realm = this;
    }

    void remove(RealmObject object) {
        checkWritable();
        List<RealmObject> rows = store.get(object.getClass());
        if (rows == null || !rows.remove(object)) {
            throw new IllegalStateException("Object is no longer managed by Realm.");
        }
        object.realm = null;
    }

    private void checkWritable() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
