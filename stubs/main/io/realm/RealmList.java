// Stand-in for Realm's Java API (io.realm.RealmList): a list field of a model object.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
