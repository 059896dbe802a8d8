package app.realm.changes;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.C_2;
import io.realm.N_2;
import io.realm.h_2;
import io.realm.j_2;

/**
 * Defines sources of changes from a realm object.
 */
public interface ChangeSource {
    /**
     * Create a stream of updated objects
     */
    <E extends N_2> Flowable<E> objectFlowable(C_2 realm, E object);

    /**
     * Create a stream of change events for a dynamic realm object.
     */
    Observable<ObjectChange<j_2>> changesetObservable(h_2 realm, j_2 list);

    /**
     * Create a stream that emit an updated version of the object
     */
    <E extends N_2> Observable<ObjectChange<E>> objectObservable(C_2 realm, E object);

    /**
     * Create a stream of updated versions of a dynamic realm object.
     */
    Flowable<j_2> changesetFlowable(h_2 realm, j_2 list);
}
