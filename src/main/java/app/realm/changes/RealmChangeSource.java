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
import io.realm.C_2;
import io.realm.I_2;
import io.realm.K_2;
import io.realm.N_2;
import io.realm.T_2;
import io.realm.h_2;
import io.realm.j_2;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Change source that creates Rx streams for realm objects.
 */
public class RealmChangeSource implements ChangeSource {

    /**
     * When downstream is slow, only the newest undelivered item is kept and older ones are
     * dropped.
     */
    private final static BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;


    private ThreadLocal<IdentityCountMap<T_2>> tableCaches = new ThreadLocal<IdentityCountMap<T_2>>() {
        @Override protected IdentityCountMap<T_2> initialValue() {
            return new IdentityCountMap<>();
        }
    };

    private ThreadLocal<IdentityCountMap<K_2>> keyCaches = new ThreadLocal<IdentityCountMap<K_2>>() {
        @Override protected IdentityCountMap<K_2> initialValue() {
            return new IdentityCountMap<>();
        }
    };

    private ThreadLocal<IdentityCountMap<N_2>> objectCaches = new ThreadLocal<IdentityCountMap<N_2>>() {
        @Override protected IdentityCountMap<N_2> initialValue() {
            return new IdentityCountMap<>();
        }
    };


    private final boolean emitInitial;

    public RealmChangeSource(boolean emitInitial) {
        this.emitInitial = emitInitial;
    }

    /**
     * Must run on a thread with a Looper, or this throws IllegalStateException. It runs when the
     * stream is built, not when it is subscribed, so the builder's thread is what counts.
     */
    private Scheduler mainLooperScheduler() {
        Looper looper = Looper.myLooper();
        if (looper == null) { throw new IllegalStateException("No looper found"); }
        return io.reactivex.android.schedulers.AndroidSchedulers.from(looper);
    }

    /**
     * When realm.F() is true, the object is emitted once and the looper is never checked.
     * Otherwise a thread without a looper fails here.
     */
    @Override public <E extends N_2> Flowable<E> objectFlowable(C_2 realm, final E object) {
        if (realm.F()) {
            return Flowable.just(object);
        }

        I_2 config = realm.o();
        Scheduler workScheduler = mainLooperScheduler();

        // Subscribing and disposing both run on the scheduler taken from the calling thread's
        // looper.
        return Flowable.<E> create(new FlowableOnSubscribe<E>() {
            @Override
            public void subscribe(FlowableEmitter<E> e) throws Exception {

            }
        }, backpressureStrategy)
                .subscribeOn(workScheduler)
                .unsubscribeOn(workScheduler);
    }

    @Override
    public Observable<ObjectChange<j_2>> changesetObservable(h_2 realm, final j_2 list) {
        if (realm.F()) {
            // The changeset is null on this path.
            return Observable.just(new ObjectChange<j_2>(list, null));
        }

        I_2 config = realm.o();
        Scheduler workScheduler = mainLooperScheduler();

        return Observable.<ObjectChange<j_2>> create(new ObservableOnSubscribe<ObjectChange<j_2>>() {
            @Override
            public void subscribe(ObservableEmitter<ObjectChange<j_2>> e) throws Exception {

            }
        })
                .subscribeOn(workScheduler)
                .unsubscribeOn(workScheduler);
    }


    @Override
    public <E extends N_2> Observable<ObjectChange<E>> objectObservable(C_2 realm, final E object) {
        if (realm.F()) {
            return Observable.just(new ObjectChange<E>(object, null));
        }

        I_2 config = realm.o();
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
    public Flowable<j_2> changesetFlowable(h_2 realm, final j_2 list) {
        if (realm.F()) {
            return Flowable.just(list);
        }
        I_2 config = realm.o();
        Scheduler workScheduler = mainLooperScheduler();

        return Flowable.<j_2> create(new FlowableOnSubscribe<j_2>() {
            @Override
            public void subscribe(FlowableEmitter<j_2> e) throws Exception {

            }
        }, backpressureStrategy)
                .subscribeOn(workScheduler)
                .unsubscribeOn(workScheduler);
    }

    /**
     * Every instance equals every other, regardless of emitInitial, so hashCode has to be a
     * constant.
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
         * Keys are compared with ==, not equals, so two equal but distinct objects count
         * separately.
         */
        private final Map<K, Integer> counts = new IdentityHashMap<>();
    }
}
