/*
 * Binds Android services through one shared tracker and records each trackable ServiceConnection
 * in a concurrent map, so that unbindService can later unbind with the recorded instance and drop
 * the entry. bindService and bindWithName both lead into bindServiceTracked. That method refuses
 * targets in stopped packages and passes UntrackedServiceConnection instances straight to
 * Context.bindService without recording them. A bind that returns false or throws removes its
 * record, so the map only holds connections whose bind succeeded.
 */
package app.connection;

import com.google.android.gms.common.internal.Preconditions;
import common.UntrackedServiceConnection;

import util.PackageStateChecker;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds services and keeps track of the bound connections so that they can be unbound again.
 */
public class ConnectionTracker {
    /**
     * Volatile so that a thread seeing a non-null value on the unlocked first check also sees the
     * fully constructed object.
     */
    private static volatile ConnectionTracker INSTANCE = null;
    private static final Object LOCK = new Object();
    /**
     * Maps each connection to itself; the stored value is the instance later handed to
     * Context.unbindService.
     */
    private ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    private ConnectionTracker() {}

    @RecentlyNonNull
    public static ConnectionTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                // Checked again under the lock because two threads can both pass the outer check;
                // without it the second thread would replace the first instance.
                if (INSTANCE == null)
                    INSTANCE = new app.connection.ConnectionTracker();
            }
        }
        return Preconditions.checkNotNull(INSTANCE);
    }

    @SuppressLint("UntrackedBindService")
    private final boolean bindServiceTracked(Context context, String str, Intent intent, ServiceConnection connection, int i, boolean z) {
        ComponentName component = intent.getComponent();
        if (component != null && PackageStateChecker.isPackageStopped(context, component.getPackageName())) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        } else if (!isTrackable(connection)) {
            return context.bindService(intent, connection, i);
        } else {
            // putIfAbsent keeps the first recorded instance. The warning fires only when an equal
            // but distinct connection is already stored, and the bind still goes ahead.
            ServiceConnection connection1 = this.connections.putIfAbsent(connection, connection);
            if (connection1 != null && (connection != connection1)) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, str, intent.getAction()));
            }

            try {
                z = context.bindService(intent, connection, i);
            } catch (Throwable e) {
                // Removing before rethrowing keeps a throwing bind out of the map, just as a false
                // result is removed below.
                this.connections.remove(connection, connection);
                throw e;
            }
            if (!z) {
                connections.remove(connection, connection);
            }
            return z;
        }
    }

    private static boolean isTrackable(ServiceConnection serviceConnection) {
        return !(serviceConnection instanceof UntrackedServiceConnection);
    }

    @RecentlyNonNull
    public boolean bindService(@RecentlyNonNull Context context, @RecentlyNonNull Intent intent, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull int i) {
        // The calling context's class name is used only as the label in the duplicate-binding
        // warning.
        return bindWithName(context, context.getClass().getName(), intent, serviceConnection, i);
    }

    @SuppressLint("UntrackedBindService")
    public void unbindService(@RecentlyNonNull Context context, @RecentlyNonNull ServiceConnection serviceConnection) {
        // Unbinds with the stored instance rather than the argument. IllegalArgumentException and
        // IllegalStateException from the platform are swallowed, and the finally block drops the
        // record even if some other exception escapes.
        if (isTrackable(serviceConnection) && this.connections.containsKey(serviceConnection)) {
            try {
                try {
                    context.unbindService(this.connections.get(serviceConnection));
                } catch (IllegalArgumentException | IllegalStateException runtimeException) {
                }
            } finally {
                this.connections.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException runtimeException2) {
            }
        }
    }

    @RecentlyNonNull
    public final boolean bindWithName(@RecentlyNonNull Context context, @RecentlyNonNull String str, @RecentlyNonNull Intent intent, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull int i) {
        return this.bindServiceTracked(context, str, intent, serviceConnection, i, true);
    }
}
