/*
 * Shipment plan response combining meta, errors, a status string, a hasMore integer and a
 * ShipmentPlanDataItem payload. Only meta and errors can be replaced after construction, while
 * status, hasMore and data are fixed by the constructor. The success, validity and auth-error
 * checks and the error message lookup each pass this object to
 * NewResponseFormatInterface.DefaultImpls rather than reading the status string here.
 */
package net.dalsafen.pricetarandroid.model.data;

import java.util.List;

public final class ShipmentPlanResult implements NewResponseFormatInterface {
    private Meta meta;
    private final String status;
    /**
     * Kept as an int, not a boolean, and returned exactly as given with no conversion.
     */
    private final int hasMore;
    private List<NewErrors> errors;
    private final ShipmentPlanDataItem data;

    /**
     * Raw status text; isSuccess below does not read it here but delegates instead.
     */
    public final String getStatus() {
        return this.status;
    }

    public final int getHasMore() {
        return this.hasMore;
    }

    public final ShipmentPlanDataItem getData() {
        return this.data;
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

    /**
     * Null for data, errors or status is stored as given, because no argument is checked.
     */
    public ShipmentPlanResult(Meta meta, String status, int hasMore, List<NewErrors> errors, ShipmentPlanDataItem data) {
        super();
        this.meta = meta;
        this.status = status;
        this.hasMore = hasMore;
        this.errors = errors;
        this.data = data;
    }
}
