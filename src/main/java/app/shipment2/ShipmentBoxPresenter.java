/*
 * Collects box and ship-date choices for an inbound shipment plan and submits them to the shipment
 * service. initialize must run first. It stores the shared entry list and the plan and packing
 * option ids, and the other methods throw UninitializedPropertyAccessException if these are unset.
 * updateBox and updateShipDate change Box and ShipDate entries in that list in place, so
 * submitPlan sees the edits when it walks the list, groups boxes by packing group, serialises them
 * to JSON and enqueues the request. An ApiCallback then drives the view's loading, error and
 * result screens.
 */
package app.shipment2;

import presenter.ApiCallback;
import presenter.BasePresenter;

import app.checkout.BaseView;
import app.service.ShipmentService;

import contract.ShipmentPresenter;
import contract.ShipmentSubmitView;

import adapter.ShipmentItemListAdapter;

import com.google.gson.Gson;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Response;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.data.shipment.Box;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipDate;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTestResult;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

public final class ShipmentBoxPresenter extends BasePresenter<ShipmentSubmitView> implements ShipmentPresenter {
    /**
     * Mixed list of packing group headers, Box entries and ShipDate entries. The update methods
     * mutate its entries and submitPlan reads them, so none of these may run before initialize
     * sets it.
     */
    private List<ShipmentItemListAdapter.ListEntry> preloadedItems;
    private String inboundPlanId;
    private String packingOptionId;
    private final ShipmentService shipmentService;

    /**
     * A packing group with its ship date, boxes and shipment items.
     */
    public static final class PackingGroup {
        private final String packingGroupId;
        /**
         * The only field the constructor does not null-check; equals treats two null dates as
         * equal, and hashCode counts a null date as 0.
         */
        private LocalDate shipDate;
        private final List<Box> boxes;
        private final List<ShipmentPlanItem> shipmentItems;

        public PackingGroup(
                String packingGroupId,
                LocalDate shipDate,
                List<Box> boxes,
                List<ShipmentPlanItem> shipmentItems) {
            Intrinsics.checkNotNullParameter(packingGroupId, "packingGroupId");
            Intrinsics.checkNotNullParameter(boxes, "boxes");
            Intrinsics.checkNotNullParameter(shipmentItems, "shipmentItems");
            this.packingGroupId = packingGroupId;
            this.shipDate = shipDate;
            this.boxes = boxes;
            this.shipmentItems = shipmentItems;
        }

        // bits 2, 4 and 8 of mask select the defaults for shipDate, boxes and shipmentItems
        public PackingGroup(String packingGroupId, LocalDate shipDate, List boxes, List shipmentItems, int mask, DefaultConstructorMarker marker) {
            // For example, mask 6 (2 | 4) makes shipDate null and boxes a fresh empty list, while
            // the given shipmentItems is kept; with mask 0 all four arguments pass through
            // unchanged.
            this(packingGroupId, (mask & 2) != 0 ? null : shipDate, (mask & 4) != 0 ? new ArrayList() : boxes,
                    (mask & 8) != 0 ? new ArrayList() : shipmentItems);
        }

        public String getPackingGroupId() {
            return packingGroupId;
        }

        public List<Box> getBoxes() {
            return boxes;
        }

        public List<ShipmentPlanItem> getShipmentItems() {
            return shipmentItems;
        }

