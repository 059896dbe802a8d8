/*
 * Holds one QR-code response: a Meta block, a YamatoQrCode payload and a list of NewErrors. All
 * three fields are mutable through setters, and each setter repeats the constructor's non-null
 * check. Its status methods pass this object to NewResponseFormatInterface.DefaultImpls, as the
 * other response wrappers do.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class YamatoQrCodeResult implements NewResponseFormatInterface {
    private Meta meta;
    private YamatoQrCode data;
    private List<NewErrors> errors;

    /**
     * Parameters are ordered meta, data, errors, unlike the sibling wrappers, which take errors
     * before data. Positional callers must follow this order.
     */
    public YamatoQrCodeResult(Meta meta, YamatoQrCode data, List<NewErrors> errors) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        // Checked in the same order as the parameters, so a null data throws before errors is
        // examined.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.meta = meta;
        this.data = data;
        this.errors = errors;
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

    public final YamatoQrCode getData() {
        return this.data;
    }

    /**
     * Rejects null, so getData stays non-null after replacement.
     */
    public final void setData(YamatoQrCode data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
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

    @Override
    public String getErrorMessage(String s) {
        // Delegates with this object, so the message reflects whichever meta and errors are set at
        // call time.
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
