// Stand-in for Realm's Java API (io.realm.RealmObject): base class of stored model objects.
// An object is managed from the moment a Realm creates it until it is deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {
    // The table that holds this object while it is managed; null when unmanaged or deleted.
    transient Realm.Table table;

    /** Removes this object from its Realm. Must run inside a write transaction. */
    public final void deleteFromRealm() {
        if (table == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        table.remove(this);
    }
}
