/*
 * Shows one order passed in as JSON and lets the user send its invoice, enter or reset a tracking
 * number, and take a status-dependent shipping step. onCreate decodes the order, populateViews
 * fills the views and wires the click listeners, and updateStatusButton sets the action button's
 * label, tint and target from orderStatus. Clicks go to the two presenters. The LifecycleContract
 * callbacks below open the follow-up screens, open a URL or close this screen with a result code.
 * Sub-screens report back through onActivityResult with request codes 1001 and 1002, and their
 * outcome is passed on to this screen's caller before it finishes.
 */
package net.dalsafen.pricetarandroid.activities;

import presenter.PdfOrderPresenter;
import presenter.ShippingTrackingPresenter;

import kotlin.NotImplementedError;
import kotlin.Unit;

import app.util2.ViewHelper;

import app.checkout.LifecycleContract;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import app.resources2.ResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.InventoryResults;
import net.dalsafen.pricetarandroid.model.data.OrderData;
import net.dalsafen.pricetarandroid.model.data.ShippingTrackingNumber;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrder;
import net.dalsafen.pricetarandroid.model.enum_.UnshippedOrderStatus;
import net.dalsafen.pricetarandroid.view.include.IncludeShipmentToAddressView;
import net.dalsafen.pricetarandroid.view.include.IncludeShippingTrackingNumberView;

import com.google.gson.Gson;

import adapter.ShipmentConfirmAdapter;

public final class OrderDetailActivity extends BaseActivity implements LifecycleContract {

    /**
     * Holds createIntent, which builds the only intent extra shown that onCreate reads.
     */
    public static final Companion Companion =
            new Companion(null);

    /**
     * Built with this activity while it is being constructed, before order exists, so its calls
     * are valid only after onCreate has set order.
     */
    private final ShippingTrackingPresenter trackingPresenter = new ShippingTrackingPresenter(this);

    private final PdfOrderPresenter invoicePresenter = new PdfOrderPresenter(this);

    /**
     * Requires order to be set, so it runs only from onCreate after decoding succeeds.
     */
    private final void populateViews() {

        ((TextView) findViewCached(ResourceIds.amazonOrderIdText)).setText(order.getAmazonOrderId());
        ((TextView) findViewCached(ResourceIds.statusText)).setText(order.getStatusEnum().getToDisplayName());
        ((TextView) findViewCached(ResourceIds.createdText)).setText(order.getCreated());

        ((IncludeShipmentToAddressView) findViewCached(ResourceIds.includeShipmentToAddressView)).setContentView(order);

        ((ListView) findViewCached(ResourceIds.orderItemListView)).setAdapter(
                new ShipmentConfirmAdapter(this, order.getItems())
        );

        // Runs after setAdapter so the helper sees the attached items.
        ViewHelper.adjustListViewHeight((ListView) findViewCached(ResourceIds.orderItemListView));

        // Kept apart from the order so onActivityResult can change the status without touching the
        // order; updateStatusButton reads this field, so it must be set first.
        orderStatus = order.getStatusEnum();

        updateStatusButton();

        ((TextView) findViewCached(ResourceIds.invoiceText)).setOnClickListener(
                view -> onInvoiceClick(this, view));

        ((TextView) findViewCached(ResourceIds.showTrackingText)).setOnClickListener(
                view -> onShowTrackingClick(this, view));

        ((TextView) findViewCached(ResourceIds.saveTrackingText)).setOnClickListener(
                view -> onSaveTrackingClick(this, view));

        ((TextView) findViewCached(ResourceIds.resetTrackingText)).setOnClickListener(
                view -> onRefreshTrackingClick(this, view));
    }

    private static final void onInvoiceClick(OrderDetailActivity this_, View view) {
        PdfOrderPresenter.sendOrder$default(this_.invoicePresenter, this_.order, (boolean) false, 2, (Object) null);
    }

    private static final void onShowTrackingClick(OrderDetailActivity this_, View view) {
        ((IncludeShippingTrackingNumberView) this_.findViewCached(ResourceIds.includeShippingTrackingNumberView)).showInput();
    }

    /**
     * Builds a tracking number from the include view's input for the current order;
     * saveTrackingNumber then decides whether the user must confirm it.
     */
    private static final void onSaveTrackingClick(OrderDetailActivity this_, View view) {
        this_.saveTrackingNumber(
                ((IncludeShippingTrackingNumberView) this_.findViewCached(ResourceIds.includeShippingTrackingNumberView))
                        .buildAmazonTrackingNumber(this_.order)
        );
    }

