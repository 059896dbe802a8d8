/*
 * Response metadata like Meta, but has_more is a boolean and an isData flag is added, with no
 * internal-server-error or auth-error checks. Success is judged from the exact strings "success"
 * or "SUCCESS".
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

public final class Meta2 {
    private double execution_time;
    private boolean has_more;
    private String invalid;
    private boolean isData;
    private String status;

    /**
     * Both strings must be non-null, and there is no default-filling constructor, so every value
     * has to be supplied.
     */
    public Meta2(String status, double execution_time, String invalid, boolean has_more, boolean isData) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(invalid, "invalid");
        this.status = status;
        this.execution_time = execution_time;
        this.invalid = invalid;
        this.has_more = has_more;
        this.isData = isData;
    }

    public final double getExecution_time() {
        return this.execution_time;
    }

    public final boolean getHas_more() {
        return this.has_more;
    }

    public final String getInvalid() {
        return this.invalid;
    }

    public final String getStatus() {
        return this.status;
    }

    public final boolean isData() {
        return this.isData;
    }

    /**
     * Case-sensitive: "success" and "SUCCESS" pass, "Success" fails.
     */
    public final boolean isSuccess() {
        return Intrinsics.areEqual(this.status, "success") | Intrinsics.areEqual(this.status, "SUCCESS");
    }

    /**
     * Writes the field read by isData(); the name drops the "is" prefix, so setData(true) makes
     * isData() return true.
     */
    public final void setData(boolean isData) {
        this.isData = isData;
    }

    public final void setExecution_time(double execution_time) {
        this.execution_time = execution_time;
    }

    public final void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public final void setInvalid(String invalid) {
        Intrinsics.checkNotNullParameter(invalid, "<set-?>");
        this.invalid = invalid;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
