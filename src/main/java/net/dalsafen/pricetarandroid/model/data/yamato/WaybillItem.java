/*
 * Implemented by rows that can resolve their own courier service, such as MarketPlaceInvoiceRow.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import net.dalsafen.pricetarandroid.model.CourierService;

public interface WaybillItem {
    CourierService getCourierService();
}
