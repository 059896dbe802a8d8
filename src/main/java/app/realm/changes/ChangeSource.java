package app.realm.changes;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

/**
 * Defines sources of changes from a realm object.
 */
public interface ChangeSource {
    /**
     * Create a stream of updated objects
     */
    <E extends RealmModel> Flowable<E> objectFlowable(Realm realm, E object);

    /**
     * Create a stream of change events for a dynamic realm object.
     */
    Observable<ObjectChange<DynamicRealmObject>> changesetObservable(DynamicRealm realm, DynamicRealmObject list);

    /**
     * Create a stream that emit an updated version of the object
     */
    <E extends RealmModel> Observable<ObjectChange<E>> objectObservable(Realm realm, E object);

    /**
     * Create a stream of updated versions of a dynamic realm object.
     */
    Flowable<DynamicRealmObject> changesetFlowable(DynamicRealm realm, DynamicRealmObject list);
}
