/*
 * Converts a map from column keys to TableRowChanges into an InventoryEditItem by picking twelve
 * fixed keys.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class TableRowChangesResponseKt {
    public static final InventoryEditItem asInventoryEditItem(Map<String, TableRowChanges> data) {
        // Throws when the map itself is null; a missing key only passes null for that slot.
        Intrinsics.checkNotNullParameter(data, "<this>");
        // Arguments are positional, so their order must match the InventoryEditItem constructor
        // parameter by parameter.
        return new InventoryEditItem(
                data.get("point_percentage"),
                data.get("point"),
                data.get("price"),
                data.get("cost"),
                data.get("number"),
                data.get("limitedstatic"),
                data.get("maxlimitedstatic"),
                data.get("conditionnote"),
                data.get("amazon-fee"),
                data.get("profit"),
                data.get("profitability"),
                data.get("easytracemode")
        );
    }
}
