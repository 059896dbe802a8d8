// Stand-in for Realm's Java API (io.realm.RealmMigration): upgrades a stored schema.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
