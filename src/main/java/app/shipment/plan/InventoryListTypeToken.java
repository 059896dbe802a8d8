package app.shipment.plan;

import java.util.List;

import net.dalsafen.pricetarandroid.model.Inventory;

import v2.a_2;

/**
 * Subclassing fixes List<Inventory> as a type argument that erasure would otherwise drop.
 */
public final class InventoryListTypeToken extends a_2<List<Inventory>> {
    InventoryListTypeToken() {
    }
}
