// Stand-in for Realm's Java API (io.realm.DynamicRealm): a Realm addressed by class names, as a
// RealmMigration sees it.
package io.realm;

public class DynamicRealm extends BaseRealm {
    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new DynamicRealm(configuration);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
