/*
 * Holds one shipment-creation response: a Meta block, a list of NewErrors and a
 * CreateNewShipmentItems payload. The constructor rejects null for all three values, so every
 * instance starts fully populated. Meta and errors can be swapped later through the setters, but
 * the payload is fixed once the object is built. The status checks all pass this object to the
 * shared implementations in NewResponseFormatInterface.DefaultImpls.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class CreateNewShipmentResult implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;
    private final CreateNewShipmentItems data;

    /**
     * A null argument throws before any field is assigned, so a half-filled result is never
     * created.
     */
    public CreateNewShipmentResult(Meta meta, List<NewErrors> errors, CreateNewShipmentItems data) {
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
        // The replacement must also be non-null, which keeps the constructor's guarantee after
        // construction.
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
     * Always non-null, since the constructor checked it and the field is final.
     */
    public final CreateNewShipmentItems getData() {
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
        return NewResponseFormatInterface.DefaultImpls.isSuccess(this);
    }
}
