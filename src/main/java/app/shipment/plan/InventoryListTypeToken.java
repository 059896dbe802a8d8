/*
 * Extending TypeToken keeps the List<Inventory> element type available at runtime, so Gson can
 * decode a JSON array into Inventory objects.
 */
package app.shipment.plan;

import java.util.List;

import net.dalsafen.pricetarandroid.model.Inventory;

import com.google.gson.reflect.TypeToken;

public final class InventoryListTypeToken extends TypeToken<List<Inventory>> {
    InventoryListTypeToken() {
    }
}
