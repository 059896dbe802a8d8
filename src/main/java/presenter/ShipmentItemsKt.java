/*
 * Helpers over shipment plan items. buildQuantityParams flattens items into form fields keyed by
 * SKU for a quantity update request, and hasPotentiallySmallAndLight reports whether any item
 * could still be enrolled in Small and Light.
 */
package presenter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.FloatKt;

import org.jetbrains.annotations.NotNull;

import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;

public final class ShipmentItemsKt {

    public static final Map<String, String> buildQuantityParams(@NotNull Collection<ShipmentPlanItem> $this$buildQuantityParams, boolean isNewItem) {
        // LinkedHashMap keeps insertion order, so the two flags come first and then each item's
        // four fields in iteration order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("keep_position", "");
        // isNewItem true sends "0" and false sends "1".
        params.put("add_quantity", isNewItem ? "0" : "1");
        // An empty collection yields only the two flag entries, and a repeated SKU overwrites the
        // earlier item's four values.
        for (ShipmentPlanItem item : $this$buildQuantityParams) {
            // For SKU "A1" this gives the key "sku_and_quantity_array[A1][quantity]", and the next
            // lines give the same prefix with applied, checked and expiration suffixes.
            String quantityKey = String.format("sku_and_quantity_array[%s][quantity]", Arrays.copyOf(new Object[]{item.getSku()}, 1));
            String appliedKey = String.format("sku_and_quantity_array[%s][number_inputed_on_apply]", Arrays.copyOf(new Object[]{item.getSku()}, 1));
            String checkedKey = String.format("sku_and_quantity_array[%s][checked]", Arrays.copyOf(new Object[]{item.getSku()}, 1));
            String expirationKey = String.format("sku_and_quantity_array[%s][expiration]", Arrays.copyOf(new Object[]{item.getSku()}, 1));
            params.put(quantityKey, FloatKt.toTrimmedString(item.getQuantity()));
            params.put(appliedKey, String.valueOf(item.getNumberInputedOnApply()));
            params.put(checkedKey, String.valueOf(item.getChecked()));
            String value = item.getExpiration();
            // A missing expiration is sent as an empty string rather than being left out.
            params.put(expirationKey, value != null ? value : "");
        }
        return params;
    }

    // Bit 1 of mask means isNewItem was left at its default (false).
    public static Map buildQuantityParams$default(Collection collection, boolean isNewItem, int mask, Object marker) {
        // The marker argument is ignored; only bit 1 of mask is checked.
        return ShipmentItemsKt.buildQuantityParams(collection, (mask & 1) != 0 ? false : isNewItem);
    }

    private static boolean hasPotentiallySmallAndLightItem(Collection<ShipmentPlanItem> $this$hasPotentiallySmallAndLightItem) {
        Iterator<ShipmentPlanItem> it = $this$hasPotentiallySmallAndLightItem.iterator();
        ShipmentPlanItem found = null;
        while (it.hasNext()) {
            ShipmentPlanItem item = it.next();
            // Stops at the first item that is not yet Small and Light but could be; an empty
            // collection returns false.
            if (!item.isSmallAndLight() && item.isPotentiallySmallAndLight()) {
                found = item;
                break;
            }
        }
        return found != null;
    }

    public static final boolean hasPotentiallySmallAndLight(@NotNull Collection<ShipmentPlanItem> $this$hasPotentiallySmallAndLight) {
        return hasPotentiallySmallAndLightItem($this$hasPotentiallySmallAndLight);
    }
}
