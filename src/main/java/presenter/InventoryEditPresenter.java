/*
 * Drives the inventory edit screen: it looks up an item by SKU after the user confirms a dialog,
 * and it saves edits either as a row update or as an adjustment post. Each save request is built
 * as a flat, form-style parameter map. The service is created once, on the first request, through
 * ApiServiceProvider and then reused. Every network callback reads the view again through getView,
 * and onDestroy clears it, so responses that arrive after teardown change nothing on screen. Each
 * public entry point shows loading before its request, and the response handling hides it and
 * picks a result message.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.DismissableView;
import app.checkout.InventoryEditView;
import app.service.InventoryService;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.dalsafen.pricetarandroid.model.CustomMode;
import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.InventoryResults;
import net.dalsafen.pricetarandroid.model.data.NewPostResponseNoData;
import net.dalsafen.pricetarandroid.model.data.PostInventory;
import net.dalsafen.pricetarandroid.model.data.TableRowChangesResponse;
import net.dalsafen.pricetarandroid.model.data.TableRowChangesResponseKt;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.view.include.IncludeInventoryEditView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InventoryEditPresenter implements BasePresenter2<InventoryEditView> {
    /**
     * Nullable. It is set in the constructor and cleared by onDestroy, so every use goes through
     * getView and a null check.
     */
    private InventoryEditView view;
    /**
     * Uses LazyKt.lazy with its default synchronized mode, so the Retrofit service is built once,
     * on the first getService call, and not at construction.
     */
    private final Lazy serviceLazy = LazyKt.lazy(ApiServiceProvider.INSTANCE);

    public InventoryEditPresenter(InventoryEditView inventoryEditView) {
        this.view = inventoryEditView;
    }

    public final InventoryEditView getView() {
        return this.view;
    }

    /**
     * After this call, pending callbacks find a null view and do nothing visible.
     */
    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * The API key and base URL come from BasePresenter's default implementations, and every
     * request below passes both.
     */
    public String getApiKey() {
        return BasePresenter.DefaultImpls.getApiKey(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter.DefaultImpls.findUser(this);
    }

    public String getBaseUrl() {
        return BasePresenter.DefaultImpls.getBaseUrl(this);
    }

    /**
     * Shows loading, then asks the user through the easy-trace dialog. Only a confirmed answer
     * sends the SKU lookup, and ShowInventoryAction then shows the first row it returns. A
     * declined answer closes the view instead. If the view is already gone, no dialog is shown and
     * no request is made.
     */
    public final void checkAndFetchSku(final String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        InventoryEditView view = getView();
        if (view != null) {
            // Loading stays up while the dialog is open. On confirmation, the lookup's onComplete
            // hides it.
            BaseView.LoadingViewHelper.showLoading$default(view, true, null, 2, null);
        }
        final InventoryEditView view2 = getView();
        if (view2 != null) {
            // Receives the dialog's answer. The boxed overload unboxes the value and forwards it
            // to the primitive one.
            final class ConfirmSkuCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
                ConfirmSkuCallback() {
                    super(1);
                }

                @Override
                public Unit invoke(Boolean confirmed) {
                    invoke(confirmed.booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean confirmed) {
                    // Declined: the screen is closed and no lookup is sent.
                    if (!confirmed) {
                        DismissableView view3 = InventoryEditPresenter.this.getView();
                        if (view3 != null) {
                            view3.dismissView();
                            return;
                        }
                        return;
                    }
                    InventoryEditPresenter inventoryEditPresenter = InventoryEditPresenter.this;
                    // The action holds this presenter and not a view, so it shows the result on
                    // whichever view is attached when the response arrives.
                    inventoryEditPresenter.requestInventoryBySku(sku, new ShowInventoryAction(inventoryEditPresenter));
                }
            }
            EasyTraceModeDialogKt.showEasyTraceDialog(view2, new ConfirmSkuCallback());
        }
    }

    /**
     * submitAsAdjustment picks the request. True posts an adjustment, which also needs the
     * original item's SKU, code and FBA flag. False sends the edited fields as a row update. In
     * both paths, adjustment only decides which success message is shown.
     */
    public final void saveInventoryEdit(PostInventory postInventory, Inventory originalInventory, IncludeInventoryEditView.AutoAdjustmentResult adjustment, boolean submitAsAdjustment) {
        Intrinsics.checkNotNullParameter(postInventory, "postInventory");
        Intrinsics.checkNotNullParameter(originalInventory, "originalInventory");
        Intrinsics.checkNotNullParameter(adjustment, "adjustment");
        InventoryEditView view = getView();
        if (view != null) {
            // Shown for both paths. Each path's response handling hides it.
            BaseView.LoadingViewHelper.showLoading$default(view, true, null, 2, null);
        }
        if (submitAsAdjustment) {
            executeSubmitAdjustment(postInventory, originalInventory, adjustment);
        } else {
            executeSubmitEdit(postInventory, adjustment);
        }
    }

    /**
     * Sends buildItemsParams through the service's put call with a plain Retrofit Callback. The
     * handler therefore checks both the HTTP status and the body's own success flag itself.
     */
    private final void executeSubmitEdit(PostInventory postInventory, final IncludeInventoryEditView.AutoAdjustmentResult adjustment) {
        Map<String, String> params = buildItemsParams(postInventory);
        getService().put(getBaseUrl(), getApiKey(), params).enqueue(new Callback<TableRowChangesResponse>() {
            @Override
            public void onFailure(Call<TableRowChangesResponse> call, Throwable t) {
                // Reached when no HTTP response arrived. It shows a message different from the one
                // used for rejected responses.
                InventoryEditView view = InventoryEditPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, 2131820785, false, null, 6, null);
                }
            }

            @Override
            public void onResponse(Call<TableRowChangesResponse> call, Response<TableRowChangesResponse> response) {
                // Loading is hidden before any branch, so every path that receives a response
                // clears it.
                BaseView baseView = InventoryEditPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
                // A non-2xx status and a 2xx body whose isSuccess is false both show the same
                // message.
                if (!response.isSuccessful()) {
                    InventoryEditView view2 = InventoryEditPresenter.this.getView();
                    if (view2 != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view2, 2131820784, false, null, 6, null);
                    }
                    return;
                }
                TableRowChangesResponse tableRowChangesResponseBody = response.body();
                // A 2xx response with a null body ends here, with only the loading hidden.
                if (tableRowChangesResponseBody != null) {
                    InventoryEditPresenter inventoryEditPresenter = InventoryEditPresenter.this;
                    if (!tableRowChangesResponseBody.isSuccess()) {
                        InventoryEditView view3 = inventoryEditPresenter.getView();
                        if (view3 != null) {
                            BaseView.LoadingViewHelper.showMessage$default(view3, 2131820784, false, null, 6, null);
                        }
                        return;
                    }
                    InventoryEditView view4 = inventoryEditPresenter.getView();
                    if (view4 != null) {
                        view4.hideSaving();
                    }
                    // The success message depends on whether the point percentage was updated
                    // automatically, as recorded in the adjustment passed in at save time.
                    if (adjustment.getPointPercentageAutoUpdated()) {
                        InventoryEditView view5 = inventoryEditPresenter.getView();
                        if (view5 != null) {
                            BaseView.LoadingViewHelper.showMessage$default(view5, 2131821221, false, null, 6, null);
                        }
                    } else {
                        InventoryEditView view6 = inventoryEditPresenter.getView();
                        if (view6 != null) {
                            BaseView.LoadingViewHelper.showMessage$default(view6, 2131821220, false, null, 6, null);
                        }
                    }
                    InventoryEditView view7 = inventoryEditPresenter.getView();
                    if (view7 != null) {
                        // The row data returned by the server is converted with
                        // asInventoryEditItem and redrawn, so the screen shows the response and
                        // not the local edit.
                        view7.showInventoryItem(TableRowChangesResponseKt.asInventoryEditItem(tableRowChangesResponseBody.getData()));
                    }
                }
            }
        });
    }

    /**
     * Posts buildAdjustmentParams through updateInventoryItem and leaves the optional arguments at
     * their defaults. It reacts through ApiCallback hooks instead of raw Retrofit callbacks.
     */
    private final void executeSubmitAdjustment(PostInventory postInventory, Inventory inventory, final IncludeInventoryEditView.AutoAdjustmentResult adjustment) {
        InventoryService service = getService();
        InventoryService.InventoryServiceDefaults.updateInventoryItem$default(service, getBaseUrl(), getApiKey(), buildAdjustmentParams(postInventory, inventory), null, null, null, null, 120, null)
                .enqueue(new ApiCallback<NewPostResponseNoData>() {
            @Override
            public void onComplete() {
                ApiCallback.DefaultImpls.onComplete(this);
                // Loading is hidden here, after the default completion hook has run.
                BaseView baseView = InventoryEditPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
            }

            @Override
            public void onStart() {
                ApiCallback.DefaultImpls.onStart(this);
            }

            @Override
            public void onCancel() {
                ApiCallback.DefaultImpls.onCancel(this);
            }

            @Override
            public void onUnauthorized() {
                // An unauthorized result goes to the view's own unauthorized error instead of a
                // message.
                BaseView baseView = InventoryEditPresenter.this.getView();
                if (baseView != null) {
                    baseView.showUnauthorizedError();
                }
            }

            @Override
            public void onFailed(NewPostResponseNoData data) {
                // onFailed and onError show the same message, and neither one redraws the item.
                InventoryEditView view = InventoryEditPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, 2131820786, false, null, 6, null);
                }
            }

            @Override
            public void onError(NewPostResponseNoData response) {
                InventoryEditView view = InventoryEditPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, 2131820786, false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(NewPostResponseNoData response) {
                // Unlike the row update, this success path does not redraw the item. It only
                // clears the saving state and picks the message by whether the point percentage
                // was updated automatically.
                InventoryEditView view = InventoryEditPresenter.this.getView();
                if (view != null) {
                    view.hideSaving();
                }
                if (adjustment.getPointPercentageAutoUpdated()) {
                    InventoryEditView view2 = InventoryEditPresenter.this.getView();
                    if (view2 != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view2, 2131821221, false, null, 6, null);
                    }
                } else {
                    InventoryEditView view3 = InventoryEditPresenter.this.getView();
                    if (view3 != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view3, 2131821220, false, null, 6, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewPostResponseNoData> call, Throwable t) {
                // Raw Retrofit results are handed to ApiCallback's default handling, both here and
                // in onResponse.
                ApiCallback.DefaultImpls.onFailure(this, call, t);
            }

            @Override
            public void onResponse(Call<NewPostResponseNoData> call, Response<NewPostResponseNoData> response) {
                ApiCallback.DefaultImpls.onResponse(this, call, response);
            }
        });
    }

    /**
     * Queries the inventory list filtered by a single params[sku] entry. It hands
     * onInventoryLoaded the first returned product row, or null if there is none. Both failure
     * hooks attach an action that closes the view.
     */
    private final void requestInventoryBySku(String sku, final Function1<? super Inventory, Unit> onInventoryLoaded) {
        InventoryService service = getService();
        InventoryService.InventoryServiceDefaults.getInventoryListWithPushNoticeFlag$default(service, getBaseUrl(), getApiKey(), MapsKt.mapOf(TuplesKt.to("params[sku]", sku)), 1, null, null, null, null, null, null, 1008, null)
                .enqueue(new ApiCallback<InventoryResults>() {
            @Override
            public void onComplete() {
                ApiCallback.DefaultImpls.onComplete(this);
                // Hides the loading that checkAndFetchSku showed before the dialog.
                BaseView baseView = InventoryEditPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
            }

            @Override
            public void onStart() {
                ApiCallback.DefaultImpls.onStart(this);
            }

            @Override
            public void onCancel() {
                ApiCallback.DefaultImpls.onCancel(this);
            }

            @Override
            public void onUnauthorized() {
                BaseView baseView = InventoryEditPresenter.this.getView();
                if (baseView != null) {
                    baseView.showUnauthorizedError();
                }
            }

            @Override
            public void onFailed(InventoryResults results) {
                InventoryEditView view = InventoryEditPresenter.this.getView();
                if (view != null) {
                    // Shows a fixed message and attaches DismissRetryAction.
                    BaseView.LoadingViewHelper.showMessage$default(view, 2131820780, false, new DismissRetryAction(InventoryEditPresenter.this), 2, null);
                }
            }

            @Override
            public void onError(InventoryResults response) {
                InventoryEditView view = InventoryEditPresenter.this.getView();
                if (view != null) {
                    // Shows the response's own error text, from getErrorMessage called with
                    // "<br>", instead of a fixed message. It attaches DismissCancelAction.
                    BaseView.LoadingViewHelper.showErrorMessage$default(view, response.getErrorMessage("<br>"), false, new DismissCancelAction(InventoryEditPresenter.this), 2, null);
                }
            }

            @Override
            public void onSuccess(InventoryResults response) {
                // The values of getProductsRow are read and only the first is used. If the lookup
                // returns two rows, only the first in the collection's iteration order reaches the
                // view. If it returns none, firstOrNull yields null and the callback still runs
                // with it.
                onInventoryLoaded.invoke(kotlin.collections.CollectionsKt.firstOrNull(response.getProductsRow().values()));
            }

            @Override
            public void onFailure(Call<InventoryResults> call, Throwable t) {
                ApiCallback.DefaultImpls.onFailure(this, call, t);
            }

            @Override
            public void onResponse(Call<InventoryResults> call, Response<InventoryResults> response) {
                ApiCallback.DefaultImpls.onResponse(this, call, response);
            }
        });
    }

    private final InventoryService getService() {
        // The first call builds the service through ApiServiceProvider. Later calls return the
        // same instance.
        return (InventoryService) this.serviceLazy.getValue();
    }

    /**
     * Flattens the edit into items[...] keys for the row update. The LinkedHashMap keeps insertion
     * order, so the fields appear in the order written here.
     */
    private final Map<String, String> buildItemsParams(PostInventory postInventory) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("items[id]", postInventory.getId());
        linkedHashMap.put("items[price]", postInventory.getPrice());
        linkedHashMap.put("items[cost]", postInventory.getCost());
        linkedHashMap.put("items[number]", postInventory.getNumber());
        linkedHashMap.put("items[limitedstatic]", postInventory.getLimitedstatic());
        linkedHashMap.put("items[easytracemode]", postInventory.getEasytracemode());
        linkedHashMap.put("items[point_percentage]", postInventory.getPoint_percentage());
        linkedHashMap.put("items[maxlimitedstatic]", postInventory.getMaxlimitedstatic());
        linkedHashMap.put("items[addNumber]", postInventory.getAddNumber());
        linkedHashMap.put("items[memo]", postInventory.getMemo());
        linkedHashMap.put("items[conditionnote]", postInventory.getConditionNote());
        CustomMode customMode = postInventory.getCustomMode();
        // Condition and exhibit mode are not sent when tracing the cart price
        if (!Intrinsics.areEqual(customMode.getRival().renameForApi(), "cart")) {
            // These trace options are sent as keys, not values. The option's API name becomes the
            // last bracket and the value is always "1". For example, a condition whose
            // renameForApi returns "used" yields items[customMode][trace][used]=1.
            linkedHashMap.put("items[customMode][trace][" + customMode.getCondition().renameForApi() + "]", "1");
            linkedHashMap.put("items[customMode][trace][" + customMode.getExhibitMode().renameForApi() + "]", "1");
        }
        // If two options map to the same API name, the later put replaces the earlier one with the
        // same "1".
        linkedHashMap.put("items[customMode][trace][" + customMode.getRival().renameForApi() + "]", "1");
        // ignore_amazon and the traceplus and tracebrake modes use fixed keys and carry their API
        // name as the value.
        linkedHashMap.put("items[customMode][trace][ignore_amazon]", customMode.getIgnoreAmazon().renameForApi());
        linkedHashMap.put("items[customMode][trace][" + customMode.getPriceMove().renameForApi() + "]", "1");
        linkedHashMap.put("items[customMode][trace][traceplus_default]", customMode.isDefault().renameForApi());
        linkedHashMap.put("items[customMode][trace][traceplus_fba]", customMode.isAmazon().renameForApi());
        linkedHashMap.put("items[customMode][trace][tracebrake]", customMode.getBrake().renameForApi());
        // Both value keys are always sent. PRICE_UP fills the absolute key and sends the
        // percentage key empty. POINT_UP does the reverse, and any other mode sends both empty.
        // For example, POINT_UP with isDefaultValue "5" gives absolute "" and percentage "5".
        switch (customMode.isDefault()) {
            case PRICE_UP:
                linkedHashMap.put("items[customMode][trace][traceplus_default_absolute_value]", customMode.isDefaultValue());
                linkedHashMap.put("items[customMode][trace][traceplus_default_percentage_value]", "");
                break;
            case POINT_UP:
                linkedHashMap.put("items[customMode][trace][traceplus_default_absolute_value]", "");
                linkedHashMap.put("items[customMode][trace][traceplus_default_percentage_value]", customMode.isDefaultValue());
                break;
            default:
                linkedHashMap.put("items[customMode][trace][traceplus_default_absolute_value]", "");
                linkedHashMap.put("items[customMode][trace][traceplus_default_percentage_value]", "");
                break;
        }
        // The same pattern applies to the FBA mode, using isAmazonValue.
        switch (customMode.isAmazon()) {
            case PRICE_UP:
                linkedHashMap.put("items[customMode][trace][traceplus_fba_absolute_value]", customMode.isAmazonValue());
                linkedHashMap.put("items[customMode][trace][traceplus_fba_percentage_value]", "");
                break;
            case POINT_UP:
                linkedHashMap.put("items[customMode][trace][traceplus_fba_absolute_value]", "");
                linkedHashMap.put("items[customMode][trace][traceplus_fba_percentage_value]", customMode.isAmazonValue());
                break;
            default:
                linkedHashMap.put("items[customMode][trace][traceplus_fba_absolute_value]", "");
                linkedHashMap.put("items[customMode][trace][traceplus_fba_percentage_value]", "");
                break;
        }
        // The brake value is sent only in BRAKE mode; otherwise the key carries an empty string.
        switch (customMode.getBrake()) {
            case BRAKE:
                linkedHashMap.put("items[customMode][trace][tracebrake_absolute_value]", customMode.getBrakeValue());
                break;
            default:
                linkedHashMap.put("items[customMode][trace][tracebrake_absolute_value]", "");
                break;
        }
        // Point tracing goes under trace_preConversion, outside the trace group used above.
        linkedHashMap.put("items[customMode][trace_preConversion][traceWithPoint]", customMode.getPoint().renameForApi());
        return linkedHashMap;
    }

    /**
     * Builds the same fields for a one-entry adjustment batch, all under param[0]. SKU, code and
     * FBA status come from the original inventory, and the edited values come from postInventory.
     */
    private final Map<String, String> buildAdjustmentParams(PostInventory postInventory, Inventory inventory) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("param[0][target]", "1");
        linkedHashMap.put("param[0][sku]", inventory.getSku());
        linkedHashMap.put("param[0][code]", inventory.getCode());
        // toFba and reFba both follow isFba, and addProductDefault is its opposite (isFba ^ true).
        // An FBA item sends 1, 1, 0, and a non-FBA item sends 0, 0, 1.
        linkedHashMap.put("param[0][toFba]", inventory.isFba() ? "1" : "0");
        linkedHashMap.put("param[0][reFba]", inventory.isFba() ? "1" : "0");
        linkedHashMap.put("param[0][addProductDefault]", inventory.isFba() ^ true ? "1" : "0");
        linkedHashMap.put("param[0][cost]", postInventory.getCost());
        linkedHashMap.put("param[0][price]", postInventory.getPrice());
        linkedHashMap.put("param[0][point_percentage]", postInventory.getPoint_percentage());
        linkedHashMap.put("param[0][addNumber]", postInventory.getAddNumber());
        linkedHashMap.put("param[0][maxlimitedstatic]", postInventory.getMaxlimitedstatic());
        linkedHashMap.put("param[0][limitedstatic]", postInventory.getLimitedstatic());
        linkedHashMap.put("param[0][easytracemode]", postInventory.getEasytracemode());
        linkedHashMap.put("param[0][memo]", postInventory.getMemo());
        linkedHashMap.put("param[0][conditionnote]", postInventory.getConditionNote());
        CustomMode customMode = postInventory.getCustomMode();
        // Condition and exhibit mode are not sent when tracing the cart price
        if (!Intrinsics.areEqual(customMode.getRival().renameForApi(), "cart")) {
            // From here on, the trace keys match buildItemsParams exactly except for the param[0]
            // prefix, so a change to one builder needs the same change in the other.
            linkedHashMap.put("param[0][customMode][trace][" + customMode.getCondition().renameForApi() + "]", "1");
            linkedHashMap.put("param[0][customMode][trace][" + customMode.getExhibitMode().renameForApi() + "]", "1");
        }
        linkedHashMap.put("param[0][customMode][trace][" + customMode.getRival().renameForApi() + "]", "1");
        linkedHashMap.put("param[0][customMode][trace][ignore_amazon]", customMode.getIgnoreAmazon().renameForApi());
        linkedHashMap.put("param[0][customMode][trace][" + customMode.getPriceMove().renameForApi() + "]", "1");
        linkedHashMap.put("param[0][customMode][trace][traceplus_default]", customMode.isDefault().renameForApi());
        linkedHashMap.put("param[0][customMode][trace][traceplus_fba]", customMode.isAmazon().renameForApi());
        linkedHashMap.put("param[0][customMode][trace][tracebrake]", customMode.getBrake().renameForApi());
        // Only one of the two default value keys is filled, by mode, and the other is sent empty.
        switch (customMode.isDefault()) {
            case PRICE_UP:
                linkedHashMap.put("param[0][customMode][trace][traceplus_default_absolute_value]", customMode.isDefaultValue());
                linkedHashMap.put("param[0][customMode][trace][traceplus_default_percentage_value]", "");
                break;
            case POINT_UP:
                linkedHashMap.put("param[0][customMode][trace][traceplus_default_absolute_value]", "");
                linkedHashMap.put("param[0][customMode][trace][traceplus_default_percentage_value]", customMode.isDefaultValue());
                break;
            default:
                linkedHashMap.put("param[0][customMode][trace][traceplus_default_absolute_value]", "");
                linkedHashMap.put("param[0][customMode][trace][traceplus_default_percentage_value]", "");
                break;
        }
        // The FBA value keys follow the same rule, using isAmazonValue.
        switch (customMode.isAmazon()) {
            case PRICE_UP:
                linkedHashMap.put("param[0][customMode][trace][traceplus_fba_absolute_value]", customMode.isAmazonValue());
                linkedHashMap.put("param[0][customMode][trace][traceplus_fba_percentage_value]", "");
                break;
            case POINT_UP:
                linkedHashMap.put("param[0][customMode][trace][traceplus_fba_absolute_value]", "");
                linkedHashMap.put("param[0][customMode][trace][traceplus_fba_percentage_value]", customMode.isAmazonValue());
                break;
            default:
                linkedHashMap.put("param[0][customMode][trace][traceplus_fba_absolute_value]", "");
                linkedHashMap.put("param[0][customMode][trace][traceplus_fba_percentage_value]", "");
                break;
        }
        // The brake value is sent only in BRAKE mode.
        switch (customMode.getBrake()) {
            case BRAKE:
                linkedHashMap.put("param[0][customMode][trace][tracebrake_absolute_value]", customMode.getBrakeValue());
                break;
            default:
                linkedHashMap.put("param[0][customMode][trace][tracebrake_absolute_value]", "");
                break;
        }
        linkedHashMap.put("param[0][customMode][trace_preConversion][traceWithPoint]", customMode.getPoint().renameForApi());
        return linkedHashMap;
    }
}
