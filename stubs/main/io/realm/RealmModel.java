// Stand-in for Realm's Java API (io.realm.RealmModel): marker of objects a Realm can store.
package io.realm;

public interface RealmModel {
}
