package common;

import android.content.ServiceConnection;

/**
 * Base of service connections that ConnectionTracker binds directly, without recording them for a
 * later unbind.
 */
public abstract class UntrackedServiceConnection implements ServiceConnection {
}
