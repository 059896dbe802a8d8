// Stand-in for Realm's Java API (io.realm.DynamicRealm): a Realm addressed by class names, as a
// RealmMigration sees it.
package io.realm;

public class DynamicRealm extends BaseRealm {
    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
