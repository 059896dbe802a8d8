/*
 * Realm query helpers that fetch the first, last, matching-id or all objects of a model class from
 * the receiver realm, plus a bulk delete run inside a write transaction.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.Realm;
import io.realm.RealmResults;

public final class RealmKt {
    /**
     * Each helper queries by the model class passed in, and that class must extend RealmObject.
     */
    public static final <T extends RealmObject> T findFirst(Realm realm, Class<T> type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        // Returns null when no object of the class is stored; no sort is applied.
        return (T) realm.where(type).findFirst();
    }

    public static final <T extends RealmObject> T findFirstById(Realm realm, Class<T> type, String id) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        // Matches a field named "id" by exact, case-sensitive equality, so the model needs a
        // String id field; returns null when nothing matches.
        return (T) realm.where(type).equalTo("id", id).findFirst();
    }

    public static final <T extends RealmObject> T findLast(Realm realm, Class<T> type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        // Loads every result and takes the last one, with no sort applied.
        return (T) realm.where(type).findAll().last();
    }

    public static final <T extends RealmObject> void deleteAll(final Realm realm, final Class<T> type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        // The work is passed to executeTransaction on Realm.getDefaultInstance(), while the lambda queries the
        // receiver realm.
        try (Realm defaultRealm = Realm.getDefaultInstance()) {
            // executeTransaction runs the lambda synchronously and commits when it returns;
            // try-with-resources then closes the default instance opened for this call.
            defaultRealm.executeTransaction(transactionRealm -> RealmKt.deleteAllInTransaction(realm, type, transactionRealm));
        }
    }

    public static final <T extends RealmObject> RealmResults<T> findAllOf(Realm realm, Class<T> type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        // No filter or sort is applied; the results come straight from the query.
        RealmResults<T> results = realm.where(type).findAll();
        Intrinsics.checkNotNullExpressionValue(results, "this.where(type).findAll()");
        return results;
    }

    private static final void deleteAllInTransaction(Realm realm, Class cls, Realm transactionRealm) {
        Intrinsics.checkNotNullParameter(realm, "$this_deleteAll");
        Intrinsics.checkNotNullParameter(cls, "$type");
        // Removes every object of cls that the receiver realm's query finds, inside the
        // transaction opened by deleteAll.
        realm.where(cls).findAll().deleteAllFromRealm();
    }
}
