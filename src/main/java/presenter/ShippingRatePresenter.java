/*
 * Requests the shipping fee for a shipment's pickup, then submits an invoice for it.
 * requestShippingRate stores the shipment id, box count, pickup address and date, clears any
 * earlier rate and fetches a new one; only a successful reply stores the rate and shows it.
 * submitInvoice asks the user to confirm, and the confirm action sends the stored rate's fees and
 * amount with the stored shipment data, handing the reply to InvoiceCallback. submitInvoice
 * therefore has an effect only after a successful rate request. onDestroy clears the view, and
 * each view call checks for null first.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.ConfirmationView;
import app.checkout.ShippingRateContract;

import app.service.PricetarbinService;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.CommonQuery;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinInvoiceQuery;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinShippingRateResults;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShippingRate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.realm.User;
import retrofit2.Call;

public final class ShippingRatePresenter implements ShippingRateContract {

    private ConfirmationView view;
    private final Lazy serviceLazy;
    /**
     * Null until a rate request succeeds, and cleared again when a new request starts. The confirm
     * action returns early while it is null.
     */
    private ShippingRate shippingRate;
    private String shipmentId;
    /**
     * shukaDate and address are set only by requestShippingRate. Readers throw
     * UninitializedPropertyAccessException while they are null.
     */
    private ShukaDate shukaDate;
    private UserAddress address;
    private int boxCount;

    public ShippingRatePresenter(ConfirmationView view) {
        super();
        this.view = view;
        // The value -1 marks that no rate request has stored a box count yet.
        this.boxCount = -1;
        // ShippingServiceFactory builds the service on the first getService call, and it is reused
        // after that.
        this.serviceLazy = LazyKt.lazy(ShippingServiceFactory.INSTANCE);
    }

    /**
     * These static accessors let the nested action classes and the anonymous callback reach
     * private state.
     */
    public static final String access$getShipmentId$p(ShippingRatePresenter $this) {
        return $this.shipmentId;
    }

    public static final ShippingRate access$getShippingRate$p(ShippingRatePresenter $this) {
        return $this.shippingRate;
    }

    public static final ShukaDate access$getShukaDate$p(ShippingRatePresenter $this) {
        return $this.shukaDate;
    }

    public static final void access$setShippingRate$p(ShippingRatePresenter $this, ShippingRate rate) {
        $this.shippingRate = rate;
    }

    private final PricetarbinService getService() {
        return (PricetarbinService)this.serviceLazy.getValue();
    }

    public static final UserAddress access$getAddress$p(ShippingRatePresenter $this) {
        return $this.address;
    }

    public static final int access$getBoxCount$p(ShippingRatePresenter $this) {
        return $this.boxCount;
    }

    public static final PricetarbinService access$getService$p(ShippingRatePresenter $this) {
        return $this.getService();
    }

    /**
     * The key and secret come from the contract's default implementations.
     */
    public String getApiKey() {
        return ShippingRateContract.DefaultImpls.getApiKey(this);
    }

    public final ConfirmationView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    @Override
    public void submitInvoice() {
        ConfirmationView currentView = this.view;
        if (currentView != null) {
            // Runs once the user confirms the invoice request
            final class SubmitInvoiceAction extends Lambda implements Function0 {
                SubmitInvoiceAction() {
                    super(0);
                }

                /**
                 * Runs when the user confirms. It reads the presenter's state at that moment, so a
                 * newer rate request in between changes what is sent.
                 */
                public final void execute() {
                    // A missing rate, for example after a failed or pending rate request, makes
                    // the confirmation do nothing.
                    ShippingRate rate = ShippingRatePresenter.access$getShippingRate$p(ShippingRatePresenter.this);
                    if (rate == null) {
                        return;
                    }
                    PricetarbinInvoiceQuery.Companion companion = PricetarbinInvoiceQuery.Companion;
                    UserAddress address = ShippingRatePresenter.access$getAddress$p(ShippingRatePresenter.this);
                    // Throws UninitializedPropertyAccessException when no rate request stored an
                    // address.
                    if (address == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("address");
                        address = null;
                    }
                    int boxCount = ShippingRatePresenter.access$getBoxCount$p(ShippingRatePresenter.this);
                    ShukaDate date = ShippingRatePresenter.access$getShukaDate$p(ShippingRatePresenter.this);
                    if (date == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shukaDate");
                        date = null;
                    }
                    CommonQuery query = companion.createFromAddress(address, boxCount, date);
                    PricetarbinService service = ShippingRatePresenter.access$getService$p(ShippingRatePresenter.this);
                    Intrinsics.checkNotNullExpressionValue(service, "service");
                    String apiKey = ShippingRatePresenter.this.getApiKey();
                    String apiSecret = ShippingRatePresenter.this.getApiSecret();
                    // Both fee values from the rate detail are sent as their String.valueOf text,
                    // and the amount is sent as the rate already holds it.
                    String norvatiaFee = String.valueOf(rate.getDetail().getNorvatiaFee());
                    String sedologiFee = String.valueOf(rate.getDetail().getSedologiFee());
                    String amount = rate.getAmount();
                    String shipmentId = ShippingRatePresenter.access$getShipmentId$p(ShippingRatePresenter.this);
                    if (shipmentId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shipmentId");
                        shipmentId = null;
                    }
                    // The trailing 384 (128 + 256) leaves the eighth and ninth arguments at their
                    // defaults. The reply goes to InvoiceCallback with the same rate, so its
                    // success path can reopen the confirmation.
                    PricetarbinService.DefaultImpls.setPricetarbinInvoice$default(service, apiKey, apiSecret, norvatiaFee, sedologiFee, amount, shipmentId, query.build(), null, null, 384, null)
                            .enqueue(new InvoiceCallback(ShippingRatePresenter.this, rate));
                }

                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }
            }
            // Nothing is sent until the user confirms. Without an attached view, both the
            // confirmation and the invoice are skipped.
            currentView.showConfirmDialog(R.string.submit_request_invoice1, true, new SubmitInvoiceAction());
        }

    }

    @Override
    public void debugLog(String message) {
        ShippingRateContract.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return ShippingRateContract.DefaultImpls.findUser(this);
    }

    @Override
    public void requestShippingRate(String shipmentId, int boxCount, String prefCode, UserAddress pickupAddress, ShukaDate shukaDate, FbaCenterAddress addressDestination) {
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(prefCode, "prefCode");
        Intrinsics.checkNotNullParameter(pickupAddress, "pickupAddress");
        Intrinsics.checkNotNullParameter(shukaDate, "shukaDate");
        Intrinsics.checkNotNullParameter(addressDestination, "addressDestination");
        // Clearing the old rate first keeps submitInvoice from using it while this request is
        // pending or after it fails.
        this.shippingRate = null;
        this.shipmentId = shipmentId;
        this.boxCount = boxCount;
        this.address = pickupAddress;
        this.shukaDate = shukaDate;
        ConfirmationView currentView = this.view;
        if (currentView != null) {
            // The trailing 2 leaves the second argument at its default, so the null passed is
            // ignored.
            BaseView.LoadingViewHelper.setLoading$default(currentView, true, null, 2, null);
        }

        PricetarbinService service = this.getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        String apiKey = this.getApiKey();
        String apiSecret = this.getApiSecret();
        String fbaCenterId = addressDestination.getFbaCenterId();
        // The trailing 96 (32 + 64) leaves the sixth and seventh arguments at their defaults; the
        // box count goes in as the fifth.
        Call<PricetarbinShippingRateResults> call = PricetarbinService.DefaultImpls.getShukaShipFee$default(service, apiKey, apiSecret, fbaCenterId, prefCode, boxCount, null, null, 96, null);
        final ShippingRatePresenter $this = this;
        call.enqueue(new ResponseCallback<PricetarbinShippingRateResults>() {
            @Override
            public void onStart() {
                BaseView progressView = $this.getView();
                if (progressView != null) {
                    progressView.showProgress();
                }

            }

            @Override
            public void onAuthError() {
                // Unlike PickupDatePresenter, no stored state is reset on an auth error.
                BaseView authView = $this.getView();
                if (authView != null) {
                    authView.showAuthError();
                }

            }

            @Override
            public void onFailedResponse(PricetarbinShippingRateResults response) {
                ConfirmationView errorView = $this.getView();
                if (errorView != null) {
                    // The failure message carries ShippingRateRetryAction, which reloads the rate,
                    // and the stored rate stays null.
                    BaseView.LoadingViewHelper.showMessage$default(errorView, 2131820955, false, new ShippingRateRetryAction($this), 2, null);
                }

            }

            @Override
            public void onErrors(PricetarbinShippingRateResults response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ConfirmationView errorView = $this.getView();
                if (errorView != null) {
                    // Only the first error's text is shown.
                    String messageText = ((NewErrors)response.getErrors().get(0)).getMessage_text();
                    BaseView.LoadingViewHelper.showMessage$default(errorView, messageText, false, new ShippingRateDismissAction($this), 2, null);
                }

            }

            @Override
            public void onSuccess(PricetarbinShippingRateResults response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // The rate is stored before the view is updated, so a confirm right after display
                // finds it.
                ShippingRatePresenter.access$setShippingRate$p($this, response.getData());
                ConfirmationView rateView = $this.getView();
                if (rateView != null) {
                    // Shows the values passed to this request rather than the stored fields, with
                    // the amount taken from the response.
                    rateView.showShippingRate(boxCount, pickupAddress, shukaDate, addressDestination, response.getData().getAmount());
                }

            }
        });
    }

    public String getApiSecret() {
        return ShippingRateContract.DefaultImpls.getApiSecret(this);
    }
}
