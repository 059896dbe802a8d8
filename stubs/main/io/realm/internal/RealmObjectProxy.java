// Stand-in for Realm's Java API (io.realm.internal.RealmObjectProxy). The in-memory stand-in never
// generates proxy subclasses, so no model object is ever an instance of this.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
