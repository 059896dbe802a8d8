/*
 * Drives the ship-from address form. The constructor fetches the user's default and previous
 * origin addresses plus the destination for the shipment, and fillAddress sends an entered address
 * to the server for normalisation and shows the result beside that destination. Until the fetch
 * answers, ready is false, and showLoading and clearErrors park one action in pendingAction
 * instead of running it; the success callback runs that action under the same lock once ready is
 * set. The last requested address and its normalised result are cached so that resubmitting an
 * equal address skips the server. View calls go through a nullable view that onDestroy clears.
 */
package presenter;

import app.checkout.AddressConfirmView;
import app.checkout.AddressFormView;
import app.checkout.BaseView;
import app.checkout.UnverifiedAddress;
import app.service.PricetarbinService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.GetValidatedAddressQuery;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinAddressSetResults;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ValidatedShukaAddressResults;
import net.dalsafen.pricetarandroid.model.realm.User;

/**
 * 出荷元住所入力フォームのプレゼンター。
 */
public final class ShipmentAddressPresenter implements AddressFormView {
    
    /** 配送業務サービス */
    private final kotlin.Lazy serviceLazy =
            kotlin.LazyKt.lazy(ServiceFactory.INSTANCE);
    
    /** ビュー（表示画面） */
    private AddressConfirmView view;
    
    /** 出荷対象 */
    private final Shipment shipment;
    
    /** 出荷元住所（デフォルト） */
    private UserAddress originDefault;
    
    /** 出荷元住所（直近住所） */
    private UserAddress originPrevious;
    
    /** 送付先情報 */
    private FbaCenterAddress destination;
    
    /** サーバーから取得済みか否か */
    private boolean ready;
    
    /** 取得完了後に実行する動作 */
    private kotlin.jvm.functions.Function0<kotlin.Unit> pendingAction;
    
    /** 正規化を要求した住所 */
    private UnverifiedAddress lastRequestedAddress;
    
    /** 正規化済み住所（応答） */
    private UserAddress validatedAddress;
    
