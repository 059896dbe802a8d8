/*
 * Adapts a SkuData so that ShipmentItemListAdapter can show it as a list entry and as a SKU item.
 * SKU, title and image URL are read from the wrapped object on each call, and quantity is parsed
 * from its number text. The checked state, the error and size flags and the error reason are fixed
 * values, and the two setters leave the object unchanged.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.text.StringsKt;

import adapter.ShipmentItemListAdapter;

public final class SkuDataProxy implements ShipmentItemListAdapter.ListEntry, ShipmentItemListAdapter.SkuItem {
    private final SkuData skuData;

    @Override
    public int getChecked() {
        return 0;
    }

    @Override
    public boolean hasError() {
        return false;
    }

    @Override
    public float getQuantity() {
        // toFloatOrNull returns null for text that is not a number. So "3" gives 3.0, and "abc"
        // reaches the fallback and gives 0.0.
        Float value = StringsKt.toFloatOrNull(skuData.getNumber());
        return value != null ? value : 0.0F;
    }

    @Override
    public boolean hasNoItemSize() {
        return false;
    }

    @Override
    public boolean isSmallAndLight() {
        return false;
    }

    public void setChecked(int checked) {

    }

    public void setQuantity(float quantity) {

    }

    @Override
    public String  getSku() {
        return this.skuData.getSku();
    }

    @Override
    public String  getTitle() {
        return this.skuData.getTitle();
    }


    @Override
    public String  getIImagemediumurl() {
        return this.skuData.getImageUrl();
    }

    @Override
    public String getErrorReasonMessage() {
        return null;
    }

    public final SkuData getSkuData() {
        return this.skuData;
    }

    public SkuDataProxy(SkuData skuData) {
        super();
        this.skuData = skuData;
    }
}
