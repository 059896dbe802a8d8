/*
 * Holds one shipping-rate response: a Meta block, a list of NewErrors and a
 * DeliveryServiceShippingChargeSummary payload. Unlike its sibling wrappers, the constructor
 * null-checks only meta and errors. The payload is stored unchecked, so getData may return null
 * and callers must handle that. Meta and errors can be replaced, and the status methods pass this
 * object to NewResponseFormatInterface.DefaultImpls.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class YamatoShippingRateResult implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;
    private final DeliveryServiceShippingChargeSummary data;

    /**
     * data has no null check here, so a response without a charge summary still constructs.
     */
    public YamatoShippingRateResult(Meta meta, List<NewErrors> errors, DeliveryServiceShippingChargeSummary data) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(errors, "errors");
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
        Intrinsics.checkNotNullParameter(errors, "<set-?>");
        this.errors = errors;
    }

    /**
     * May be null, because data was never checked in the constructor.
     */
    public final DeliveryServiceShippingChargeSummary getData() {
        return this.data;
    }

    @Override
    public String getErrorMessage(String s) {
        return NewResponseFormatInterface.DefaultImpls.getErrorMessage(this, s);
    }

    @Override
    public boolean invalid() {
        // The shared implementation decides validity, given this object with a possibly null
        // payload.
        return NewResponseFormatInterface.DefaultImpls.invalid(this);
    }

    @Override
    public boolean isAuthError() {
        return NewResponseFormatInterface.DefaultImpls.isAuthError(this);
    }

    @Override
    public boolean isSuccess() {
        return NewResponseFormatInterface.DefaultImpls.isSuccess(this);
    }
}
