package api.internal;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The calls of one connection that still wait for their result, each with the flag it was added
 * with.
 */
public final class CallTracker {
    private final Map<ApiCall, Boolean> pendingCalls = Collections.synchronizedMap(new WeakHashMap<>());

    public void add(ApiCall call, boolean flag) {
        pendingCalls.put(call, flag);
    }

    public void remove(ApiCall call) {
        pendingCalls.remove(call);
    }

    public boolean isEmpty() {
        return pendingCalls.isEmpty();
    }
}