    private static final void onRefreshTrackingClick(OrderDetailActivity this_, View view) {
        ((IncludeShippingTrackingNumberView) this_.findViewCached(ResourceIds.includeShippingTrackingNumberView)).reset(false);
    }

    private final void saveTrackingNumber(ShippingTrackingNumber shippingTrackingNumber) {

        // An empty shipper tracking number is not rejected; the user is asked to confirm before it
        // is sent anyway.
        if (Intrinsics.areEqual(shippingTrackingNumber.getShipperTrackingNumber(), "")) {

            AlertDialog.Builder alertDialogBuilder =
                    new AlertDialog.Builder((Context) this);

            String string = this.getResources().getString(2131821204);
            Intrinsics.checkNotNullExpressionValue(string, "this.resources.getString…er_empty_tracking_number)");
            alertDialogBuilder.setTitle(string);

            // Confirming sends the same tracking number object unchanged.
            alertDialogBuilder.setPositiveButton(2131821024, (
                    (DialogInterface dialogInterface, int i) ->
                            onTrackingConfirmed(this, shippingTrackingNumber, dialogInterface, i)
            )
            );

            // A null listener means the negative button only dismisses the dialog, and nothing is
            // sent.
            alertDialogBuilder.setNegativeButton(2131820629, null);
            alertDialogBuilder.show();

        } else {
            this.trackingPresenter.sendTrackingNumber(shippingTrackingNumber);
        }
    }

    private static final void onTrackingConfirmed(
            OrderDetailActivity this_, ShippingTrackingNumber shippingTrackingNumber,
            DialogInterface dialogInterface, int dialogInterfaceAtInt) {
        this_.trackingPresenter.sendTrackingNumber(shippingTrackingNumber);
    }

    /**
     * Switching on a null orderStatus would throw, so populateViews or onActivityResult must set
     * it before this runs.
     */
    private void updateStatusButton() {

        Button btnSPAction = (Button) this.findViewCached(ResourceIds.statusActionButton);

        switch (orderStatus) {
            // This case and MARKET_PLACE share tint 2131099738 and both open a detail screen with
            // request code 1002.
            case YAMATO:
                btnSPAction.setText(getString(2131820619));
                btnSPAction.setBackgroundTintList(getColorStateList(2131099738));
                btnSPAction.setOnClickListener(
                        view -> openYamatoInvoice(this, btnSPAction, view));
                break;
            case MARKET_PLACE:
                btnSPAction.setText(getString(2131820618));
                btnSPAction.setBackgroundTintList(getColorStateList(2131099738));
                btnSPAction.setOnClickListener(
                        view -> openMarketPlaceShipping(this, btnSPAction, view));
                break;
            // Every other status, NONE included, gets the other tint and starts no screen
            // directly.
            default:
                btnSPAction.setText(getString(2131820616));
                btnSPAction.setBackgroundTintList(getColorStateList(2131099737));
                btnSPAction.setOnClickListener(
                        view -> onDefaultActionClick(this, view));
                break;
        }
    }

    private static final void openYamatoInvoice(
            OrderDetailActivity this_, Button button, View view) {
        YamatoInvoiceDetailActivity.IntentFactory IntentFactory_ =
                YamatoInvoiceDetailActivity.Companion;

        Context context = button.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        // Passes the trading id, not the order id used for the marketplace screen; request code
        // 1002 routes its result to the second branch of onActivityResult.
        this_.startActivityForResult(
                IntentFactory_.createIntent(context, this_.order.getTradingId()),
                1002
        );
    }

    private static final void openMarketPlaceShipping(
            OrderDetailActivity this_, Button button, View view) {

        MarketPlaceShippingDetailActivity.MarketPlaceShippingIntents MarketPlaceShippingIntents =
                MarketPlaceShippingDetailActivity.companion;
        Context context = button.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        this_.startActivityForResult(
                MarketPlaceShippingIntents.createIntent(context, this_.order.getAmazonOrderId()),
                1002
        );
    }

    private static final void onDefaultActionClick(OrderDetailActivity this_, View view) {
        // Only asks the presenter to check eligibility; any next screen comes from the callbacks
        // such as openRegisterShippingInvoice or finishWithOrderId.
        this_.trackingPresenter.checkDeliveryEligibility();
    }

    private AmazonOrder order;

    private UnshippedOrderStatus orderStatus;