    /**
     * ビューを指定して制作する。
     *
     * @param view ビュー（表示画面）
     * @param shipment 出荷対象
     */
    public ShipmentAddressPresenter(AddressConfirmView view, Shipment shipment) {
        // Only shipment is checked; view may be null, and each later view call is guarded for
        // that.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shipment, "shipment");
        this.view = view;
        this.shipment = shipment;
        AddressConfirmView view_1 = this.view;
        if (view_1 != null) {
            // Shows a progress indicator while the address set loads; the onStart override below
            // hides it.
            BaseView.LoadingViewHelper.showProgress(view_1, true, null, 2, null);
        }
        // First access to the lazy service, so the Retrofit proxy is built here during
        // construction.
        PricetarbinService service = getService();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "service");
        // Requests the address set for this shipment, authenticated by signature and user id. The
        // reply arrives through enqueue, so the presenter stays not ready until one of the
        // callbacks below sets the flag.
        PricetarbinService.PricetarbinServiceDefaultImpls.getAddressToUsePricetarbin(service, getSignature(), getUserId(), shipment.getId(), null, null, 24, null).enqueue(new ResponseCallback<PricetarbinAddressSetResults>() {
            @Override
            public void onStart() {
                BaseView baseView = ShipmentAddressPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideProgress();
                }
            }
            
            @Override
            public void onAuthError() {
                // After an auth error the presenter is still marked ready. The stored addresses
                // stay null, so fillAddress keeps rejecting input and a later showLoading or
                // clearErrors shows nothing.
                setReady(ShipmentAddressPresenter.this, true);
                BaseView baseView = ShipmentAddressPresenter.this.getView();
                if (baseView != null) {
                    baseView.handleAuthError();
                }
            }
            
            @Override
            public void onFailedResponse(PricetarbinAddressSetResults response) {
                // A failed reply also marks the presenter ready without storing addresses or
                // running a parked action, so fillAddress keeps rejecting input because
                // destination stays null.
                setReady(ShipmentAddressPresenter.this, true);
            }
            
            @Override
            public void onErrors(PricetarbinAddressSetResults response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // Handled like a failed reply: the presenter becomes ready, no addresses are
                // stored and any parked action is left unrun.
                setReady(ShipmentAddressPresenter.this, true);
            }
            
            @Override
            public void onSuccess(PricetarbinAddressSetResults response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // All three addresses are stored before ready is set, so an action run after ready
                // sees them.
                setOriginDefault(ShipmentAddressPresenter.this,
                        response.getData().getAddress().getOriginDefault());
                setOriginPrevious(ShipmentAddressPresenter.this,
                        response.getData().getAddress().getOriginPrevious());
                setDestination(ShipmentAddressPresenter.this,
                        response.getData().getAddress().getDestination());
                ShipmentAddressPresenter this_ = ShipmentAddressPresenter.this;
                // Setting ready and reading the parked action under the same lock that showLoading
                // and clearErrors use means neither of them can park an action after this block
                // has already looked for one.
                synchronized (this_) {
                    setReady(this_, true);
                    kotlin.jvm.functions.Function0 action = getPendingAction(this_);
                    if (action != null) {
                        // The parked action stays in pendingAction after it runs, and its return
                        // value is ignored.
                        kotlin.Unit result = (kotlin.Unit) action.invoke();
                    }
                }
            }
        });
    }
    
    /**
     * Web APIサービスを取得する。
     *
     * @return サーバーサービス
     */
    private PricetarbinService getService() {
        // Kotlin's lazy uses its synchronized mode by default, so the service is created at most
        // once per presenter.
        return (PricetarbinService) serviceLazy.getValue();
    }
    
    public String getUserId() {
        return AddressFormView.AddressFormDefaults.getUserId(this);
    }
    
    @Override
    public void showLoading() {
        // Shows the previous origin address as an unverified address for editing. It returns null
        // instead of Unit when there is no previous address or no view, and the callers ignore the
        // result.
        final class ShowAddressAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements
                kotlin.jvm.functions.Function0<kotlin.Unit> {
            ShowAddressAction() {
                super(0);
            }
            
            @Override
            public final kotlin.Unit invoke() {
                UserAddress address = getOriginPrevious2(ShipmentAddressPresenter.this);
                kotlin.Unit result = null;
                if (address != null) {
                    AddressConfirmView confirmView =
                            ShipmentAddressPresenter.this.getView();
                    if (confirmView != null) {
                        confirmView.showUnverifiedAddress(UnverifiedAddress.Companion.fromUserAddress(
                                address));
                        result = kotlin.Unit.INSTANCE;
                    }
                }
                return result;
            }
        }
        
        kotlin.jvm.functions.Function0<kotlin.Unit> action = new ShowAddressAction();
        // 取得完了前なら完了後に実行するよう保留する
        synchronized (this) {
            if (ready) {
                kotlin.Unit result = action.invoke();
            } else {
                // pendingAction holds a single action, so a later showLoading or clearErrors call
                // made before ready replaces this one. For example, calling showLoading and then
                // clearErrors while loading shows only the default address.
                pendingAction = action;
                kotlin.Unit result = kotlin.Unit.INSTANCE;
            }
        }
    }
    
    @Override
    public void onDestroy() {
        // Only the view is dropped, so pending callbacks skip their view calls while the stored
        // addresses and cache are kept.
        view = null;
    }
    
    public final AddressConfirmView getView() {
        return view;
    }
    
    @Override
    public void fillAddress(UnverifiedAddress address) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        // Rejects input with an empty error map until the fetch has finished and supplied a
        // destination, which only a successful reply does.
        if (!ready || destination == null) {
            AddressConfirmView view = this.view;
            if (view != null) {
                view.showErrors(kotlin.collections.MapsKt.emptyMap());
            }
            return;
        }
        // An address equal by equals to the last one the server normalised reuses the cached
        // result instead of calling the server again. The cache pair is always written and cleared
        // together, so a match means validatedAddress is set.
        if (kotlin.jvm.internal.Intrinsics.areEqual(address, lastRequestedAddress)) {
            UserAddress validated = validatedAddress;
            if (validated != null) {
                AddressConfirmView confirmView = this.view;
                if (confirmView != null) {
                    FbaCenterAddress destination2 = destination;
                    if (destination2 == null) {
                        // Throws an UninitializedPropertyAccessException naming addressDestination
                        // when destination is null, instead of passing null to the view.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("addressDestination");
                        destination2 = null;
                    }
                    confirmView.showAddresses(validated, destination2);
                }
            }
            return;
        }
        // Receives either a normalised address or a map from field name to messages from
        // validateAddress. A non-null address takes priority and is cached together with the input
        // that produced it.
        final class ValidatedAddressCallback extends kotlin.jvm.internal.Lambda implements
                kotlin.jvm.functions.Function2 {
            ValidatedAddressCallback() {
                super(2);
            }
            
            public final void handle(UserAddress userAddress,
                    Map<String, ? extends List<String>> map) {
                FbaCenterAddress destinationAddress = null;
                if (userAddress != null) {
                    // The cache pair is written only on success, so a later equal input is
                    // answered without the server.
                    setLastRequestedAddress(ShipmentAddressPresenter.this, address);
                    setValidatedAddress(ShipmentAddressPresenter.this, userAddress);
                    AddressConfirmView confirmView =
                            ShipmentAddressPresenter.this.getView();
                    if (confirmView != null) {
                        FbaCenterAddress fbaCenterAddress =
                                getDestination2(ShipmentAddressPresenter.this);
                        if (fbaCenterAddress == null) {
                            // Throws when destination has become null, instead of calling
                            // showAddresses with null.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("addressDestination");
                        } else {
                            destinationAddress = fbaCenterAddress;
                        }
                        confirmView.showAddresses(userAddress, destinationAddress);
                        return;
                    }
                    return;
                }
                // Any non-success clears the cache, so resubmitting the same address goes back to
                // the server.
                setLastRequestedAddress(ShipmentAddressPresenter.this, null);
                setValidatedAddress(ShipmentAddressPresenter.this, null);
                // A null map comes from a failed reply and ends here without telling the view
                // anything.
                if (map != null) {
                    AddressConfirmView addressConfirmView =
                            ShipmentAddressPresenter.this.getView();
                    if (addressConfirmView != null) {
                        addressConfirmView.showErrors(map);
                    }
                }
            }
            
            @Override
            public Object invoke(Object object, Object object2) {
                // Bridges the untyped Function2 call to the typed handler and always returns Unit.
                handle((UserAddress) object, (Map) object2);
                return kotlin.Unit.INSTANCE;
            }
        }
        // The request goes through enqueue, so fillAddress returns before anything is shown.
        validateAddress(address, new ValidatedAddressCallback());
    }
    
    /**
     * 取得完了後に実行する動作を取得する。
     *
     * @return 取得完了後に実行する動作
     */
    public static final kotlin.jvm.functions.Function0 getPendingAction(ShipmentAddressPresenter presenter) {
        return presenter.pendingAction;
    }
    
    /**
     * 出荷元住所（デフォルト）を設定する。
     *
     * @param userAddress 住所
     */
    public static final void setOriginDefault(ShipmentAddressPresenter presenter, UserAddress userAddress) {
        presenter.originDefault = userAddress;
    }
    
    /**
     * 送付先情報を設定する。
     *
     * @param fbaCenterAddress 送付先情報
     */
    public static final void setDestination(ShipmentAddressPresenter presenter, FbaCenterAddress fbaCenterAddress) {
        presenter.destination = fbaCenterAddress;
    }
    
    /**
     * 出荷元住所（直近住所）を設定する。
     *
     * @param userAddress 住所
     */
    public static final void setOriginPrevious(ShipmentAddressPresenter presenter, UserAddress userAddress) {
        presenter.originPrevious = userAddress;
    }
    
    /**
     * 送付先情報取得済みフラグを更新する。
     *
     * @param bl 送付先情報を取得済みか否か
     */
    public static final void setReady(ShipmentAddressPresenter presenter, boolean bl) {
        presenter.ready = bl;
    }
    
    @Override
    public void clearErrors() {
        // Same as the showLoading action, except that it shows the default origin address instead
        // of the previous one.
        final class PendingAddressAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements
                kotlin.jvm.functions.Function0<kotlin.Unit> {
            PendingAddressAction() {
                super(0);
            }
            
            @Override
            public final kotlin.Unit invoke() {
                UserAddress address = getOriginDefault2(ShipmentAddressPresenter.this);
                kotlin.Unit result = null;
                if (address != null) {
                    AddressConfirmView view = ShipmentAddressPresenter.this.getView();
                    if (view != null) {
                        view.showUnverifiedAddress(UnverifiedAddress.Companion.fromUserAddress(address));
                        result = kotlin.Unit.INSTANCE;
                    }
                }
                return result;
            }
        }
        
        kotlin.jvm.functions.Function0<kotlin.Unit> action = new PendingAddressAction();
        // 取得完了前なら完了後に実行するよう保留する
        synchronized (this) {
            if (ready) {
                kotlin.Unit result = action.invoke();
            } else {
                // Replaces any action that showLoading parked earlier.
                pendingAction = action;
                kotlin.Unit result = kotlin.Unit.INSTANCE;
            }
        }
    }
    
    @Override
    public void debugLog(String message) {
        AddressFormView.AddressFormDefaults.logDebug(this, message);
    }
    
    /**
     * 正規化を要求した住所を設定する。
     *
     * @param unverifiedAddress 住所
     */
    public static final void setLastRequestedAddress(ShipmentAddressPresenter presenter, UnverifiedAddress unverifiedAddress) {
        presenter.lastRequestedAddress = unverifiedAddress;
    }
    
    /**
     * 正規化済み住所を設定する。
     *
     * @param userAddress 正規化済み住所
     */
    public static final void setValidatedAddress(ShipmentAddressPresenter presenter, UserAddress userAddress) {
        presenter.validatedAddress = userAddress;
    }
    
    public String getSignature() {
        return AddressFormView.AddressFormDefaults.buildAuthHeader(this);
    }
    
    /**
     * 住所を正規化する。
     *
     * @param address 住所
     * @param callback 処理
     */
    private void validateAddress(UnverifiedAddress address,
            kotlin.jvm.functions.Function2<? super UserAddress, ? super Map<String, ? extends List<String>>,
                    kotlin.Unit> callback) {
        PricetarbinService service = getService();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "service");
        // Builds the query from the unverified address and sends it. On success the callback gets
        // the returned address and a null map, on error replies a null address and a map, and on a
        // failed reply null for both. An auth error does not call the callback at all.
        PricetarbinService.PricetarbinServiceDefaultImpls.getValidatedShukaAddress(service, getSignature(),
                getUserId(), GetValidatedAddressQuery.Companion.createFromAddress(
                        address).build(), null, null, 24, null).enqueue(new ResponseCallback<ValidatedShukaAddressResults>() {
            /** エラー項目IDからフォーム項目名への対応 */
            private final Map<String, String> fieldNames = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("shukaTel1",
                    "tel"), kotlin.TuplesKt.to("shukaTel2", "tel"), kotlin.TuplesKt.to("shukaTel3", "tel"),
                    kotlin.TuplesKt.to("shukaZipCd", "zip_code"), kotlin.TuplesKt.to("shukaAddress1",
                            "address1"), kotlin.TuplesKt.to("shukaAddress2", "address2"),
                    kotlin.TuplesKt.to("shukaAddress3", "address3"), kotlin.TuplesKt.to("shukaAddress4",
                            "address4"), kotlin.TuplesKt.to("shukaCoNm", "company_name"),
                    kotlin.TuplesKt.to("shukaDivNm", "division_name"), kotlin.TuplesKt.to("shukaLastNm",
                            "last_name"), kotlin.TuplesKt.to("shukaFirstNm", "first_name"),
                    kotlin.TuplesKt.to("shukaCoNmKana", "company_kana"), kotlin.TuplesKt.to("shukaDivNmKana",
                            "division_kana"), kotlin.TuplesKt.to("shukaLastNmKana", "last_kana"),
                    kotlin.TuplesKt.to("shukaFirstNmKana", "first_kana"), kotlin.TuplesKt.to("shukaMailAddr",
                            "email_address"));
            
            @Override
            public void onAuthError() {
                // Only the view hears about an auth error; the callback is not invoked, so a cache
                // from an earlier success survives.
                BaseView baseView = ShipmentAddressPresenter.this.getView();
                if (baseView != null) {
                    baseView.handleAuthError();
                }
            }
            
            @Override
            public void onFailedResponse(ValidatedShukaAddressResults response) {
                // Null for both arguments clears the cache and shows nothing.
                callback.invoke(null, null);
            }
            
            @Override
            public void onErrors(ValidatedShukaAddressResults response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // Entries keep the server's error order. A null error list, or one with no known
                // identifiers, still gives an empty, non-null map, and that map reaches
                // showErrors.
                Map<String, List<String>> params = new LinkedHashMap<>();
                List<NewErrors> errors = response.getErrors();
                if (errors != null) {
                    for (NewErrors error : errors) {
                        // Unknown identifiers are dropped. The three telephone parts share the key
                        // tel, so put keeps only the last one; errors for shukaTel1 and then
                        // shukaTel3 give tel mapped to the shukaTel3 message alone.
                        String string = this.fieldNames.get(error.getIdentifir());
                        if (string != null) {
                            params.put(string, kotlin.collections.CollectionsKt.listOf(error.getMessage_text()));
                        }
                    }
                }
                callback.invoke(null, params);
            }
            
            @Override
            public void onSuccess(ValidatedShukaAddressResults response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // If the data carries no shuka address, the callback receives null for both
                // arguments and takes the failure path.
                callback.invoke(response.getData().getShukaAddress(), null);
            }
        });
    }
    
    /**
     * 出荷元住所（デフォルト）を取得する。
     *
     * @return 住所
     */
    public static final UserAddress getOriginDefault2(ShipmentAddressPresenter presenter) {
        return presenter.originDefault;
    }
    
    /**
     * 送付先情報を取得する。
     *
     * @return 送付先情報
     */
    public static final FbaCenterAddress getDestination2(ShipmentAddressPresenter presenter) {
        return presenter.destination;
    }
    
    /**
     * 出荷元住所（直近住所）を取得する。
     *
     * @return 住所
     */
    public static final UserAddress getOriginPrevious2(ShipmentAddressPresenter presenter) {
        return presenter.originPrevious;
    }
    
    @Override
    public User findUser() {
        return AddressFormView.AddressFormDefaults.getCurrentUser(this);
    }
}
