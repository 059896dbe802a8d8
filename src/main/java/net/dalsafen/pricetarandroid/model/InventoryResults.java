/*
 * Wraps one page of inventory results: a status, a hasMore count and a map of Inventory rows,
 * exposed through NewResponseFormatInterface whose default implementations decide validity,
 * success and auth errors from meta and errors. The constructor seeds meta from status and hasMore
 * and starts errors empty. sortExhibitOrderDesc copies the map's values into a new list ordered by
 * exhibit_order, highest first.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.Meta;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

public final class InventoryResults implements NewResponseFormatInterface {
    private String status;
    private int hasMore;
    private Map<Integer, Inventory> productsRow;
    private Meta meta;
    private List<NewErrors> errors;

    public InventoryResults(String status, int hasMore, Map<Integer, Inventory> productsRow) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(productsRow, "productsRow");
        this.status = status;
        this.hasMore = hasMore;
        this.productsRow = productsRow;
        // meta copies status and hasMore once at construction; later calls to setStatus or
        // setHasMore do not update it, only setMeta replaces it.
        this.meta = new Meta(this.status, 0.0D, (String)null, false, this.hasMore, 14, (DefaultConstructorMarker)null);
        this.errors = (List)CollectionsKt.emptyList();
    }

    private static final int sortExhibitOrderDesc$lambda_1(Inventory inventory1, Inventory inventory2) {
        // Returns 1 when the first order is smaller, so larger values sort earlier: comparing 3.0
        // with 1.0 gives -1, putting 3.0 first. Equal values give 0.
        return inventory1.getExhibit_order() < inventory2.getExhibit_order() ? 1 : (inventory1.getExhibit_order() == inventory2.getExhibit_order() ? 0 : -1);
    }

    @Override
    public String getErrorMessage(String type) {
        return NewResponseFormatInterface.DefaultImpls.getErrorMessage(this, type);
    }

    @Override
    public List<NewErrors> getErrors() {
        List<NewErrors> errors = this.errors;
        // Falls back to an empty list when the field is null, so callers can iterate without a
        // null check.
        return errors == null ? CollectionsKt.emptyList() : errors;
    }

    public final int getHasMore() {
        return this.hasMore;
    }

    @Override
    public Meta getMeta() {
        Meta meta = this.meta;
        // Builds a fresh Meta from the current status and hasMore when the field is null; unlike
        // the one made in the constructor, this reflects any setter changes.
        return meta == null ? new Meta(this.status, 0.0D, (String)null, false, this.hasMore, 14, (DefaultConstructorMarker)null) : meta;
    }

    public final Map<Integer, Inventory> getProductsRow() {
        return this.productsRow;
    }

    public final String getStatus() {
        return this.status;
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
        Intrinsics.checkNotNullParameter(errors, "<set-?>");
        this.errors = errors;
    }

    public final void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setMeta(Meta meta) {
        Intrinsics.checkNotNullParameter(meta, "<set-?>");
        this.meta = meta;
    }

    public final void setProductsRow(Map<Integer, Inventory> productsRow) {
        Intrinsics.checkNotNullParameter(productsRow, "<set-?>");
        this.productsRow = productsRow;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final List<Inventory> sortExhibitOrderDesc() {
        List<Inventory> inventoryList = (List)(new ArrayList());
        // Only the map's values are used; the Integer keys are dropped, and the returned list is a
        // new copy, so sorting it leaves productsRow unchanged.
        Iterator iterator = CollectionsKt.toList((Iterable)this.productsRow.values()).iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            Inventory it = (Inventory)next;
            inventoryList.add(it);
        }

        // Kotlin's sortWith is stable, so rows with equal exhibit_order keep the order in which
        // the map yielded them.
        CollectionsKt.sortWith(inventoryList, InventoryResults::sortExhibitOrderDesc$lambda_1);
        return (List)inventoryList;
    }
}
