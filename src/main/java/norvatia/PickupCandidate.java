package norvatia;

import kotlin.jvm.internal.Intrinsics;

/**
 * One pickup time candidate: the time-zone key sent back to the server and the text shown for it.
 */
public final class PickupCandidate {
    private final String key;
    private final String value;

    public PickupCandidate(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }
}
