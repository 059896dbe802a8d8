/*
 * Immutable pair of a status and a message, with a success check on the status text.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

public final class PostResponse {
    private final String status;
    private final String message;

    public final String getStatus() {
        return status;
    }

    public final String getMessage() { return this.message; }

    public final boolean isSuccess() {
        // Case-sensitive match on exactly two spellings: "success" or "SUCCESS" gives true, while
        // "Success" or a null status gives false. The single | evaluates both comparisons.
        return Intrinsics.areEqual(this.status, "success") | Intrinsics.areEqual(this.status, "SUCCESS");
    }

    public PostResponse(String status, String message) {
        super();
        this.status = status;
        this.message = message;
    }
}
