/*
 * Holds one address-set response: a Meta block, a list of NewErrors and an AddressSetData payload.
 * Unlike most wrappers in this package, the payload field is mutable, and setData replaces it
 * under the same non-null rule as the constructor. Meta and errors can also be swapped. All four
 * status methods forward this object to NewResponseFormatInterface.DefaultImpls, which decides the
 * outcome from the current field values.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class YamatoAddressSetResults implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;
    private AddressSetData data;

    /**
     * Null for any argument throws before assignment, so all three fields start non-null.
     */
    public YamatoAddressSetResults(Meta meta, List<NewErrors> errors, AddressSetData data) {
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
        // Replacing meta keeps the non-null guarantee that the shared status checks receive.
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

    public final AddressSetData getData() {
        return this.data;
    }

    /**
     * Rejects null, so getData stays non-null even after the payload is replaced.
     */
    public final void setData(AddressSetData data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    @Override
    public String getErrorMessage(String s) {
        return NewResponseFormatInterface.DefaultImpls.getErrorMessage(this, s);
    }

    @Override
    public boolean invalid() {
        // Because fields can change after construction, the result reflects their values at the
        // time of the call.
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
