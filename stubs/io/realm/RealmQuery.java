/*
 * Stand-in for Realm Java's RealmQuery (see Realm.java in this folder): equality on a field's
 * stored value, an optional sort, and the matching rows.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<Field> greaterThan = new ArrayList<>();
    private final List<Long> greaterThanValues = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        Field field = Realm.field(clazz, fieldName);
        greaterThan.add(field);
        greaterThanValues.add(value);
        return this;
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort order) {
        Realm.field(clazz, fieldName);
        sortField = fieldName;
        sortOrder = order;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // Results are copied once and never update, unlike Realm's live results that follow later
        // writes.
        List<E> rows = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmObject row : realm.store.getOrDefault(clazz, new ArrayList<>())) {
                if (matches(row)) {
                    row.realm = realm;
                    rows.add((E) row);
                }
            }
        }
        RealmResults<E> results = new RealmResults<>(clazz, rows);
        return sortField == null ? results : results.sort(sortField, sortOrder);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private boolean matches(RealmObject row) {
        for (int i = 0; i < fields.size(); i++) {
            Object stored = Realm.read(fields.get(i), row);
            Object wanted = values.get(i);
            if (stored instanceof Number && wanted instanceof Number) {
                if (((Number) stored).longValue() != ((Number) wanted).longValue()) {
                    return false;
                }
            } else if (!Objects.equals(stored, wanted)) {
                return false;
            }
        }
        for (int i = 0; i < greaterThan.size(); i++) {
            if (((Number) Realm.read(greaterThan.get(i), row)).longValue() <= greaterThanValues.get(i)) {
                return false;
            }
        }
        return true;
    }
}
