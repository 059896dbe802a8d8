/*
 * Holds one delivery-service-availability response: a Meta block, a list of NewErrors and a
 * DeliveryServiceAvailability payload. The constructor refuses null for each value, and only meta
 * and errors can be replaced later. The error-message, invalid, auth-error and success checks have
 * no logic here. Each one forwards this object to NewResponseFormatInterface.DefaultImpls, the
 * same path the other wrappers in this package use.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class DeliveryServiceAvailabilityResults implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;
    private final DeliveryServiceAvailability data;

    /**
     * The null checks run before the assignments, so a failed call leaves no partly built object.
     */
    public DeliveryServiceAvailabilityResults(Meta meta, List<NewErrors> errors, DeliveryServiceAvailability data) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(data, "data");
        this.meta = meta;
        this.errors = errors;
        this.data = data;
    }

    @Override
    public Meta getMeta() {
        return this.meta;
    }

    @Override
    public void setMeta(Meta meta) {
        Intrinsics.checkNotNullParameter(meta, "<set-?>");
        this.meta = meta;
    }

    @Override
    public List<NewErrors> getErrors() {
        return this.errors;
    }

    @Override
    public void setErrors(List<NewErrors> errors) {
        // The same non-null rule as the constructor applies, so getErrors never returns null.
        Intrinsics.checkNotNullParameter(errors, "<set-?>");
        this.errors = errors;
    }

    /**
     * The availability payload is final and was checked for null, so callers need no null guard.
     */
    public final DeliveryServiceAvailability getData() {
        return this.data;
    }

    @Override
    public String getErrorMessage(String s) {
        return NewResponseFormatInterface.DefaultImpls.getErrorMessage(this, s);
    }

    @Override
    public boolean invalid() {
        return NewResponseFormatInterface.DefaultImpls.invalid(this);
    }

    @Override
    public boolean isAuthError() {
        return NewResponseFormatInterface.DefaultImpls.isAuthError(this);
    }

    @Override
    public boolean isSuccess() {
        // Success is decided by the shared implementation from this object's state, not by
        // anything computed here.
        return NewResponseFormatInterface.DefaultImpls.isSuccess(this);
    }
}
