/*
 * Equality and hashing cover both fields, so two instances match only when they share a class and
 * hold equal objects and equal or both-null change sets.
 */
package app.realm.changes;

import io.realm.RealmModel;
import io.realm.ObjectChangeSet;

/**
 * An object together with the change set that describes its latest change.
 */
public class ObjectChange<E extends RealmModel> {
    private final E object;
    /**
     * Null for the single emission that RealmChangeSource produces for a frozen realm.
     */
    private final ObjectChangeSet changeset;

    public ObjectChange(E object,
                        ObjectChangeSet changeset) {
        this.object = object;
        this.changeset = changeset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        ObjectChange<?> that = (ObjectChange<?>) o;

        // object is dereferenced without a check, so a null object makes equals and hashCode throw
        // NullPointerException.
        if (!object.equals(that.object)) { return false; }
        return changeset != null ? changeset.equals(that.changeset) : that.changeset == null;
    }

    @Override
    public int hashCode() {
        int result = object.hashCode();
        // The 31-multiplier combination, with 0 for a null change set, keeps hashCode consistent
        // with equals.
        result = 31 * result + (changeset != null ? changeset.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObjectChange{" +
                "object=" + object +
                ", changeset=" + changeset +
                '}';
    }
}
