/*
 * Holds a daily-sales response: a SalesDailyData payload with the shared meta and error list. meta
 * and errors can be replaced, data cannot. The status checks and getErrorMessage go through
 * NewResponseFormatInterface.DefaultImpls with this object, and hasNoData reads the same error
 * list to pick out an empty-result error.
 */
package net.dalsafen.pricetarandroid.model.data.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class SalesDailyDataResponse implements NewResponseFormatInterface {
    private Meta meta;

    private List<NewErrors> errors;

    private final SalesDailyData data;

    public final SalesDailyData getData() {
        return data;
    }

    // Implementation of NewResponseFormatInterface
    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public List<NewErrors> getErrors() {
        return errors;
    }

    @Override
    public void setErrors(List<NewErrors> errors) {
        this.errors = errors;
    }

    @Override
    public String getErrorMessage(String message) {
        return NewResponseFormatInterface.DefaultImpls.getErrorMessage(this, message);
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

    public SalesDailyDataResponse(Meta meta, List<NewErrors> errors, SalesDailyData data) {
        this.meta = meta;
        this.errors = errors;
        this.data = data;
    }

    /**
     * True when any error's message_text equals "no data" exactly and case-sensitively, compared
     * null-safely through Intrinsics.areEqual; an empty error list, or one holding only "No data"
     * or other texts, gives false.
     */
    public final boolean hasNoData() {
        return CollectionsKt.firstOrNull(
                this.getErrors(),
                (message) -> Intrinsics.areEqual(message.getMessage_text(), "no data")
        ) != null;
    }
}
