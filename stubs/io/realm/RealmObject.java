/*
 * Stand-in for Realm Java's RealmObject (see Realm.java in this folder): a stored row knows the
 * Realm that holds it, so that it can delete itself inside a transaction.
 */
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object is not managed by Realm, so it cannot be removed.");
        }
        realm.remove(this);
    }
}
