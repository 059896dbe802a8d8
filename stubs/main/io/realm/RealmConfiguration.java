// Stand-in for Realm's Java API (io.realm.RealmConfiguration). Every configuration names the
// default realm, so all Realm instances of the process share one in-memory store.
package io.realm;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName = DEFAULT_REALM_NAME;

    RealmConfiguration() {
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {
        /** Accepted for compatibility: the in-memory stand-in allows writes on any thread. */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        /** Checked as Realm checks it; the in-memory store keeps no schema, so nothing is versioned. */
        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return this;
        }

        /** Checked as Realm checks it; the in-memory store never runs a migration. */
        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
