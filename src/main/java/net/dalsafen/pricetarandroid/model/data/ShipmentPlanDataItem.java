/*
 * Holds the product list of a shipment plan as one final reference exposed through a getter;
 * ShipmentPlanResult carries it as its data.
 */
package net.dalsafen.pricetarandroid.model.data;

import java.util.List;

public final class ShipmentPlanDataItem {
    private final List<ShipmentPlanItem> productList;

    public final List<ShipmentPlanItem> getProductList() {
        return this.productList;
    }

    public ShipmentPlanDataItem(List<ShipmentPlanItem> productList) {
        super();
        this.productList = productList;
    }
}
