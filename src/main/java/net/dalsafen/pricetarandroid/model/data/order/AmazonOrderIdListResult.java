/*
 * Holds one response carrying an order-id list container alongside the shared meta and error list.
 * meta and errors stay mutable through their setters, while data is fixed at construction. The
 * status checks and the error-message lookup pass this object to
 * NewResponseFormatInterface.DefaultImpls, so their results come from whatever meta and errors
 * hold at the moment of the call.
 */
package net.dalsafen.pricetarandroid.model.data.order;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class AmazonOrderIdListResult implements NewResponseFormatInterface {
    private Meta meta;
    private List<NewErrors> errors;

    /**
     * Final with no setter, so the container set by the constructor or bound by Gson is the one
     * every caller of getData sees.
     */
    private final AmazonOrderIdListContainer data;

    public final AmazonOrderIdListContainer getData() {
        return data;
    }

    public AmazonOrderIdListResult(Meta meta, List<NewErrors> errors, AmazonOrderIdListContainer data) {
        this.meta = meta;
        this.errors = errors;
        this.data = data;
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
}
