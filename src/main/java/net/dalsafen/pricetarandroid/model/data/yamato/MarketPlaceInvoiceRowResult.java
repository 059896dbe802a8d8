/*
 * Holds one marketplace invoice-row response: a Meta block, a list of NewErrors and a
 * MarketPlaceInvoiceRowContainer payload. The constructor null-checks all three values before
 * storing them. Meta and errors can be replaced through the setters, while the container is final.
 * The status methods forward this object to NewResponseFormatInterface.DefaultImpls, so the
 * success, invalid and auth-error answers follow the same rules as the other response wrappers.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class MarketPlaceInvoiceRowResult implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;
    private final MarketPlaceInvoiceRowContainer data;

    /**
     * Any null argument throws before a field is written, so all three parts are present on every
     * instance.
     */
    public MarketPlaceInvoiceRowResult(Meta meta, List<NewErrors> errors, MarketPlaceInvoiceRowContainer data) {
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
        // The replacement list is checked the same way, so getErrors keeps returning a non-null
        // list.
        Intrinsics.checkNotNullParameter(errors, "<set-?>");
        this.errors = errors;
    }

    /**
     * Final and null-checked at construction, so this never returns null.
     */
    public final MarketPlaceInvoiceRowContainer getData() {
        return this.data;
    }

    @Override
    public String getErrorMessage(String s) {
        // s is forwarded unchanged, together with this object, to the shared message builder.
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
