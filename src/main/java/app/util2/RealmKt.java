package app.util2;

import kotlin.jvm.internal.Intrinsics;

import io.realm.P_2;
import app.util2.Realm;
import io.realm.RealmResults;

public final class RealmKt {
    /**
     * Each helper queries by the model class passed in, and that class must extend P_2.
     */
    public static final <T extends P_2> T findFirst(Realm realm, Class<T> type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        return (T) realm.z0(type).g();
    }

    public static final <T extends P_2> T findFirstById(Realm realm, Class<T> type, String id) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        // The query uses the field name "id" together with the given id string.
        return (T) realm.z0(type).d("id", id).g();
    }

    public static final <T extends P_2> T findLast(Realm realm, Class<T> type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        return (T) realm.z0(type).f().r();
    }

    public static final <T extends P_2> void deleteAll(final Realm realm, final Class<T> type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        // The work is passed to h0 on the realm from Realm.o0(), while the lambda queries the
        // receiver realm.
        Realm.o0().h0(transactionRealm -> RealmKt.deleteAllInTransaction(realm, type, transactionRealm));
    }

    public static final <T extends P_2> RealmResults<T> findAllOf(Realm realm, Class<T> type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        RealmResults<T> results = realm.z0(type).f();
        Intrinsics.checkNotNullExpressionValue(results, "this.where(type).findAll()");
        return results;
    }

    private static final void deleteAllInTransaction(Realm realm, Class cls, Realm transactionRealm) {
        Intrinsics.checkNotNullParameter(realm, "$this_deleteAll");
        Intrinsics.checkNotNullParameter(cls, "$type");
        realm.z0(cls).f().h();
    }
}
