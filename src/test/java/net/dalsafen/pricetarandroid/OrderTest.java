/*
 * Exercises an order's path from the ledger's unshipped tab through its detail screen. It covers
 * the listing, the delivery-note link, saving a tracking number, and the status action. That
 * action opens a marketplace shipping invoice, a carrier invoice or the registration flow,
 * depending on what the server holds for the order. Each screen is built from the intent the
 * previous one started. Results are handed back by hand with receiveResult, so the caller reacts
 * as it would on return. Every check reads the server's lists after the UI has acted.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.LedgerActivity;
import net.dalsafen.pricetarandroid.activities.MarketPlaceShippingDetailActivity;
import net.dalsafen.pricetarandroid.activities.OrderDetailActivity;
import net.dalsafen.pricetarandroid.activities.RegisterMarketPlaceShippingInvoiceKbActivity;
import net.dalsafen.pricetarandroid.activities.YamatoInvoiceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Order jobs: the ledger's unshipped tab, an order's detail, its delivery note, tracking and shipping invoices. */
public class OrderTest extends AppTestBase {
    /** User 1's self-shipped order still to ship. */
    static final String UNSHIPPED = LedgerTest.UNSHIPPED;

    @Before
    public void storedUser() {
        storeUser(1, "demo-token-1");
    }

    /**
     * Index 2 of the ledger's pager is the unshipped tab; passing false switches to it without a
     * scroll animation.
     */
    static LedgerActivity openUnshipped() {
        LedgerActivity ledger = LedgerTest.openLedger();
        ((ViewPager2) ledger.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        settle();
        return ledger;
    }

    static RecyclerView rows(LedgerActivity ledger) {
        return ledger.findViewById(R.id.unshippedRecyclerView);
    }

    /** The first unshipped order's row tapped. */
    static OrderDetailActivity openOrder(LedgerActivity ledger) {
        // findViewHolderForAdapterPosition gives null when position 0 is not laid out, so an empty
        // tab ends the test here.
        rows(ledger).findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(ledger)).setup().get();
        settle();
        return detail;
    }

