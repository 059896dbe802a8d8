/*
 * Robolectric tests that drive the shipment hub's list tab and the screens it opens, checking
 * results against the inherited server lists. Each test seeds shipments with shipment(), opens the
 * hub through ShipmentTest.openHub and openList, clicks views, then asserts on the screen and on
 * the stored rows. A click does not launch the next screen by itself: the Intent it started is
 * taken with nextStarted and built with Robolectric. Results go back to the screen that started
 * them through receiveResult. Shared helpers such as openDetail, openWizard, next, submit and ok
 * are composed in the order the screens ask for them.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.InventoryDetailActivity;
import net.dalsafen.pricetarandroid.activities.PricetarbinDetailActivity;
import net.dalsafen.pricetarandroid.activities.PricetarbinEditActivity;
import net.dalsafen.pricetarandroid.activities.ShipmentActivity;
import net.dalsafen.pricetarandroid.activities.ShipmentListDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Shipment-list jobs: the hub's shipment list (tab 2), a shipment's detail, its labels, tracking and cancelling. */
public class ShipmentListTest extends AppTestBase {

    /**
     * Runs before each test: user 1 is stored and both the shipment and plan lists are emptied, so
     * counts asserted later start from zero, such as the two plan rows after a cancel.
     */
    @Before
    public void storedUserWithoutShipments() {
        storeUser(1, "demo-token-1");
        server.list("shipments").asList().clear();
        server.list("shipmentPlan").asList().clear();
    }

    /** A shipment in preparation to the Ichikawa centre: two boxes of BK-0001 × 3 and GM-0002 × 1, made on the day. */
    static JsonObject shipment(int id, int day) {
        // The row is added to the server's shipments list and also returned, so a test can add
        // more fields before the list opens, as trackingNumbersShipIt does with the carrier.
        JsonObject shipment = new JsonObject();
        shipment.addProperty("id", id);
        shipment.addProperty("userId", 1);
        // Both ids come from the zero-padded id: id 7 gives wf00000007 and FBA150000007.
        shipment.addProperty("inboundPlanId", "wf" + String.format("%08d", id));
        shipment.addProperty("shipmentId", "FBA15000" + String.format("%04d", id));
        shipment.addProperty("centerCode", "NRT9");
        shipment.addProperty("centerName", "Amazon 市川FC");
        JsonObject to = new JsonObject();
        to.addProperty("countryCode", "JP");
        to.addProperty("postalCode", "272-0127");
        to.addProperty("stateOrProvinceCode", "千葉県");
        to.addProperty("city", "市川市");
        to.addProperty("addressLine1", "塩浜1-1-1");
        shipment.add("toAddress", to);
        shipment.add("fromAddress", new JsonObject());
        shipment.addProperty("labelPrepType", "SELLER_LABEL");
        shipment.addProperty("status", "WORKING");
        // The day is padded to two digits, so day 3 fills the day field as 03. Tests pass the day
        // equal to the id, so a higher id is also a later shipment.
        shipment.addProperty("created", String.format("2026-11-%02d 10:00:00", day));
        shipment.addProperty("readyToShipDate", String.format("2026-11-%02d", day));
        // A single box entry with number 2; trackingNumbersShipIt fills two tracking rows and
        // needs both before the shipment counts as shipped.
        JsonArray boxes = new JsonArray();
        JsonObject box = new JsonObject();
        box.addProperty("size", "80");
        box.addProperty("number", 2);
        boxes.add(box);
        shipment.add("boxes", boxes);
        // Two SKUs with quantities 3 and 1 are what make the summary read "2 SKU / 4 個" in
        // carrierIsStoredOnlyAfterAPick.
        JsonArray items = new JsonArray();
        items.add(item("BK-0001", "X001BK0001", "はじめての家庭菜園", 3));
        items.add(item("GM-0002", "X001GM0002", "アクションRPG ソフト", 1));
        shipment.add("items", items);
        server.list("shipments").add(shipment);
        return shipment;
    }

    static JsonObject item(String sku, String fnsku, String title, int quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("sku", sku);
        item.addProperty("fnsku", fnsku);
        item.addProperty("title", title);
        item.addProperty("quantity", quantity);
        return item;
    }