        /**
         * Compares the same four fields that hashCode combines, with null-tolerant equality, so
         * equal groups always hash alike.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PackingGroup)) {
                return false;
            }
            PackingGroup otherPackingGroup = (PackingGroup) other;
            if (!Intrinsics.areEqual(this.packingGroupId, otherPackingGroup.packingGroupId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.shipDate, otherPackingGroup.shipDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.boxes, otherPackingGroup.boxes)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.shipmentItems, otherPackingGroup.shipmentItems)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // packingGroupId can be dereferenced directly because the constructor rejects null for
            // it; each later field is folded in with the usual multiplier 31.
            int result = packingGroupId.hashCode();
            result = 31 * result;
            result += (this.shipDate == null ? 0 : this.shipDate.hashCode());
            result = 31 * result + boxes.hashCode();
            result = 31 * result + shipmentItems.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "PackingGroup(packingGroupId=" + this.packingGroupId + ", shipDate=" + this.shipDate + ", boxes=" + this.boxes + ", shipmentItems=" + this.shipmentItems + ")";
        }
    }

    public ShipmentBoxPresenter(ShipmentSubmitView view, ShipmentService shipmentService) {
        super(view, null, null, 6, null);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(shipmentService, "shipmentService");
        this.shipmentService = shipmentService;
    }

    @Override
    public void initialize(String inboundPlanId, String packingOptionId, List<ShipmentItemListAdapter.ListEntry> preloadedItems) {
        // preloadedItems is stored even when an id is missing. In that case the ids stay unset and
        // the view closes once the user acknowledges the update error.
        Intrinsics.checkNotNullParameter(preloadedItems, "preloadedItems");
        this.preloadedItems = preloadedItems;
        // Both ids are needed together; if only one is given, neither is stored.
        if (inboundPlanId != null && packingOptionId != null) {
            this.inboundPlanId = inboundPlanId;
            this.packingOptionId = packingOptionId;
        } else {
            ShipmentSubmitView view = this.getView();
            if (view != null) {
                // closes the view when the message callback runs
                final class CloseViewAction extends Lambda implements Function0 {
                    CloseViewAction() {
                        super(0);
                    }

                    public final void closeView() {
                        ShipmentSubmitView currentView = ShipmentBoxPresenter.this.getView();
                        if (currentView != null) {
                            currentView.close();
                        }
                    }

                    @Override
                    public Object invoke() {
                        closeView();
                        return Unit.INSTANCE;
                    }
                }
                // CloseViewAction looks up the view again when it is invoked rather than reusing
                // this reference, so it does nothing if the view is gone by then.
                BaseView.LoadingViewHelper.showMessage$default(view, R.string.update_error, false, new CloseViewAction(), 2, null);
            }
        }

    }

    @Override
    public void submitPlan() {
        // LinkedHashMaps keep packing groups in the order they first appear in the list, both in
        // the JSON and in the map handed to showSubmitResult.
        Map<String, LocalDate> shipDates = new LinkedHashMap<>();
        List<String> packIds = new ArrayList<>();
        Map<String, List<Map<String, String>>> groupBoxes = new LinkedHashMap<>();
        List<ShipmentItemListAdapter.ListEntry> preloadedItems = this.preloadedItems;
        if (preloadedItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preloadedItems");
            preloadedItems = null;
        }

        // A single pass sorts entries by type: headers supply the ordered packing group ids, Box
        // entries fill groupBoxes and ShipDate entries fill shipDates. Any other entry type is
        // ignored.
        for (ShipmentItemListAdapter.ListEntry entry : preloadedItems) {
            if (entry instanceof ShipmentItemListAdapter.PackingGroupHeader) {
                packIds.add(((ShipmentItemListAdapter.PackingGroupHeader)entry).getPackingGroupId());
            } else if (entry instanceof Box) {
                Box box = (Box)entry;
                List<Map<String, String>> boxes;
                // The first Box of a group creates its list. A Box with a null group id throws at
                // checkNotNull instead of being filed under a null key.
                if (groupBoxes.containsKey(box.getPackingGroupId())) {
                    boxes = groupBoxes.get(box.getPackingGroupId());
                    Intrinsics.checkNotNull(boxes);
                } else {
                    boxes = new ArrayList<>();
                    String groupId = box.getPackingGroupId();
                    Intrinsics.checkNotNull(groupId);
                    groupBoxes.put(groupId, boxes);
                }

                // Each box becomes a two-key map. For example, two Box entries of group A with 2
                // and 3 boxes give A a list of two maps whose number values are the strings 2 and
                // 3.
                boxes.add(MapsKt.mapOf(TuplesKt.to("size", box.getPackageSize().getToYamatoCode()),
                        TuplesKt.to("number", String.valueOf(box.getNumberOfBoxes()))));
            } else if (entry instanceof ShipDate) {
                ShipDate shipDate = (ShipDate)entry;
                LocalDate date = shipDate.getShipDate();
                // A missing ship date stops the submit with an error message before loading is
                // shown or any request is made, and everything gathered so far is discarded.
                if (date == null) {
                    ShipmentSubmitView view = this.getView();
                    if (view != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view, R.string.error_invalid_shipment_item, false, null, 6, null);
                    }

                    return;
                }

                // A later ShipDate entry for the same group overwrites the date stored by an
                // earlier one.
                shipDates.put(shipDate.getPackingGroupId(), date);
            }
        }

        BaseView loadingView = this.getView();
        if (loadingView != null) {
            loadingView.showLoading(true, R.string.generating_checksum);
        }

        ShipmentService service = this.shipmentService;
        String userKey = this.getUserKey();
        String userId = this.getUserId();
        String inboundPlanId = this.inboundPlanId;
        // Throws UninitializedPropertyAccessException when initialize received a null id and
        // therefore stored neither.
        if (inboundPlanId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inboundPlanId");
            inboundPlanId = null;
        }

        String packingOptionId = this.packingOptionId;
        if (packingOptionId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packingOptionId");
            packingOptionId = null;
        }

        Gson gson = new Gson();
        // The whole grouped box map is sent as one JSON string, an object keyed by packing group
        // id whose values are arrays of size and number objects.
        String boxConfigs = gson.toJson(groupBoxes);
        Intrinsics.checkNotNullExpressionValue(boxConfigs, "Gson().toJson(boxConfigs)");
        // packIds contains every header in list order, including groups that have no Box entries.
        ShipmentService.ShipmentServiceDefaults.submitPlanWithBoxConfigs$default(service, userKey, userId, inboundPlanId, packingOptionId, packIds, boxConfigs, null, null, 192, null).enqueue(new ApiCallback<ShipmentPreflightTestResult>() {
            @Override
            public void onFinish() {
                // Hides the loading indicator that was shown just before the request was enqueued.
                BaseView view = ShipmentBoxPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

            }

            @Override
            public void onStart() {
                ApiCallback.DefaultImpls.onStartDefault(this);
            }

            @Override
            public void onNetworkError() {
                ApiCallback.DefaultImpls.handleNetworkError(this);
            }

            @Override
            public void onAuthError() {
                BaseView view = ShipmentBoxPresenter.this.getView();
                if (view != null) {
                    view.showAuthError();
                }

            }

            @Override
            public void onFailedResponse(ShipmentPreflightTestResult response) {
                ShipmentSubmitView view = ShipmentBoxPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, R.string.unexpected_error, false, null, 6, null);
                }

            }

            @Override
            public void onErrors(ShipmentPreflightTestResult response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ShipmentSubmitView view = ShipmentBoxPresenter.this.getView();
                if (view != null) {
                    // Only the first error's text is shown; an empty error list makes
                    // CollectionsKt.first throw NoSuchElementException.
                    BaseView.LoadingViewHelper.showErrorMessage$default(view, CollectionsKt.first(response.getErrors()).getMessage_text(), false, null, 6, null);
                }

            }

            @Override
            public void onSuccess(ShipmentPreflightTestResult response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ShipmentSubmitView view = ShipmentBoxPresenter.this.getView();
                if (view != null) {
                    // The plan id is read when the response arrives, but shipDates is the map
                    // built before the request, so updateShipDate calls made while it is in flight
                    // do not reach it.
                    String planId = ShipmentBoxPresenter.this.inboundPlanId;
                    if (planId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inboundPlanId");
                        planId = null;
                    }

                    view.showSubmitResult(planId, shipDates, response.getData());
                }

            }

            @Override
            public void onFailure(Call<ShipmentPreflightTestResult> call, Throwable t) {
                ApiCallback.DefaultImpls.handleFailure(this, call, t);
            }

            @Override
            public void onResponse(Call<ShipmentPreflightTestResult> call, Response<ShipmentPreflightTestResult> response) {
                ApiCallback.DefaultImpls.handleResponse(this, call, response);
            }
        });
    }

    @Override
    public void updateBox(String packingGroupId, int boxIndex, TakkyubinSize newSize, Integer newNumberOfBoxes) {
        Intrinsics.checkNotNullParameter(packingGroupId, "packingGroupId");
        List<ShipmentItemListAdapter.ListEntry> preloadedItems = this.preloadedItems;
        if (preloadedItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preloadedItems");
            preloadedItems = null;
        }

        // Every Box whose group id and index both match is updated, not just the first one. A null
        // newSize or newNumberOfBoxes leaves that property unchanged, and if nothing matches,
        // nothing changes.
        for (ShipmentItemListAdapter.ListEntry entry : preloadedItems) {
            if (entry instanceof Box && Intrinsics.areEqual(((Box)entry).getPackingGroupId(), packingGroupId) && ((Box)entry).getBoxIndex() == boxIndex) {
                if (newSize != null) {
                    ((Box)entry).setPackageSize(newSize);
                }

                if (newNumberOfBoxes != null) {
                    ((Box)entry).setNumberOfBoxes(newNumberOfBoxes);
                }
            }
        }

    }

    @Override
    public void updateShipDate(String packingGroupId, LocalDate shipDate) {
        Intrinsics.checkNotNullParameter(packingGroupId, "packingId");
        Intrinsics.checkNotNullParameter(shipDate, "shipDate");
        List<ShipmentItemListAdapter.ListEntry> preloadedItems = this.preloadedItems;
        if (preloadedItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preloadedItems");
            preloadedItems = null;
        }

        // Sets the date on every ShipDate entry of the group. Because null is rejected above, a
        // date can be replaced here but not cleared.
        for (ShipmentItemListAdapter.ListEntry entry : preloadedItems) {
            if (entry instanceof ShipDate && Intrinsics.areEqual(((ShipDate)entry).getPackingGroupId(), packingGroupId)) {
                ((ShipDate)entry).setShipDate(shipDate);
            }
        }

    }
}
