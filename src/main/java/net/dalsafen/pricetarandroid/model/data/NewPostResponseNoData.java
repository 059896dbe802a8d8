/*
 * Same response shape as NewPostResponse but with only meta and errors, for results that have no
 * payload. Its status checks and error message lookup each pass this object to
 * NewResponseFormatInterface.DefaultImpls, so they work on the current meta and errors.
 */
package net.dalsafen.pricetarandroid.model.data;

import java.util.List;

public final class NewPostResponseNoData implements NewResponseFormatInterface {

    /**
     * Both fields are non-final so the interface setters can replace them after construction.
     */
    private Meta meta;
    private List<NewErrors> errors;

    @Override
    public Meta getMeta() {
        return meta;
    }

    public NewPostResponseNoData(Meta meta, List<NewErrors> errors) {
        this.meta = meta;
        this.errors = errors;
    }

    @Override
    public List<NewErrors> getErrors() {
        return this.errors;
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

    @Override
    public void setErrors(List<NewErrors> errors) {
        this.errors = errors;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
