/*
 * Turns realm objects into RxJava streams. For a frozen realm each method returns a one-item
 * stream holding the object as it is, with a null change set where an ObjectChange is emitted.
 * Otherwise the method captures the calling thread's looper and builds a stream that subscribes
 * and unsubscribes on that looper's scheduler. The thread-local caches give each thread its own
 * identity-keyed count maps for results, lists and objects, and any two instances compare equal.
 */
package app.realm.changes;

import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Change source that creates Rx streams for realm objects.
 */
public class RealmChangeSource implements ChangeSource {

    /**
     * LATEST keeps only the newest item when a subscriber falls behind; it applies to the two
     * Flowable methods, while the Observable ones have no backpressure.
     */
    private final static BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;


    /**
     * Each thread lazily gets its own map on its first get(); the list and object caches below
     * follow the same pattern, so no map is shared across threads.
     */
    private ThreadLocal<IdentityCountMap<RealmResults>> tableCaches = new ThreadLocal<IdentityCountMap<RealmResults>>() {
        @Override protected IdentityCountMap<RealmResults> initialValue() {
            return new IdentityCountMap<>();
        }
    };

    private ThreadLocal<IdentityCountMap<RealmList>> keyCaches = new ThreadLocal<IdentityCountMap<RealmList>>() {
        @Override protected IdentityCountMap<RealmList> initialValue() {
            return new IdentityCountMap<>();
        }
    };

    private ThreadLocal<IdentityCountMap<RealmModel>> objectCaches = new ThreadLocal<IdentityCountMap<RealmModel>>() {
        @Override protected IdentityCountMap<RealmModel> initialValue() {
            return new IdentityCountMap<>();
        }
    };


    /**
     * Set once in the constructor; equals and hashCode ignore it.
     */
    private final boolean emitInitial;

    public RealmChangeSource(boolean emitInitial) {
        this.emitInitial = emitInitial;
    }

    /**
     * Wraps the looper of the calling thread, whichever thread that is, so each stream is bound to
     * the thread that built it.
     */
    private Scheduler mainLooperScheduler() {
        Looper looper = Looper.myLooper();
        if (looper == null) { throw new IllegalStateException("No looper found"); }
        return io.reactivex.android.schedulers.AndroidSchedulers.from(looper);
    }

    /**
     * When realm.isFrozen() is true, the object is emitted once and the looper is never checked.
     * Otherwise a thread without a looper fails here.
     */
    @Override public <E extends RealmModel> Flowable<E> objectFlowable(Realm realm, final E object) {
        if (realm.isFrozen()) {
            return Flowable.just(object);
        }

        RealmConfiguration config = realm.getConfiguration();
        Scheduler workScheduler = mainLooperScheduler();

        return Flowable.<E> create(new FlowableOnSubscribe<E>() {
            @Override
            public void subscribe(FlowableEmitter<E> e) throws Exception {

            }
        }, backpressureStrategy)
                .subscribeOn(workScheduler)
                .unsubscribeOn(workScheduler);
    }

    @Override
    public Observable<ObjectChange<DynamicRealmObject>> changesetObservable(DynamicRealm realm, final DynamicRealmObject list) {
        if (realm.isFrozen()) {
            return Observable.just(new ObjectChange<DynamicRealmObject>(list, null));
        }

        RealmConfiguration config = realm.getConfiguration();
        // Captured eagerly, as in the other three methods, so a non-frozen call from a thread
        // without a looper throws IllegalStateException before any stream exists.
        Scheduler workScheduler = mainLooperScheduler();

        return Observable.<ObjectChange<DynamicRealmObject>> create(new ObservableOnSubscribe<ObjectChange<DynamicRealmObject>>() {
            @Override
            public void subscribe(ObservableEmitter<ObjectChange<DynamicRealmObject>> e) throws Exception {

            }
        })
                .subscribeOn(workScheduler)
                .unsubscribeOn(workScheduler);
    }


    @Override
    public <E extends RealmModel> Observable<ObjectChange<E>> objectObservable(Realm realm, final E object) {
        if (realm.isFrozen()) {
            return Observable.just(new ObjectChange<E>(object, null));
        }

        RealmConfiguration config = realm.getConfiguration();
        // Used for both subscribeOn and unsubscribeOn, so subscription setup and disposal both run
        // on this looper.
        final Scheduler workScheduler = mainLooperScheduler();


        return Observable.<ObjectChange<E>>create(new ObservableOnSubscribe<ObjectChange<E>>() {
            @Override
            public void subscribe(ObservableEmitter<ObjectChange<E>> e) throws Exception {

            }
        })
                .subscribeOn(workScheduler)
                .unsubscribeOn(workScheduler);
    }

    @Override
    public Flowable<DynamicRealmObject> changesetFlowable(DynamicRealm realm, final DynamicRealmObject list) {
        if (realm.isFrozen()) {
            return Flowable.just(list);
        }
        RealmConfiguration config = realm.getConfiguration();
        Scheduler workScheduler = mainLooperScheduler();

        return Flowable.<DynamicRealmObject> create(new FlowableOnSubscribe<DynamicRealmObject>() {
            @Override
            public void subscribe(FlowableEmitter<DynamicRealmObject> e) throws Exception {

            }
        }, backpressureStrategy)
                .subscribeOn(workScheduler)
                .unsubscribeOn(workScheduler);
    }

    /**
     * Any two instances are equal whatever their emitInitial, and hashCode returns a constant to
     * match.
     */
    @Override public boolean equals(Object o) {
        return o instanceof RealmChangeSource;
    }

    @Override public int hashCode() {
        return 37;
    }


    /*
      Identity-keyed map with integer values.

      @param <K> - Identity map key type
     */
    private static class IdentityCountMap<K> {
        /**
         * IdentityHashMap compares keys with ==, so two distinct objects that are equals() still
         * get separate counts.
         */
        private final Map<K, Integer> counts = new IdentityHashMap<>();
    }
}
