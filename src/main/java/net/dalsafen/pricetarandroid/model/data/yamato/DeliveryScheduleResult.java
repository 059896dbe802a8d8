/*
 * Holds one delivery-schedule response: a Meta block, a list of NewErrors and a DeliverySchedule
 * payload. All three values are null-checked on construction. Meta and errors stay replaceable
 * through the setters, while the schedule is final. Every status query is passed on, with this
 * object, to NewResponseFormatInterface.DefaultImpls, so behaviour matches the other response
 * wrappers.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class DeliveryScheduleResult implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;
    private final DeliverySchedule data;

    /**
     * Throws on a null argument before any assignment, so no instance exists with a missing part.
     */
    public DeliveryScheduleResult(Meta meta, List<NewErrors> errors, DeliverySchedule data) {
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
        // Rejects null so getMeta keeps returning a non-null value after a replacement.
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
     * Non-null for the object's whole life: it is checked once and never reassigned.
     */
    public final DeliverySchedule getData() {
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
