/*
 * Holds the response for the nested user settings: a NestedUserSetting payload plus the shared
 * meta and error list. Every field is replaceable through a setter. The status checks and
 * getErrorMessage forward this object to NewResponseFormatInterface.DefaultImpls, so they read
 * meta and errors as they are at call time rather than as constructed.
 */
package net.dalsafen.pricetarandroid.model.data.order;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class NestedUserSettingResponse implements NewResponseFormatInterface {
    private Meta meta;

    private List<NewErrors> errors;

    /**
     * Null when the JSON has no data object; callers of getData must check before reading the
     * expense map or the labelling value.
     */
    private NestedUserSetting data;

    public final void setData(final NestedUserSetting data) {
        this.data = data;
    }

    public final NestedUserSetting getData() {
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

    public NestedUserSettingResponse(Meta meta, List<NewErrors> errors, NestedUserSetting data) {
        this.meta = meta;
        this.errors = errors;
        this.data = data;
    }
}
