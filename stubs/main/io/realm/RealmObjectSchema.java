// Stand-in for Realm's Java API (io.realm.RealmObjectSchema): the fields of one stored class.
package io.realm;

public class RealmObjectSchema {
    private final Realm.Table table;

    RealmObjectSchema(Realm.Table table) {
        this.table = table;
    }

    public String getClassName() {
        return table.clazz.getSimpleName();
    }

    /** Adds a field; a field name the class already has is refused. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + getClassName() + "': " + fieldName);
        }
        table.addedFields.put(fieldName, fieldType);
        return this;
    }

    public boolean hasField(String fieldName) {
        if (table.addedFields.containsKey(fieldName)) {
            return true;
        }
        try {
            table.field(fieldName);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
