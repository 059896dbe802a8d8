package api.internal;

import api.ApiEndpoint;

/**
 * Immutable group of a call, its request code and the endpoint it targets.
 */
public final class PendingRequest {
    public final ApiCall client;
    public final int requestCode;
    public final ApiEndpoint<?> pendingResult;

    public PendingRequest(ApiCall client, int requestCode, ApiEndpoint<?> pendingResult) {
        this.client = client;
        this.requestCode = requestCode;
        this.pendingResult = pendingResult;
    }
}
