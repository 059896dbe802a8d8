/*
 * Shows one application detail and lets the user cancel it. onCreate reads a shipment id from the
 * intent, wires the cancel button and passes the id to the controller's showErrorMessage. The
 * controller is a ShipmentDetailPresenter built with this activity. showDetail fills the views
 * from a PricetarbinApplicationDetail. finishCancelled and close both end the screen, and only
 * finishCancelled sets a result code, 4.
 */
package net.dalsafen.pricetarandroid.activities;

import presenter.ShipmentDetailPresenter;

import app.checkout.CancelContract;
import app.checkout.MessageDialogView;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.resources2.ResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinApplicationDetail;

public final class PricetarbinDetailActivity extends BaseActivity implements CancelContract {

    public static final Companion Companion =
            new Companion(null);

    /**
     * Typed as MessageDialogView but built as a ShipmentDetailPresenter with this activity; cancel
     * and showErrorMessage are the only calls made on it.
     */
    private MessageDialogView cancelController =
            new ShipmentDetailPresenter(this);

    private static final void onCancelClick(PricetarbinDetailActivity this_, View view) {
        this_.cancelController.cancel();
    }

    /**
     * The address block joins five waybill values, one per line: three address lines, then name,
     * then phone. The limit of -1 means no truncation, so "..." is never added. A box count of 3
     * shows as "3個".
     */
    @Override
    public void showDetail(PricetarbinApplicationDetail pricetarbinApplicationDetail) {

        ((TextView) findViewCached(ResourceIds.amountText)).setText(pricetarbinApplicationDetail.getAmount());

        ((TextView) findViewCached(ResourceIds.shipperAddressText)).setText(ArraysKt.joinToString(
                new String[]{
                        pricetarbinApplicationDetail.getWaybill().getNisouNinAddress1(),
                        pricetarbinApplicationDetail.getWaybill().getNisouNinAddress2(),
                        pricetarbinApplicationDetail.getWaybill().getNisouNinAddress3(),
                        pricetarbinApplicationDetail.getWaybill().getNisouNinName1(),
                        pricetarbinApplicationDetail.getWaybill().getNisouNinTel()},
                "\n", "", "", -1, "...", null));

        ((TextView) findViewCached(ResourceIds.numberOfBoxText)).setText(
                pricetarbinApplicationDetail.getWaybill().getNumberOfBox() + "個");

        ((TextView) findViewCached(ResourceIds.plannedShukaDateText)).setText(
                pricetarbinApplicationDetail.getWaybill().getPlannedShukaDate());

        ((TextView) findViewCached(ResourceIds.plannedShukaTimeText)).setText(
                pricetarbinApplicationDetail.getWaybill().getPlannedShukaTime());

        // GONE rather than INVISIBLE, so a hidden button leaves no empty space in the layout.
        if (pricetarbinApplicationDetail.isCancellable()) {
            ((Button) findViewCached(ResourceIds.cancelButton)).setVisibility(View.VISIBLE);
        } else {
            ((Button) findViewCached(ResourceIds.cancelButton)).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(2131558447);

        String stringExtra = this.getIntent().getStringExtra("shipment_id");

        // Without a shipment id the screen closes before the cancel listener is wired or the
        // controller is called.
        if (stringExtra == null) {
            this.finish();
            return;
        }

        ((Button) findViewCached(ResourceIds.cancelButton)).setOnClickListener(
                view -> onCancelClick(this, view));

        // Passes the shipment id to the controller as the last setup step, after the cancel
        // listener is in place.
        this.cancelController.showErrorMessage(stringExtra);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");

        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        this.finish();
        return true;
    }

    @Override
    public void finishCancelled() {
        // Result code 4 lets the caller tell a cancellation from close, which sets no result and
        // so leaves the default RESULT_CANCELED.
        this.setResult(4);
        this.finish();
    }

    @Override
    public void close() {
        this.finish();
    }

    /**
     * Has no members beyond its constructors; only the static instance above exists.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

    public Map<Integer, View> viewCache;

    /**
     * Same caching as in the order screen: only views that are found are stored, and a missing id
     * returns null on every call.
     */
    @Override
    public View findViewCached(int id) {

        Map<Integer, View> viewMap = this.viewCache;
        View view = viewMap.get(id);
        if (view == null) {
            View child = findViewById(id);
            if (child != null) {
                viewMap.put(id, child);
            } else {
                child = null;
            }
            view = child;
        }
        return view;
    }

    public PricetarbinDetailActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

}
