/*
 * Builds a CommonQuery that carries a SKU and four item size values as root entries. The
 * companion's factory starts from an empty query and adds the entries in a fixed order.
 */
package net.dalsafen.pricetarandroid.model.data.inventory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.dalsafen.pricetarandroid.model.data.CommonQuery;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;

public final class ItemSizeEditQuery extends CommonQuery {
    public static final Companion Companion = new Companion(null);

    public ItemSizeEditQuery() {
        super("");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final ItemSizeEditQuery createFromShipmentPlanItem(ShipmentPlanItem item, String width, String height,
                String depth, String weight) {
            // Each call builds a new query, so the added entries never leak into an earlier
            // result.
            ItemSizeEditQuery itemSizeEditQuery = new ItemSizeEditQuery();
            // item must be non-null, because its SKU is read directly.
            itemSizeEditQuery.add(new CommonQuery.RootQuery("sku", item.getSku()));
            itemSizeEditQuery.add(new CommonQuery.RootQuery("itemheight", height));
            // depth is sent under the "itemlength" key, while width and height keep their own
            // names. The parameter order (width, height, depth, weight) differs from the order the
            // entries are added.
            itemSizeEditQuery.add(new CommonQuery.RootQuery("itemlength", depth));
            itemSizeEditQuery.add(new CommonQuery.RootQuery("itemwidth", width));
            itemSizeEditQuery.add(new CommonQuery.RootQuery("itemweight", weight));
            return itemSizeEditQuery;
        }
    }
}
