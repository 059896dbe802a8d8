// Stand-in for Realm's Java API (io.realm.RealmSchema): the classes stored in a Realm.
package io.realm;

public class RealmSchema {
    private final Realm.Store store;

    RealmSchema(Realm.Store store) {
        this.store = store;
    }

    /** The schema of the stored class with this simple name, or null if the Realm has none. */
    public RealmObjectSchema get(String className) {
        synchronized (store) {
            for (Realm.Table table : store.tables.values()) {
                if (table.clazz.getSimpleName().equals(className)) {
                    return new RealmObjectSchema(table);
                }
            }
        }
        return null;
    }
}
