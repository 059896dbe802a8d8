/*
 * Carries response metadata: a status string, an execution time, an invalid string, an
 * internal-server-error flag and an integer has_more. Status checks are exact, case-sensitive
 * string comparisons. The masked constructor lets callers omit any argument and get "", 0.0, false
 * or 0 in its place, and the no-argument constructor uses it to build an all-default instance.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Meta {
    private double execution_time;
    private int has_more;
    private String invalid;
    private boolean isInternalServerError;
    private String status;

    public Meta() {
        // 31 is 1+2+4+8+16, so all five mask bits are set and every argument is replaced: status
        // "", execution_time 0.0, invalid "", flag false, has_more 0; the nulls passed here never
        // reach the null checks.
        this(null, 0.0d, null, false, 0, 31, null);
    }

    public final double getExecution_time() {
        return this.execution_time;
    }

    public final int getHas_more() {
        return this.has_more;
    }

    public final String getInvalid() {
        return this.invalid;
    }

    public final String getStatus() {
        return this.status;
    }

    public final boolean isAuthError() {
        // True only for exact uppercase "AUTH_ERROR"; the comparison is null-safe, so a null
        // status gives false.
        return Intrinsics.areEqual(this.status, "AUTH_ERROR");
    }

    public final boolean isInternalServerError() {
        return this.isInternalServerError;
    }

    public final boolean isSuccess() {
        // Accepts exactly "success" or "SUCCESS"; other casings such as "Success" count as not
        // successful.
        return Intrinsics.areEqual(this.status, "success") | Intrinsics.areEqual(this.status, "SUCCESS");
    }

    public final void setExecution_time(double execution_time) {
        this.execution_time = execution_time;
    }

    public final void setHas_more(int has_more) {
        this.has_more = has_more;
    }

    public final void setInternalServerError(boolean isInternalServerError) {
        this.isInternalServerError = isInternalServerError;
    }

    public final void setInvalid(String invalid) {
        Intrinsics.checkNotNullParameter(invalid, "<set-?>");
        this.invalid = invalid;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    /**
     * Rejects null status or invalid, so the two string fields start non-null when this
     * constructor is used.
     */
    public Meta(String status, double execution_time, String invalid, boolean isInternalServerError, int has_more) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(invalid, "invalid");
        this.status = status;
        this.execution_time = execution_time;
        this.invalid = invalid;
        this.isInternalServerError = isInternalServerError;
        this.has_more = has_more;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Meta(String status, double execution_time, String invalid, boolean isInternalServerError, int has_more, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 5 sets bits 1 and 4, so status and invalid become "" while the given
        // execution_time, flag and has_more are kept.
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? 0.0d : execution_time, (mask & 4) != 0 ? "" : invalid, (mask & 8) != 0 ? false : isInternalServerError, (mask & 16) != 0 ? 0 : has_more);
    }
}
