// Stand-in for Realm's Java API (io.realm.BaseRealm): what Realm and DynamicRealm share.
package io.realm;

public abstract class BaseRealm {
    final RealmConfiguration configuration;
    final Realm.Store store;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Realm.Store.of(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /** The in-memory stand-in has no frozen snapshots: every instance sees live data. */
    public boolean isFrozen() {
        return false;
    }
}
