/*
 * Holds one invoice-row response: a Meta block, a list of NewErrors and a
 * YamatoInvoiceRowContainer payload. The constructor checks every argument for null. Afterwards
 * only meta and errors can change, since the container is final. The status methods contain no
 * logic of their own. Each one passes this object to NewResponseFormatInterface.DefaultImpls, so
 * this wrapper answers the same way as its siblings.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class YamatoInvoiceRowResult implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;
    private final YamatoInvoiceRowContainer data;

    /**
     * Throws on the first null argument, before any field is set.
     */
    public YamatoInvoiceRowResult(Meta meta, List<NewErrors> errors, YamatoInvoiceRowContainer data) {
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
        // The same null rule as the constructor keeps getErrors non-null.
        Intrinsics.checkNotNullParameter(errors, "<set-?>");
        this.errors = errors;
    }

    /**
     * Non-null for the object's lifetime, because it is checked once and never reassigned.
     */
    public final YamatoInvoiceRowContainer getData() {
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
        // Whether the response is an authentication error is decided by the shared implementation
        // from this object's state.
        return NewResponseFormatInterface.DefaultImpls.isAuthError(this);
    }

    @Override
    public boolean isSuccess() {
        return NewResponseFormatInterface.DefaultImpls.isSuccess(this);
    }
}
