// Stand-in for Realm's Java API (io.realm.RealmQuery): filters the objects of one model class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Realm.Table table;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm.Table table) {
        this.table = table;
    }

    /** Keeps the objects whose field fieldName equals value. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(table.field(fieldName));
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmModel row : table.snapshot()) {
            if (matches(row)) {
                found.add((E) row);
            }
        }
        return new RealmResults<>(table, found);
    }

    /** The first matching object in insertion order, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(RealmModel row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(Realm.Table.read(fields.get(i), row), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
