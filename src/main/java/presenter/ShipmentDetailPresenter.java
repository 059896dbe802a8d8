/*
 * Loads one shipment application and lets the user cancel it. showErrorMessage fetches the detail
 * for a shipment id, shows it, and stores both the detail and the id. cancel proceeds only when
 * both are stored and the detail reports it is cancellable, and then calls
 * deleteAndRepaymentPricetarbin for the stored id. Both requests handle replies the same way: auth
 * errors go to the view, failed replies close the view, and error replies show the first message
 * in an alert whose function closes the view. The view is nullable and onDestroy clears it.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.CancelContract;
import app.checkout.ClosableView;
import app.checkout.MessageDialogView;
import app.service.PricetarbinService;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinApplicationDetail;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinDetailResult;
import net.dalsafen.pricetarandroid.model.realm.User;

/**
 * 出荷状況画面のプレゼンター。
 */
public final class ShipmentDetailPresenter implements MessageDialogView {
    
    /** 画面 */
    private CancelContract view;
    
    /** 出荷状況 */
    private PricetarbinApplicationDetail detail;
    
    /** 出荷ID */
    private String shipmentId;
    
    /** 配送申込サービス */
    private final kotlin.Lazy serviceLazy =
            kotlin.LazyKt.lazy(DetailServiceFactory.INSTANCE);
    
    /**
     * ビューを指定して制作する。
     *
     * @param cancelContract ビュー
     */
    public ShipmentDetailPresenter(CancelContract cancelContract) {
        // The view may be null; each use goes through getView and a null check.
        this.view = cancelContract;
    }
    
    /**
     * Web APIサービスを取得する。
     *
     * @return Web APIサービス
     */
    private PricetarbinService getService() {
        // Created on the first cancel or load, not at construction.
        return (PricetarbinService) serviceLazy.getValue();
    }
    
    public String getSignature() {
        return MessageDialogView.MessageDialogDefaults.buildAuthHeader(this);
    }
    
    public String getUserId() {
        return MessageDialogView.MessageDialogDefaults.getUserId(this);
    }
    
    @Override
    public void cancel() {
        // Returns silently in three cases: nothing has loaded, a load is in flight or has failed
        // (both leave shipmentId null), or the application is not cancellable. The view is not
        // told.
        PricetarbinApplicationDetail application = detail;
        if (application == null) {
            return;
        }
        String id = shipmentId;
        if (id == null) {
            return;
        }
        if (!application.isCancellable()) {
            return;
        }
        PricetarbinService service = getService();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "service");
        // Sends the request for the stored id through enqueue; no progress indicator is shown
        // here.
        PricetarbinService.PricetarbinServiceDefaultImpls.deleteAndRepaymentPricetarbin(service, getSignature(), getUserId(), id, null, null, 24, null).enqueue(new ResponseCallback<NewPostResponse>() {
            @Override
            public void onAuthError() {
                CancelContract view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                if (view != null) {
                    view.handleAuthError();
                }
            }
            
            @Override
            public void onFailedResponse(NewPostResponse response) {
                // A failed reply closes the view without any message.
                ClosableView view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                if (view != null) {
                    view.close();
                }
            }
            
            @Override
            public void onErrors(NewPostResponse response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                CancelContract view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                if (view != null) {
                    // Shows only the first server message; Kotlin's first throws if the error list
                    // is empty. The passed function closes the view.
                    BaseView.LoadingViewHelper.showAlertMessage(view, kotlin.collections.CollectionsKt.first(response.getErrors()).getMessage_text(), false, new kotlin.jvm.functions.Function0() {
                        @Override
                        public Object invoke() {
                            ClosableView view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                            if (view != null) {
                                view.close();
                            }
                            return kotlin.Unit.INSTANCE;
                        }
                    }, 2, null);
                }
            }
            
            @Override
            public void onSuccess(NewPostResponse response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // Success only notifies the view; detail and shipmentId are left as they were.
                CancelContract view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                if (view != null) {
                    view.onCancelled();
                }
            }
        });
    }
    
    @Override
    public User findUser() {
        return MessageDialogView.MessageDialogDefaults.getCurrentUser(this);
    }
    
    @Override
    public void debugLog(String message) {
        MessageDialogView.MessageDialogDefaults.logDebug(this, message);
    }
    
    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * ビューを取得する。
     *
     * @return ビュー
     */
    public static final CancelContract getView(ShipmentDetailPresenter shipmentDetailPresenter) {
        // Static accessor that the anonymous callbacks use to read the current, possibly cleared,
        // view.
        return shipmentDetailPresenter.view;
    }
    
    @Override
    public void showErrorMessage(String shipmentId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        // Clearing the id first makes cancel a no-op until this load succeeds, so the previously
        // shown detail cannot be cancelled while a different id is loading. The old detail itself
        // is kept until then.
        this.shipmentId = null;
        PricetarbinService service = getService();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "service");
        // Fetches the detail for the id given to this call, not for the stored one.
        PricetarbinService.PricetarbinServiceDefaultImpls.getPricetarbinInvoiceRow(service, getSignature(), getUserId(), shipmentId, null, null, 24, null).enqueue(new ResponseCallback<PricetarbinDetailResult>() {
            @Override
            public void onAuthError() {
                CancelContract view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                if (view != null) {
                    view.handleAuthError();
                }
            }
            
            @Override
            public void onFailedResponse(PricetarbinDetailResult response) {
                // A failed load closes the view, and shipmentId stays null.
                ClosableView view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                if (view != null) {
                    view.close();
                }
            }
            
            @Override
            public void onErrors(PricetarbinDetailResult response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                CancelContract view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                if (view != null) {
                    BaseView.LoadingViewHelper.showAlertMessage(view, kotlin.collections.CollectionsKt.first(response.getErrors()).getMessage_text(), false, new kotlin.jvm.functions.Function0() {
                        @Override
                        public Object invoke() {
                            ClosableView view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                            if (view != null) {
                                view.close();
                            }
                            return kotlin.Unit.INSTANCE;
                        }
                    }, 2, null);
                }
            }
            
            @Override
            public void onSuccess(PricetarbinDetailResult response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // The view is updated first. The fields are stored even if the view has been
                // cleared, because only the view call is guarded.
                CancelContract view = ShipmentDetailPresenter.getView(ShipmentDetailPresenter.this);
                if (view != null) {
                    view.showDetail(response.getData());
                }
                // Detail and id are stored together only here, and cancel needs both.
                setDetail(ShipmentDetailPresenter.this, response.getData());
                setShipmentId(ShipmentDetailPresenter.this, shipmentId);
            }
        });
    }
    
    /**
     * 選択中の出荷情報を更新する。
     *
     * @param pricetarbinApplicationDetail 出荷情報
     */
    public static final void setDetail(ShipmentDetailPresenter shipmentDetailPresenter,
            PricetarbinApplicationDetail pricetarbinApplicationDetail) {
        shipmentDetailPresenter.detail = pricetarbinApplicationDetail;
    }
    
    /**
     * 選択中の出荷IDを更新する。
     *
     * @param string 出荷ID
     */
    public static final void setShipmentId(ShipmentDetailPresenter shipmentDetailPresenter,
            String string) {
        shipmentDetailPresenter.shipmentId = string;
    }
}
