/*
 * Upgrades a stored Realm schema by adding an int field named accessCheck to the User class when
 * the stored version is 0; Realm calls migrate when a file's schema version is below the one
 * configured.
 */
package net.dalsafen.pricetarandroid.model;

import app.norvatia.LogSink;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.DynamicRealm;

public final class Migration implements RealmMigration {
    public static final int VERSION = 1;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    private final void migrateTo0(RealmSchema schema) {
        RealmObjectSchema userSchema = schema.get("User");
        if (userSchema != null) {
            userSchema.addField("accessCheck", Integer.TYPE);
        }

    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmSchema schema = realm.getSchema();
        LogSink.INSTANCE.log("old migration version :" + oldVersion);
        // Only a stored version of exactly 0 is upgraded; any other oldVersion is logged and left
        // unchanged. If the schema has no User class, nothing is added.
        if (oldVersion == 0L) {
            Intrinsics.checkNotNullExpressionValue(schema, "schema");
            this.migrateTo0(schema);
        }

    }

    /**
     * Holds no members; it is only the holder object for the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
