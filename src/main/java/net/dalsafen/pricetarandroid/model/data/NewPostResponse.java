/*
 * Holds a response made of meta information, a string-to-string data map and an error list, and
 * implements NewResponseFormatInterface. The success, validity and auth-error checks and the error
 * message lookup are not computed here. Each one passes this object to
 * NewResponseFormatInterface.DefaultImpls, so it sees whatever meta and errors hold at the time of
 * the call. Meta, data and errors can all be replaced after construction through setters.
 */
package net.dalsafen.pricetarandroid.model.data;

import java.util.List;
import java.util.Map;

public final class NewPostResponse implements NewResponseFormatInterface {

    private Meta meta;
    /**
     * Flat key-value payload, and the only field with a setter that the interface does not
     * declare.
     */
    private Map<String, String> data;
    private List<NewErrors> errors;

    @Override
    public Meta getMeta() {
        return this.meta;
    }

    public NewPostResponse(Meta meta, Map<String, String> data, List<NewErrors> errors) {
        this.meta = meta;
        this.data = data;
        this.errors = errors;
    }

    public final Map<String, String> getData() {
        return this.data;
    }

    public final void setData(Map<String, String> data) {
        this.data = data;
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
