/*
 * Wraps the response of an availability call: meta, an error list and a PricetarbinAvailability
 * payload. It implements NewResponseFormatInterface by storing these parts and delegating invalid,
 * isAuthError, isSuccess and getErrorMessage to the interface's DefaultImpls with itself as the
 * argument. Meta and errors can be replaced through null-checked setters.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class PricetarbinAvailibilityResults implements NewResponseFormatInterface {
    /**
     * Final with no setter, so the payload given at construction stays for the object's life.
     */
    private final PricetarbinAvailability data;
    private List<NewErrors> errors;
    private Meta meta;

    public PricetarbinAvailibilityResults(Meta meta, List<NewErrors> errors, PricetarbinAvailability data) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(data, "data");
        this.meta = meta;
        this.errors = errors;
        this.data = data;
    }

    public final PricetarbinAvailability getData() {
        return this.data;
    }

    @Override
    public String getErrorMessage(String str) {
        // The shared default computes the message from this object's getters, so replacing meta or
        // errors changes its result.
        return NewResponseFormatInterface.DefaultImpls.getErrorMessage(this, str);
    }

    @Override
    public List<NewErrors> getErrors() {
        return this.errors;
    }

    @Override
    public Meta getMeta() {
        return this.meta;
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
        return NewResponseFormatInterface.DefaultImpls.isSuccess(this);
    }

    @Override
    public void setErrors(List<NewErrors> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.errors = list;
    }

    @Override
    public void setMeta(Meta meta) {
        Intrinsics.checkNotNullParameter(meta, "<set-?>");
        this.meta = meta;
    }
}
