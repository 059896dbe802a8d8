/*
 * Holds an expenses response: an ExpensesContainer payload next to the shared meta and error list.
 * All three fields can be replaced through setters. The status checks and getErrorMessage hand
 * this object to NewResponseFormatInterface.DefaultImpls, so setting meta or errors after
 * construction changes what they report.
 */
package net.dalsafen.pricetarandroid.model.data.order;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class ExpensesResponse implements NewResponseFormatInterface {
    private Meta meta;

    private List<NewErrors> errors;

    /**
     * Read through getData and replaceable through setData; it stays null when the constructor is
     * given null.
     */
    private ExpensesContainer data;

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

    /**
     * The message argument is passed through untouched; how it is combined with the errors is left
     * to DefaultImpls.
     */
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

    public final void setData(ExpensesContainer data) {
        this.data = data;
    }

    public final ExpensesContainer getData() {
        return data;
    }

    public ExpensesResponse(Meta meta, List<NewErrors> errors, ExpensesContainer data) {
        this.meta = meta;
        this.errors = errors;
        this.data = data;
    }
}
