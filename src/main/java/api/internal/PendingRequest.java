/*
 * Immutable triple tying an ApiCall to a request code and an ApiKey; all three fields are final
 * and set once.
 */
package api.internal;

import com.google.android.gms.common.api.internal.ApiKey;

public final class PendingRequest {
    public final ApiCall client;
    public final int requestCode;
    public final ApiKey<?> pendingResult;

    public PendingRequest(ApiCall client, int requestCode, ApiKey<?> pendingResult) {
        this.client = client;
        this.requestCode = requestCode;
        this.pendingResult = pendingResult;
    }
}
