/*
 * Holds the result of a shipment preflight check as Gson fills it: ready item groups with their
 * destinations and packing ids, plus remaining, error and skipped items and three plan-level ids.
 * byDestination and byPackingId both zip itemsReady by index against a parallel list, destinations
 * or packingIds, and require the two lists to have equal length. No field is null-checked on
 * construction, and both methods throw IllegalStateException when itemsReady is null.
 */
package net.dalsafen.pricetarandroid.model.data.shipment;

import app.shipment2.ShipmentBoxPresenter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import net.dalsafen.pricetarandroid.model.ShipmentWarehouseLocationOnly;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

public final class ShipmentPreflightTest {
    /**
     * The SerializedName keys map JSON names onto these fields; renaming a field leaves parsing
     * unchanged, but changing a key means that value is no longer read.
     */
    @SerializedName("successList")
    private final List<List<ShipmentPlanItem>> itemsReady;
    @SerializedName("addressList")
    private final List<ShipmentWarehouseLocationOnly> destinations;
    @SerializedName("remainingSkuList")
    private final List<ShipmentPlanItem> itemsRemain;
    @SerializedName("errorList")
    private final List<ShipmentPlanItem> itemsError;
    @SerializedName("skipList")
    private final List<ShipmentPlanItem> itemsSkipped;
    @SerializedName("packingIds")
    private final List<String> packingIds;
    @SerializedName("inbound_plan_id")
    private final String inboundPlanId;
    @SerializedName("packing_option_id")
    private final String packingOptionId;
    @SerializedName("placementOptionId")
    private final String placementOptionId;

    public ShipmentPreflightTest(List<? extends List<ShipmentPlanItem>> itemsReady, List<ShipmentWarehouseLocationOnly> destinations, List<ShipmentPlanItem> itemsRemain, List<ShipmentPlanItem> itemsError, List<ShipmentPlanItem> itemsSkipped, List<String> packingIds, String inboundPlanId, String packingOptionId, String placementOptionId) {
        // The double cast only widens the declared element type; the list itself is stored as
        // given, not copied.
        this.itemsReady = (List<List<ShipmentPlanItem>>) (List) itemsReady;
        this.destinations = destinations;
        this.itemsRemain = itemsRemain;
        this.itemsError = itemsError;
        this.itemsSkipped = itemsSkipped;
        this.packingIds = packingIds;
        this.inboundPlanId = inboundPlanId;
        this.packingOptionId = packingOptionId;
        this.placementOptionId = placementOptionId;
    }

    /**
     * The order of checks matters: a null itemsReady throws, an empty itemsReady returns an empty
     * list even when destinations is null or sized differently, and only a non-empty itemsReady is
     * held to the size match.
     */
    public final List<Pair<ShipmentWarehouseLocationOnly, List<ShipmentPlanItem>>> byDestination() {
        List readyItems = this.itemsReady;
        if (readyItems == null) {
            throw new IllegalStateException("出荷可能商品が存在しないためこのメソッドの呼び出しは行えません");
        }
        if (readyItems.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List destinationList = this.destinations;
        if (destinationList == null || readyItems.size() != destinationList.size()) {
            throw new IllegalStateException("出荷可能商品情報と出荷先倉庫の件数が一致しません");
        }
        List<ShipmentWarehouseLocationOnly> destinationsToMap = this.destinations;
        Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(destinationsToMap, 10));
        int i = 0;
        // Pairs destination i with ready group i; for example, destinations [A, B] and groups [[x,
        // y], [z]] give [(A, [x, y]), (B, [z])].
        for (Object item : destinationsToMap) {
            int index = i;
            i++;
            // The counter only goes negative after int overflow, and throwIndexOverflow then
            // raises instead of reading a wrong index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ShipmentWarehouseLocationOnly destination = (ShipmentWarehouseLocationOnly) item;
            pairs.add(TuplesKt.to(destination, readyItems.get(index)));
        }
        return (List) pairs;
    }

    /**
     * Uses the same guards as byDestination, checked against packingIds instead of destinations.
     */
    public final List<ShipmentBoxPresenter.PackingGroup> byPackingId() {
        List readyItems = this.itemsReady;
        if (readyItems == null) {
            throw new IllegalStateException("出荷可能商品が存在しないためこのメソッドの呼び出しは行えません");
        }
        if (readyItems.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List packingIdList = this.packingIds;
        if (packingIdList == null || readyItems.size() != packingIdList.size()) {
            throw new IllegalStateException("出荷可能商品情報とパッキングIDの件数が一致しません");
        }
        List<String> packingIdsToMap = this.packingIds;
        Collection groups = new ArrayList(CollectionsKt.collectionSizeOrDefault(packingIdsToMap, 10));
        int i = 0;
        for (Object item : packingIdsToMap) {
            int index = i;
            i++;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String id = (String) item;
            // Each packing id becomes one PackingGroup holding the ready group at the same index,
            // plus a mutable list that starts with one Box carrying the same id and
            // TakkyubinSize.Size60.
            groups.add(new ShipmentBoxPresenter.PackingGroup(id, null, CollectionsKt.mutableListOf(new Box[]{new Box(id, 0, TakkyubinSize.Size60, 1)}), (List) readyItems.get(index), 2, null));
        }
        return (List) groups;
    }

    public final List<ShipmentWarehouseLocationOnly> getDestinations() {
        return this.destinations;
    }

    public final String getInboundPlanId() {
        return this.inboundPlanId;
    }

    public final List<ShipmentPlanItem> getItemsError() {
        return this.itemsError;
    }

    public final List<List<ShipmentPlanItem>> getItemsReady() {
        return this.itemsReady;
    }

    public final List<ShipmentPlanItem> getItemsRemain() {
        return this.itemsRemain;
    }

    public final List<ShipmentPlanItem> getItemsSkipped() {
        return this.itemsSkipped;
    }

    public final List<String> getPackingIds() {
        return this.packingIds;
    }

    public final String getPackingOptionId() {
        return this.packingOptionId;
    }

    public final String getPlacementOptionId() {
        return this.placementOptionId;
    }

    /**
     * Bits 64, 128 and 256 cover the seventh to ninth arguments, so a set bit nulls inboundPlanId,
     * packingOptionId or placementOptionId; for example, mask 192 nulls the first two of those and
     * keeps placementOptionId.
     */
    public /* synthetic */ ShipmentPreflightTest(List list, List list2, List list3, List list4, List list5, List list6, String inboundPlanId, String packingOptionId, String placementOptionId, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(list, list2, list3, list4, list5, list6, (i & 64) != 0 ? null : inboundPlanId, (i & 128) != 0 ? null : packingOptionId, (i & 256) != 0 ? null : placementOptionId);
    }
}
