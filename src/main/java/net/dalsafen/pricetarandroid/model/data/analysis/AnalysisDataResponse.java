/*
 * Analysis response holding meta, errors and an AnalysisDataContainer payload, and implements
 * NewResponseFormatInterface. Meta and errors can be replaced through setters, while data stays as
 * constructed. The success, validity and auth-error checks and the error message lookup each
 * forward this object to NewResponseFormatInterface.DefaultImpls, so their results follow the meta
 * and errors set at the time of the call.
 */
package net.dalsafen.pricetarandroid.model.data.analysis;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class AnalysisDataResponse implements NewResponseFormatInterface {

    private Meta meta;
    private List<NewErrors> errors;
    /**
     * Final and set only by the constructor; a null container is stored as given.
     */
    private final AnalysisDataContainer data;

    public final AnalysisDataContainer getData() {
        return this.data;
    }

    public AnalysisDataResponse(Meta meta, List<NewErrors> errors, AnalysisDataContainer data) {
        this.meta = meta;
        this.errors = errors;
        this.data = data;
    }

    @Override
    public Meta getMeta() {
        return this.meta;
    }

    @Override
    public List<NewErrors> getErrors() {
        return this.errors;
    }

    @Override
    public String getErrorMessage(String message) {
        // The message argument is handed on unchanged together with this object.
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
