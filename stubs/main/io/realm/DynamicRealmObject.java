// Stand-in for Realm's Java API (io.realm.DynamicRealmObject): an object of a DynamicRealm.
package io.realm;

public class DynamicRealmObject extends RealmObject {
}