    /**
     * Example: the register screen (1001) returns RESULT_OK, so the status becomes MARKET_PLACE,
     * the button is relabelled, 2001 is staged for the caller, and the marketplace screen opens
     * with 1002. Other combinations, such as RESULT_CANCELED from 1001, leave the screen
     * unchanged.
     */
    @Override
    protected void
    onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            orderStatus = UnshippedOrderStatus.MARKET_PLACE;

            updateStatusButton();

            // setResult only stages the result; it reaches the caller when this activity finishes,
            // and a later 2003 or 2004 from the 1002 branch replaces it.
            setResult(2001, data);

            Intent intent = MarketPlaceShippingDetailActivity.companion.createIntent(
                    this, order.getAmazonOrderId());

            this.startActivityForResult(intent, 1002);

        } else if (requestCode == 1002
                && (resultCode == 2003 || resultCode == 2004)) {

            // Both 2003 and 2004 are forwarded to the caller unchanged, and the screen closes.
            orderStatus = UnshippedOrderStatus.NONE;

            setResult(resultCode, data);

            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(2131558457);

        if (this.getSupportActionBar() != null) {
            ActionBar supportActionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Key must match the one Companion.createIntent writes.
        String stringExtra = this.getIntent().getStringExtra("IntentExtraKeyAmazonOrder");

        // Without the extra there is no order, so the activity closes before populateViews can
        // touch a null order.
        if (stringExtra == null) {
            this.finish();
            return;
        }

        Object obj = new Gson()
                .fromJson(stringExtra, AmazonOrder.class);

        // JSON that decodes to null fails here instead of later inside populateViews.
        Intrinsics.checkNotNullExpressionValue(obj, "Gson().fromJson(json, AmazonOrder::class.java)");

        order = (AmazonOrder)obj;

        populateViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");

        // Only the up arrow enabled above is handled here; all other items go to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        this.finish();
        return true;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Serializes the whole order with Gson; onCreate decodes it with Gson under the same key.
         */
        public final Intent createIntent(Context context, AmazonOrder amazonOrder) {

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(amazonOrder, "order");

            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("IntentExtraKeyAmazonOrder", (new Gson()).toJson(amazonOrder));

            return intent;
        }

        private Companion() {
        }

    }

    @Override
    public void
    showOrderData(OrderData orderData, boolean z) {
        throw new NotImplementedError("An operation is not implemented: " + "この機能は未使用です");
    }

    @Override
    public void showInventory(InventoryResults inventoryResults) {
        throw new NotImplementedError("An operation is not implemented: " + "この機能は未使用です");
    }

    @Override
    public void openRegisterShippingInvoice() {
        RegisterMarketPlaceShippingInvoiceKbActivity.ResultFactory ResultFactory_ =
                RegisterMarketPlaceShippingInvoiceKbActivity.Companion;

        // Request code 1001 routes the register screen's result to the first branch of
        // onActivityResult.
        startActivityForResult(
                ResultFactory_.createIntent(this, order),
                1001);
    }

    @Override
    public void finishWithOrderId() {

        Intent intent = new Intent();
        // Result 2002 carries only the order id, not the full order.
        intent.putExtra("AMAZON_ORDER_ID", order.getAmazonOrderId());

        Unit unit = Unit.INSTANCE;

        this.setResult(2002, intent);
        this.finish();
    }

    @Override
    public void
    openUrl(String url) {

        Uri parse = Uri.parse(url);
        // ACTION_VIEW hands the URL to whichever app handles it; if none can, startActivity throws
        // before finish runs. The screen closes without setting a result.
        Intent intent = new Intent("android.intent.action.VIEW", parse);

        startActivity(intent);

        this.finish();
    }

    @Override
    public Lifecycle getViewLifecycle() {
        return LifecycleContract.LifecycleDefaults.getViewLifecycle(this);
    }

    public Map<Integer, View> viewCache;

    /**
     * Caches each view found by id; ids not found are not cached, so they are looked up again on
     * every call and return null.
     */
    @Override public View findViewCached(int id) {

        Map<Integer, View> viewMap = viewCache;
        View view = (View)viewMap.get(id);
        if (view == null) {
            View child = this.findViewById(id);
            if (child != null) {
                viewMap.put(id, child);
            } else {
                child = null;
            }
            view = child;
        }
        return view;
    }

    public OrderDetailActivity() {
        super();
        // Created in the constructor so the cache exists before onCreate makes its first lookup.
        this.viewCache = new LinkedHashMap<>();
    }

}
