/*
 * Wraps one response whose payload is a ValidatedAddressData, beside the Meta and NewErrors list
 * common to every NewResponseFormatInterface. The constructor and all three setters reject null
 * through Intrinsics checks, so meta, errors and data are non-null whenever read, although the
 * addresses inside data may each still be null. isSuccess, invalid, isAuthError and
 * getErrorMessage carry no logic of their own; each hands this instance to the interface's
 * DefaultImpls.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class ValidatedShukaAddressResults implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;
    private ValidatedAddressData data;

    /**
     * A null argument throws before any assignment, so no half-filled instance can be returned.
     */
    public ValidatedShukaAddressResults(Meta meta, List<NewErrors> errors, ValidatedAddressData data) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(data, "data");
        this.meta = meta;
        this.errors = errors;
        this.data = data;
    }

    /**
     * Returns the held reference directly; replacing it goes through setData, which also rejects
     * null.
     */
    public final ValidatedAddressData getData() {
        return this.data;
    }

    @Override // net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
    public String getErrorMessage(String str) {
        return NewResponseFormatInterface.DefaultImpls.getErrorMessage(this, str);
    }

    @Override // net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
    public List<NewErrors> getErrors() {
        return this.errors;
    }

    @Override // net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
    public Meta getMeta() {
        return this.meta;
    }

    /**
     * Delegates with this instance; whatever invalid means is defined in DefaultImpls, so changing
     * the rule there changes it for this class too.
     */
    @Override // net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
    public boolean invalid() {
        return NewResponseFormatInterface.DefaultImpls.invalid(this);
    }

    @Override // net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
    public boolean isAuthError() {
        return NewResponseFormatInterface.DefaultImpls.isAuthError(this);
    }

    @Override // net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
    public boolean isSuccess() {
        return NewResponseFormatInterface.DefaultImpls.isSuccess(this);
    }

    public final void setData(ValidatedAddressData validatedAddressData) {
        Intrinsics.checkNotNullParameter(validatedAddressData, "<set-?>");
        this.data = validatedAddressData;
    }

    @Override // net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
    public void setErrors(List<NewErrors> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.errors = list;
    }

    @Override // net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
    public void setMeta(Meta meta) {
        Intrinsics.checkNotNullParameter(meta, "<set-?>");
        this.meta = meta;
    }
}
