package app.checkout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import net.dalsafen.pricetarandroid.model.InventoryResults;

/**
 * A screen that searches the inventory through InventoryPresenter3. The presenter calls
 * showResults; screens override setInventory (the list screen) or openInventoryDetail (screens
 * that open the first match), and each default passes on to the other name. The presenter's
 * work runs in lifecycleScope, which is cancelled when the screen is destroyed.
 */
public interface InventoryView extends BaseView, LifecycleOwner {
    default void showResults(InventoryResults inventoryResults) {
        setInventory(inventoryResults);
    }

    default void setInventory(InventoryResults inventoryResults) {
        openInventoryDetail(inventoryResults);
    }

    default void openInventoryDetail(InventoryResults inventoryResults) {
        setInventory(inventoryResults);
    }

    /** Main-thread scope tied to this screen's lifecycle: cancelled on ON_DESTROY. */
    default CoroutineScope getLifecycleScope() {
        return LifecycleScopes.of(getLifecycle());
    }

    final class LifecycleScopes {
        private static final Map<Lifecycle, CoroutineScope> scopes = new WeakHashMap<>();

        private LifecycleScopes() {
        }

        /** One scope per lifecycle, made on first use; a destroyed lifecycle gets a cancelled one. */
        public static synchronized CoroutineScope of(Lifecycle lifecycle) {
            CoroutineScope scope = scopes.get(lifecycle);
            if (scope != null) {
                return scope;
            }
            Job job = SupervisorKt.SupervisorJob(null);
            CoroutineScope created = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                job.cancel(null);
                return created;
            }
            scopes.put(lifecycle, created);
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    synchronized (LifecycleScopes.class) {
                        scopes.remove(lifecycle);
                    }
                    job.cancel(null);
                }
            });
            return created;
        }
    }
}
