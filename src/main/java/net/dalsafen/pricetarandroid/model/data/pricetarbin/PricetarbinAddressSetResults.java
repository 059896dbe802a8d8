/*
 * Wraps the response of an address-set call: meta, an error list and AddressSetData, all required
 * to be non-null at construction. The class stores these three parts. The status queries
 * getErrorMessage, invalid, isAuthError and isSuccess are delegated to
 * NewResponseFormatInterface.DefaultImpls, which receive this object. Their results therefore
 * depend only on what getMeta and getErrors return at call time. Setters keep the non-null rule,
 * so the defaults never see a null part.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class PricetarbinAddressSetResults implements NewResponseFormatInterface {
    /**
     * Not final, unlike the data field of some sibling result classes, because setData can replace
     * it.
     */
    private AddressSetData data;
    private List<NewErrors> errors;
    private Meta meta;

    public PricetarbinAddressSetResults(Meta meta, List<NewErrors> errors, AddressSetData data) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(data, "data");
        this.meta = meta;
        this.errors = errors;
        this.data = data;
    }

    public final AddressSetData getData() {
        return this.data;
    }

    @Override
    public String getErrorMessage(String str) {
        // The default reads this object's errors and meta through the overridden getters, so a
        // setter call changes what it returns.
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

    /**
     * Rejects null with the same check as the constructor.
     */
    public final void setData(AddressSetData addressSetData) {
        Intrinsics.checkNotNullParameter(addressSetData, "<set-?>");
        this.data = addressSetData;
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
