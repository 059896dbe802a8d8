/*
 * Holds a status, an execution time, an integer has_more and an is_too_big flag, with the same
 * exact-string success test as Meta; it has no invalid field and no default-filling constructor.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

public final class MetaImage {
    private double execution_time;
    private int has_more;
    private boolean is_too_big;
    private String status;

    public MetaImage(String status, double execution_time, int has_more, boolean is_too_big) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.execution_time = execution_time;
        this.has_more = has_more;
        this.is_too_big = is_too_big;
    }

    public final double getExecution_time() {
        return this.execution_time;
    }

    public final int getHas_more() {
        return this.has_more;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * True only when status is exactly "success" or "SUCCESS".
     */
    public final boolean isSuccess() {
        return Intrinsics.areEqual(this.status, "success") | Intrinsics.areEqual(this.status, "SUCCESS");
    }

    public final boolean is_too_big() {
        return this.is_too_big;
    }

    public final void setExecution_time(double execution_time) {
        this.execution_time = execution_time;
    }

    public final void setHas_more(int has_more) {
        this.has_more = has_more;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    /**
     * Writes the flag read by is_too_big(); both accessors keep the field's underscore form rather
     * than usual bean naming.
     */
    public final void set_too_big(boolean is_too_big) {
        this.is_too_big = is_too_big;
    }
}
