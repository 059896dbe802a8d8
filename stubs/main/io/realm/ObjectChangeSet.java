// Stand-in for Realm's Java API (io.realm.ObjectChangeSet): describes a change of one object.
// The in-memory stand-in sends no change notifications, so nothing creates one.
package io.realm;

public interface ObjectChangeSet {
}