    /**
     * Pager index 2 is the list tab. Passing false switches without a smooth scroll, and settle()
     * runs before rows() reads the tab.
     */
    static ShipmentActivity openList() {
        ShipmentActivity hub = ShipmentTest.openHub();
        ((ViewPager2) hub.findViewById(R.id.pager)).setCurrentItem(2, false);
        settle();
        return hub;
    }

    static RecyclerView rows(ShipmentActivity hub) {
        return hub.findViewById(R.id.shipmentRecyclerView);
    }

    /** The list's newest shipment opened as its row's tap does. */
    static ShipmentListDetailActivity openDetail(ShipmentActivity hub) {
        // The click only records a started Intent, so the detail is built here from that Intent
        // and gets whatever extras the row put into it.
        rows(hub).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShipmentListDetailActivity detail = Robolectric.buildActivity(ShipmentListDetailActivity.class, nextStarted(hub)).setup().get();
        settle();
        return detail;
    }

    static String status(int id) {
        // Reads the stored row rather than the screen, so asserts check what reached the server.
        return ProductTest.find("shipments", "id", String.valueOf(id)).get("status").getAsString();
    }

    /**
     * Casts to the AppCompat dialog type; ok() also handles the framework AlertDialog when the
     * latest dialog may be either type.
     */
    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTenShipmentsThenTheRest() {
        // Twelve shipments are two more than the ten rows the list shows at first.
        for (int day = 1; day <= 12; day++) {
            shipment(day, day);
        }
        RecyclerView list = rows(openList());
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the tenth row and then one pixel further reaches the end of the list, and
        // after that all 12 rows are present.
        list.scrollToPosition(9);
        settle();
        list.scrollBy(0, 1);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void longPressDeletesThePlan() {
        shipment(1, 1);
        ShipmentActivity hub = openList();
        // The long press leads to two dialogs, and both must be accepted before the stored status
        // reads DELETED.
        rows(hub).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("DELETED", status(1));
    }

    @Test
    public void detailShowsTheSumsAndASkuOpensItsStock() {
        shipment(1, 1);
        ShipmentListDetailActivity detail = openDetail(openList());
        String price = ((TextView) detail.findViewById(R.id.tv_sum_price)).getText().toString();
        // Only checks that the text has a nonzero digit, so the assert holds whatever format the
        // sum uses.
        assertTrue(price, price.matches(".*[1-9].*"));
        ListView skus = detail.findViewById(R.id.lv_sku_list);
        skus.performItemClick(skus.getAdapter().getView(0, null, skus), 0, 0);
        settle();
        Intent stock = nextStarted(detail);
        assertEquals(InventoryDetailActivity.class.getName(), stock.getComponent().getClassName());
    }

    @Test
    public void carrierIsStoredOnlyAfterAPick() {
        shipment(1, 1);
        ShipmentListDetailActivity detail = openDetail(openList());
        // Before any carrier is picked, tapping the shell only shows the prompt and stores
        // nothing; the dialog is dismissed so the next latestAlert() finds the carrier list.
        detail.findViewById(R.id.tv_carrier_shell).performClick();
        assertTrue(ScanTest.shown(latestAlert().getWindow().getDecorView()).contains("配送業者を選択してください"));
        latestAlert().dismiss();

        detail.findViewById(R.id.tv_carrier_name).performClick();
        ListView carriers = latestAlert().getListView();
        // The pick at index 1 is the one this test expects to be stored as YMTO once the
        // confirmation is registered.
        carriers.performItemClick(carriers.getAdapter().getView(1, null, carriers), 1, 1);
        detail.findViewById(R.id.tv_carrier_shell).performClick();
        settle();
        // The confirmation is a DialogFragment found by this tag, so its views are reached through
        // getDialog().
        DialogFragment confirm = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("shipment_carrier_modal");
        assertEquals("2 SKU / 4 個", ((TextView) confirm.getDialog().findViewById(R.id.shipmentSummary)).getText().toString());
        confirm.getDialog().findViewById(R.id.buttonRegister).performClick();
        settle();
        assertEquals("YMTO", ProductTest.find("shipments", "id", "1").get("carrierCode").getAsString());
    }

    @Test
    public void labelsOpenAsPdfsButShippingLabelsWaitForACarrier() {
        shipment(1, 1);
        ShipmentListDetailActivity detail = openDetail(openList());
        // While no carrier is set, this label control shows the same prompt as the carrier shell.
        detail.findViewById(R.id.tv_print_pricetarshop_label).performClick();
        assertTrue(ScanTest.shown(latestAlert().getWindow().getDecorView()).contains("配送業者を選択してください"));
        latestAlert().dismiss();

        detail.findViewById(R.id.tv_print_product_label).performClick();
        ListView types = latestAlert().getListView();
        // Label type 2 opens the multi_label sheet, and tapping its first grid cell starts a VIEW
        // Intent for the PDF.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        settle();
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("multi_label");
        GridView grid = sheet.getDialog().findViewById(R.id.labelGrid);
        grid.getAdapter().getView(0, null, grid).performClick();
        settle();
        Intent pdf = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(pdf.getDataString(), pdf.getDataString().contains("/labels/item/"));
    }

    @Test
    public void trackingNumbersShipIt() {
        // The carrier is set on the stored row before the list opens, so the detail loads with a
        // carrier already chosen.
        JsonObject shipment = shipment(1, 1);
        shipment.addProperty("carrierCode", "YMTO");
        shipment.addProperty("carrierName", "ヤマト運輸");
        ShipmentListDetailActivity detail = openDetail(openList());
        android.view.ViewGroup boxes = detail.findViewById(R.id.trackingNumberItems);
        ((EditText) boxes.getChildAt(0).findViewById(R.id.et_tracking_number)).setText("1111-2222-3333");
        // With only the first of two tracking numbers filled, sending leaves the status WORKING.
        // The dialog it shows is dismissed before the second attempt.
        detail.findViewById(R.id.sendTrackingNumbersButton).performClick();
        settle();
        assertEquals("WORKING", status(1));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) boxes.getChildAt(1).findViewById(R.id.et_tracking_number)).setText("1111-2222-4444");
        detail.findViewById(R.id.sendTrackingNumbersButton).performClick();
        settle();
        assertEquals("SHIPPED", status(1));
    }

    @Test
    public void cancelPutsTheSkusBackAndTheHubShowsThePlan() {
        shipment(1, 1);
        ShipmentActivity hub = openList();
        // The row is opened here rather than with openDetail, because this Intent is needed later
        // to return the detail's result to the hub.
        rows(hub).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = nextStarted(hub);
        ShipmentListDetailActivity detail = Robolectric.buildActivity(ShipmentListDetailActivity.class, opened).setup().get();
        settle();
        detail.findViewById(R.id.btn_cancel).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("CANCELLED", status(1));
        // Cancelling puts the shipment's two items back as plan rows.
        assertEquals(2, server.list("shipmentPlan").size());
        // Passing the detail's result to the hub is what moves the pager to tab 1, the plan.
        Shadows.shadowOf(hub).receiveResult(opened, Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        settle();
        assertEquals(1, ((ViewPager2) hub.findViewById(R.id.pager)).getCurrentItem());
    }

    /** The detail's pickup control, opening the request wizard. */
    static PricetarbinEditActivity openWizard(ShipmentListDetailActivity detail) {
        // This control opens the wizard only while no pickup exists. After one is issued, the same
        // click opens PricetarbinDetailActivity, as cancelledPickupIsGone shows.
        detail.findViewById(R.id.tv_pickup).performClick();
        PricetarbinEditActivity wizard = Robolectric.buildActivity(PricetarbinEditActivity.class, nextStarted(detail)).setup().get();
        settle();
        return wizard;
    }

    static int page(PricetarbinEditActivity wizard) {
        // In these tests page 0 holds the pickup count and page 1 the address form.
        return ((ViewPager2) wizard.findViewById(R.id.viewPager)).getCurrentItem();
    }

    static void next(PricetarbinEditActivity wizard) {
        wizard.findViewById(R.id.nextButton).performClick();
        settle();
    }

    /** The last page's button, the invoice question's OK, then the issued notice's OK. */
    static void submit(PricetarbinEditActivity wizard) {
        // ok() accepts whichever dialog is latest, so the two calls must come in the order the
        // dialogs appear: first the invoice question, then the issued notice.
        next(wizard);
        ok();
        ok();
    }

    static void ok() {
        // The latest dialog may be the AppCompat AlertDialog or the framework one. Both have
        // getButton but no shared type declares it, hence the conditional cast.
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        (asked instanceof AlertDialog ? ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        settle();
    }

    @Test
    public void pickupCountLeadsToTheAddressPage() {
        shipment(1, 1);
        PricetarbinEditActivity wizard = openWizard(openDetail(openList()));
        assertEquals(0, page(wizard));
        next(wizard);
        assertEquals(1, page(wizard));
    }

    @Test
    public void termsNotYetAcceptedOpenThemAndKeepTheWizard() {
        shipment(1, 1);
        // The pickupUsers row for user 1 is changed in place before the wizard opens, so the
        // wizard finds the terms not accepted.
        ProductTest.find("pickupUsers", "userId", "1").addProperty("termsAccepted", false);
        PricetarbinEditActivity wizard = openWizard(openDetail(openList()));
        // The terms open as a VIEW Intent while the wizard stays open.
        assertEquals(Intent.ACTION_VIEW, nextStarted(wizard).getAction());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void emptyPostalCodeIsMarkedOnItsRow() {
        shipment(1, 1);
        PricetarbinEditActivity wizard = openWizard(openDetail(openList()));
        next(wizard);
        net.dalsafen.pricetarandroid.view.include.IncludeFormRowText zip = wizard.findViewById(R.id.zip_code);
        // An empty zip keeps the wizard on page 1 and sets an error on the row's inner EditText
        // with id value.
        zip.setValue("");
        next(wizard);
        assertEquals(1, page(wizard));
        assertTrue(((EditText) zip.findViewById(R.id.value)).getError() != null);
    }

    /** Hands a finished screen's result back to the detail that started it, as the system does. */
    static void handBack(ShipmentListDetailActivity detail, android.app.Activity finished) {
        // The finished screen's own Intent serves as the request, which is the same Intent
        // nextStarted returned when that screen was built.
        Shadows.shadowOf(detail).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        settle();
    }

    static String pickupControl(ShipmentListDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_pickup)).getText().toString();
    }

    @Test
    public void requestedPickupIsStoredAndShownOnTheShipment() {
        shipment(1, 1);
        ShipmentActivity hub = openList();
        ShipmentListDetailActivity detail = openDetail(hub);
        PricetarbinEditActivity wizard = openWizard(detail);
        // Three presses of next take the wizard from page 0 to page 3, and submit then presses it
        // once more on the last page.
        next(wizard);
        next(wizard);
        assertEquals(2, page(wizard));
        next(wizard);
        assertEquals(3, page(wizard));
        submit(wizard);
        assertEquals(2, Shadows.shadowOf(wizard).getResultCode());
        assertEquals(1, server.list("pickups").size());
        // Issuing the pickup also fills shukaDate on the stored shipment.
        assertTrue(!ProductTest.find("shipments", "id", "1").get("shukaDate").getAsString().isEmpty());

        handBack(detail, wizard);
        // Once the result is handed back, the control's text changes from the request string to
        // the detail string.
        assertEquals(detail.getString(R.string.pickup_detail), pickupControl(detail));
        // Back on the list, which reloads: the shipment with its pickup can't be deleted.
        detail.finish();
        // The detail's own Intent is the one the row click started, so the hub can match the
        // result to its request.
        Shadows.shadowOf(hub).receiveResult(detail.getIntent(), Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        settle();
        rows(hub).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(hub.getString(R.string.error_pricetarbin_plan_not_deletable), dialogMessage());
    }

    @Test
    public void cancelledPickupIsGone() {
        shipment(1, 1);
        ShipmentListDetailActivity detail = openDetail(openList());
        PricetarbinEditActivity wizard = openWizard(detail);
        next(wizard);
        next(wizard);
        next(wizard);
        submit(wizard);
        handBack(detail, wizard);
        detail.findViewById(R.id.tv_pickup).performClick();
        PricetarbinDetailActivity pickup = Robolectric.buildActivity(PricetarbinDetailActivity.class, nextStarted(detail)).setup().get();
        settle();
        // Cancelling from the pickup's detail screen removes the stored pickup, and after handBack
        // the control shows the request text again.
        pickup.findViewById(R.id.cancelButton).performClick();
        settle();
        assertEquals(4, Shadows.shadowOf(pickup).getResultCode());
        assertEquals(0, server.list("pickups").size());
        handBack(detail, pickup);
        assertEquals(detail.getString(R.string.pickup_request), pickupControl(detail));
    }
}
