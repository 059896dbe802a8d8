// Stand-in for Realm's Java API (io.realm.BaseRealm): what Realm and DynamicRealm share.
package io.realm;

public abstract class BaseRealm implements java.io.Closeable {
    final RealmConfiguration configuration;
    final Realm.Store store;
    boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Realm.Store.of(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /** Closes this instance only: it refuses transactions after this, and the shared store stays. */
    @Override
    public void close() {
        closed = true;
    }

    /** The in-memory stand-in has no frozen snapshots: every instance sees live data. */
    public boolean isFrozen() {
        return false;
    }
}
