// Stand-in for Realm's Java API (io.realm.RealmResults): the objects a query found, in insertion
// order. The list is a snapshot taken when the query ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm.Table table;
    private final List<E> items;

    RealmResults(Realm.Table table, List<E> items) {
        this.table = table;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** The last object; throws IndexOutOfBoundsException when there is none. */
    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }

    /** Deletes every object of these results from the Realm. Must run inside a write transaction. */
    public boolean deleteAllFromRealm() {
        table.store.checkInTransaction();
        boolean deleted = !items.isEmpty();
        for (E item : items) {
            table.remove(item);
        }
        items.clear();
        return deleted;
    }
}