    /** Submits the flow's three screens, confirms the purchase and the registered notice. */
    static void register(RegisterMarketPlaceShippingInvoiceKbActivity flow) {
        // The flow has three submit screens. Each click is settled before the next, so the
        // following screen is showing when it is clicked.
        for (int step = 0; step < 3; step++) {
            flow.findViewById(R.id.registerFlowSubmitButton).performClick();
            settle();
        }
        // The first positive button confirms the purchase.
        ok(DialogInterface.BUTTON_POSITIVE);
        ok(DialogInterface.BUTTON_POSITIVE); // the registered notice
        // The flow must finish with RESULT_OK, which the detail screen reads on return.
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(flow).getResultCode());
    }

    static void ok(int button) {
        // The latest dialog may be an AppCompat AlertDialog or a framework one. Both have
        // getButton, but on unrelated classes, so the dialog is cast to whichever it is.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        settle();
    }

    static JsonObject order(String amazonOrderId) {
        return LedgerTest.order(amazonOrderId);
    }

    @Test
    public void unshippedTabListsTheSelfShippedOrdersStillToShip() {
        // fba false and orderstatus Unshipped mark each added order as self-shipped and still to
        // ship.
        for (int i = 1; i <= 2; i++) {
            JsonObject more = new JsonObject();
            more.addProperty("userId", 1);
            more.addProperty("date", "2026-12-1" + i + " 08:00:00");
            more.addProperty("status", "confirmed");
            more.addProperty("code", "B0BK000001");
            more.addProperty("number", 1);
            more.addProperty("price", 1500);
            more.addProperty("cost", 600);
            more.addProperty("profit", 500);
            more.addProperty("fba", false);
            more.addProperty("orderstatus", "Unshipped");
            server.list("orders").add(more);
        }
        // The two orders added here plus the UNSHIPPED order already on the server give 3 rows.
        assertEquals(3, rows(openUnshipped()).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheOrderAndItsItems() {
        OrderDetailActivity detail = openOrder(openUnshipped());
        assertEquals(UNSHIPPED, ((TextView) detail.findViewById(R.id.amazonOrderIdText)).getText().toString());
        // The seeded order has one item row.
        assertEquals(1, ((ListView) detail.findViewById(R.id.orderItemListView)).getAdapter().getCount());
    }

    @Test
    public void deliveryNoteOpensTheServedPdf() {
        OrderDetailActivity detail = openOrder(openUnshipped());
        detail.findViewById(R.id.invoiceText).performClick();
        settle();
        Intent pdf = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The URL is only checked to contain the order id followed by .pdf; the URL itself is also
        // the failure message.
        assertTrue(pdf.getDataString(), pdf.getDataString().contains(UNSHIPPED + ".pdf"));
    }

    @Test
    public void trackingNumberShipsTheOrderAndTheListDropsIt() {
        LedgerActivity ledger = openUnshipped();
        rows(ledger).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The opening intent is kept, so the detail's result can be handed to the ledger as the
        // answer to that same request.
        Intent opened = nextStarted(ledger);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        settle();
        detail.findViewById(R.id.showTrackingText).performClick();
        // Saving straight away, with the spinner's default carrier and an empty number, shows a
        // dialog. Its negative button closes it, and the order must stay Unshipped.
        detail.findViewById(R.id.saveTrackingText).performClick();
        settle();
        ok(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Unshipped", order(UNSHIPPED).get("orderstatus").getAsString());

        ((Spinner) detail.findViewById(R.id.carrier_name)).setSelection(1);
        settle();
        ((EditText) detail.findViewById(R.id.tracking_number)).setText("5555-6666-7777");
        // With carrier 1 and a number set, saving marks the order Shipped and sets result code
        // 2002.
        detail.findViewById(R.id.saveTrackingText).performClick();
        settle();
        assertEquals("Shipped", order(UNSHIPPED).get("orderstatus").getAsString());
        assertEquals(2002, Shadows.shadowOf(detail).getResultCode());
        // Handing 2002 and the result intent to the ledger removes the order from the tab, leaving
        // 0 rows.
        Shadows.shadowOf(ledger).receiveResult(opened, 2002, Shadows.shadowOf(detail).getResultIntent());
        settle();
        assertEquals(0, rows(ledger).getAdapter().getItemCount());
    }

    @Test
    public void registeredShipmentIsCancelled() {
        // With the marketplace shipping flag and an invoice for the order, the status action opens
        // that invoice's detail screen.
        order(UNSHIPPED).addProperty("is_market_place_shipping", true);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", 1);
        invoice.addProperty("userId", 1);
        invoice.addProperty("amazonOrderId", UNSHIPPED);
        invoice.addProperty("serviceId", "YAMATO_GROUND");
        invoice.addProperty("size", "80");
        invoice.addProperty("amount", 1150);
        server.list("marketPlaceShippingInvoices").add(invoice);
        OrderDetailActivity detail = openOrder(openUnshipped());
        detail.findViewById(R.id.statusActionButton).performClick();
        MarketPlaceShippingDetailActivity shipping = Robolectric.buildActivity(MarketPlaceShippingDetailActivity.class, nextStarted(detail)).setup().get();
        settle();
        shipping.findViewById(R.id.cancelButton).performClick();
        settle();
        // The first positive button confirms the cancel. The screen then ends with code 2004, and
        // the invoice is gone from the server.
        ok(DialogInterface.BUTTON_POSITIVE);
        ok(DialogInterface.BUTTON_POSITIVE); // the cancelled notice
        assertEquals(2004, Shadows.shadowOf(shipping).getResultCode());
        assertEquals(0, server.list("marketPlaceShippingInvoices").size());
    }

    @Test
    public void carrierInvoiceShowsItsCodeAndIsDeleted() {
        // A tradingId on the order and a matching carrier invoice make the status action open the
        // carrier invoice screen.
        order(UNSHIPPED).addProperty("tradingId", "YT0000001");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("userId", 1);
        invoice.addProperty("tradingId", "YT0000001");
        invoice.addProperty("amazonOrderId", UNSHIPPED);
        invoice.addProperty("amount", 1150);
        server.list("yamatoInvoices").add(invoice);
        OrderDetailActivity detail = openOrder(openUnshipped());
        detail.findViewById(R.id.statusActionButton).performClick();
        YamatoInvoiceDetailActivity carrier = Robolectric.buildActivity(YamatoInvoiceDetailActivity.class, nextStarted(detail)).setup().get();
        settle();
        String code = ((TextView) carrier.findViewById(R.id.yamatoQrCodeText)).getText().toString();
        assertTrue(code, code.contains("YT0000001"));
        carrier.findViewById(R.id.yamatoCancelButton).performClick();
        settle();
        ok(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2003, Shadows.shadowOf(carrier).getResultCode());
        JsonObject shipped = order(UNSHIPPED);
        // After the delete, the order's tradingId must be either removed or empty; both pass.
        assertTrue(!shipped.has("tradingId") || shipped.get("tradingId").getAsString().isEmpty());
    }

    @Test
    public void marketplaceShippingIsRegisteredAndItsScreenOpens() {
        OrderDetailActivity detail = openOrder(openUnshipped());
        // With no shipping flag or tradingId set in this test, the status action starts the
        // registration flow.
        detail.findViewById(R.id.statusActionButton).performClick();
        settle();
        Intent registering = nextStarted(detail);
        RegisterMarketPlaceShippingInvoiceKbActivity flow = Robolectric.buildActivity(RegisterMarketPlaceShippingInvoiceKbActivity.class, registering).setup().get();
        settle();
        register(flow);
        // Feeding RESULT_OK back makes the detail set code 2001 and start the marketplace shipping
        // screen.
        Shadows.shadowOf(detail).receiveResult(registering, android.app.Activity.RESULT_OK, Shadows.shadowOf(flow).getResultIntent());
        assertEquals(2001, Shadows.shadowOf(detail).getResultCode());
        assertEquals(MarketPlaceShippingDetailActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void registrationGoesOnAfterTheFlowIsRecreated() {
        OrderDetailActivity detail = openOrder(openUnshipped());
        detail.findViewById(R.id.statusActionButton).performClick();
        settle();
        ActivityController<RegisterMarketPlaceShippingInvoiceKbActivity> flow =
                Robolectric.buildActivity(RegisterMarketPlaceShippingInvoiceKbActivity.class, nextStarted(detail)).setup();
        settle();
        // Recreated before any submit, the flow must still carry on from its first screen.
        flow.recreate();
        settle();
        flow.get().findViewById(R.id.registerFlowSubmitButton).performClick();
        settle();
        // recreated at the address step, the flow starts again from the service choice
        flow.recreate();
        settle();
        register(flow.get());
    }
}
