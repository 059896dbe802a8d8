/*
 * Robolectric tests for the shipment hub's search and plan tabs. Stock is found by keyword or
 * camera scan and sent into the stored shipmentPlan list. Plan rows are then edited, confirmed or
 * given sizes, and the checked rows pass through the contents, box and placement sheets until a
 * shipment is created. openHub reaches the hub through Home's bottom navigation and is also used
 * by ShipmentListTest. The plan's dialogs live on the plan fragment's child fragment manager under
 * one tag, so sheet() looks them up again after every step. Tests seed rows with plan() and read
 * results from the server lists and from the screen rows.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;

import app.shipment.plan.ShipmentPlanFragment;

import net.dalsafen.pricetarandroid.activities.AddressEditActivity;
import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.OcrCaptureActivity;
import net.dalsafen.pricetarandroid.activities.ShipmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Shipment-plan jobs: stock picked into the saved shipment plan, the plan worked, then created (Home's "receipt"). */
public class ShipmentTest extends AppTestBase {

    /**
     * Only the plan list is emptied here; each test adds the rows it needs through plan() or the
     * UI.
     */
    @Before
    public void storedUserWithAnEmptyPlan() {
        storeUser(1, "demo-token-1");
        server.list("shipmentPlan").asList().clear();
    }

    static ShipmentActivity openHub() {
        // Home is built fresh, and clicking the receipt item only records a started Intent; the
        // hub is then built from that Intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).findViewById(R.id.navigation_receipt).performClick();
        ShipmentActivity hub = Robolectric.buildActivity(ShipmentActivity.class, nextStarted(home)).setup().get();
        settle();
        return hub;
    }

    /** The hub on its search tab, the search form opened from the menu. */
    static ShipmentActivity openSearch() {
        ShipmentActivity hub = openHub();
        ((ViewPager2) hub.findViewById(R.id.pager)).setCurrentItem(0, false);
        settle();
        Shadows.shadowOf(hub).clickMenuItem(R.id.search);
        settle();
        return hub;
    }

    static ListView stock(ShipmentActivity hub) {
        return hub.findViewById(R.id.inventoryListView);
    }

    static List<String> planSkus() {
        List<String> skus = new ArrayList<>();
        // Rows come back in stored order; callers that compare against a fixed list sort them
        // first.
        for (JsonElement row : server.list("shipmentPlan")) {
            skus.add(row.getAsJsonObject().get("sku").getAsString());
        }
        return skus;
    }

    /** A saved plan row of the user's stock. */
    static void plan(String sku, int quantity, int checked) {
        // A checked value of 1 marks the row as selected. The tests show that submit and confirm
        // refuse rows stored with 0.
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        row.addProperty("userId", 1);
        row.addProperty("sku", sku);
        row.addProperty("quantity", quantity);
        row.addProperty("checked", checked);
        row.addProperty("numberInputedOnApply", quantity);
        row.addProperty("expiration", "");
        server.list("shipmentPlan").add(row);
    }

    static com.google.gson.JsonObject planRow(String sku) {
        return ProductTest.find("shipmentPlan", "sku", sku);
    }

    static ListView planRows(ShipmentActivity hub) {
        return hub.findViewById(R.id.shipmentItemListView);
    }

    static ShipmentPlanFragment planTab(ShipmentActivity hub) {
        // Returns null when no plan fragment is attached, so callers use it only after openHub has
        // settled.
        for (androidx.fragment.app.Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShipmentPlanFragment) {
                return (ShipmentPlanFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void hubOpensOnThePlanAndShowsSearchOnTheSearchTabOnly() {
        ShipmentActivity hub = openHub();
        assertEquals(1, ((ViewPager2) hub.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(!Shadows.shadowOf(hub).getOptionsMenu().findItem(R.id.search).isVisible());
        ((ViewPager2) hub.findViewById(R.id.pager)).setCurrentItem(0, false);
        settle();
        assertTrue(Shadows.shadowOf(hub).getOptionsMenu().findItem(R.id.search).isVisible());
    }

    @Test
    public void keywordFindsItsStockAndATapSelectsIt() {
        ShipmentActivity hub = openSearch();
        ((EditText) hub.findViewById(R.id.editText)).setText("GM-0002");
        // The submit button stays hidden after the search and appears only once a result row is
        // tapped.
        hub.findViewById(R.id.search).performClick();
        settle();
        ListView rows = stock(hub);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(View.GONE, hub.findViewById(R.id.submitButton).getVisibility());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.submitButton).getVisibility());
    }

    @Test
    public void scannedStockComesInSelectedAndGoesToThePlan() throws InterruptedException {
        ScanTest.useCamera();
        ShipmentActivity hub = openSearch();
        hub.findViewById(R.id.ocrButton).performClick();
        Intent scanning = nextStarted(hub);
        OcrCaptureActivity scanner = Robolectric.buildActivity(OcrCaptureActivity.class, scanning).setup().get();
        settle();
        ScanTest.scan(scanner, "X001BK0001");
        Thread.sleep(1100); // the found dialog's second before scanning resumes
        settle();
        ScanTest.scan(scanner, "X001GM0002");
        Shadows.shadowOf(scanner).clickMenuItem(android.R.id.home);
        // The scanner is closed through its home item and its result is handed to the hub as
        // RESULT_OK. Both scanned items then show as stock, and submit is already visible.
        Shadows.shadowOf(hub).receiveResult(scanning, Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultIntent());
        settle();
        assertEquals(2, stock(hub).getAdapter().getCount());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.submitButton).getVisibility());

        hub.findViewById(R.id.submitButton).performClick();
        settle();
        // Sorted before comparing, because the order of stored rows is not part of what is tested.
        assertEquals(java.util.Arrays.asList("BK-0001", "GM-0002"), planSkus().stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals(1, ((ViewPager2) hub.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(2, ((ListView) hub.findViewById(R.id.shipmentItemListView)).getAdapter().getCount());
    }

    @Test
    public void quantityBelowOneIsStoredAsOne() {
        plan("BK-0001", 2, 1);
        ShipmentActivity hub = openHub();
        ListView rows = planRows(hub);
        EditText quantity = rows.getAdapter().getView(0, null, rows).findViewById(R.id.numberView2);
        // The focus listener is called directly, first gaining and then losing focus, around
        // typing 0. The value is then 1 both in the field and in the stored row.
        quantity.getOnFocusChangeListener().onFocusChange(quantity, true);
        quantity.setText("0");
        quantity.getOnFocusChangeListener().onFocusChange(quantity, false);
        settle();
        assertEquals("1", quantity.getText().toString());
        assertEquals(1, planRow("BK-0001").get("quantity").getAsInt());
    }

    @Test
    public void confirmRemovesTheCheckedRowsOnly() {
        // Both rows are unchecked, so the first confirm shows the not-selected message and removes
        // nothing.
        plan("BK-0001", 1, 0);
        plan("GM-0002", 1, 0);
        ShipmentActivity hub = openHub();
        hub.findViewById(R.id.confirmButton).performClick();
        settle();
        assertEquals(hub.getString(R.string.result_not_selected), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        ListView rows = planRows(hub);
        // Tapping the first row checks it, so after confirm one row remains both on the server and
        // in the list.
        rows.getAdapter().getView(0, null, rows).performClick();
        settle();
        hub.findViewById(R.id.confirmButton).performClick();
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, server.list("shipmentPlan").size());
        assertEquals(1, planRows(hub).getAdapter().getCount());
    }

    @Test
    public void unsizedRowTakesItsSizeButNotBelowATenth() {
        // An inventory row with no size fields; its plan row shows the missing-size error, and
        // tapping the row opens the item_size_edit form.
        com.google.gson.JsonObject unsized = new com.google.gson.JsonObject();
        unsized.addProperty("userId", 1);
        unsized.addProperty("sku", "ZZ-0099");
        unsized.addProperty("price", 1000);
        unsized.addProperty("number", 3);
        unsized.addProperty("id", 199);
        unsized.addProperty("code", "B0ZZ000099");
        unsized.addProperty("title", "サイズ未登録の雑貨");
        unsized.addProperty("type", "HOBBY");
        unsized.addProperty("fba", 1);
        unsized.addProperty("fnsku", "X001ZZ0099");
        unsized.addProperty("condition", 11);
        server.list("inventory").add(unsized);
        plan("ZZ-0099", 1, 0);
        ShipmentActivity hub = openHub();
        ListView rows = planRows(hub);
        TextView reason = rows.getAdapter().getView(0, null, rows).findViewById(R.id.errorReason);
        assertTrue(reason.getVisibility() == View.VISIBLE && reason.getText().toString().equals(hub.getString(R.string.error_missing_size)));
        rows.getAdapter().getView(0, null, rows).performClick();
        settle();
        androidx.fragment.app.DialogFragment sizes = (androidx.fragment.app.DialogFragment)
                planTab(hub).getChildFragmentManager().findFragmentByTag("item_size_edit");
        View form = sizes.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.widthInput)).setText("10");
        ((EditText) form.findViewById(R.id.heightInput)).setText("10");
        ((EditText) form.findViewById(R.id.depthInput)).setText("10");
        ((EditText) form.findViewById(R.id.weightInput)).setText("0.05");
        form.findViewById(R.id.submitButton).performClick();
        settle();
        assertEquals(0, served("inventoryService/reg_sizeInput"));

        ((EditText) form.findViewById(R.id.weightInput)).setText("0.5");
        form.findViewById(R.id.submitButton).performClick();
        settle();
        assertEquals(1, served("inventoryService/reg_sizeInput"));
        View row = planRows(hub).getAdapter().getView(0, null, planRows(hub));
        assertEquals(View.GONE, row.findViewById(R.id.guard).getVisibility());
    }

    @Test
    public void editedAddressIsShownAndStored() {
        ShipmentActivity hub = openHub();
        // The address screen is built from the Intent the click started, and its result is
        // returned with receiveResult so the hub can show the new city.
        hub.findViewById(R.id.addressEditLayout).performClick();
        Intent editing = nextStarted(hub);
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, editing).setup().get();
        settle();
        ((EditText) edit.findViewById(R.id.addressEditCity)).setText("目黒区");
        edit.findViewById(R.id.addressEditSaveButton).performClick();
        settle();
        Shadows.shadowOf(hub).receiveResult(editing, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        settle();
        assertEquals("目黒区", ((android.widget.TextView) hub.findViewById(R.id.information_city_text_view)).getText().toString());
        // The edit is also stored under ShipFromAddress_City on user 1's row.
        assertEquals("目黒区", ProductTest.find("shipFromAddresses", "userId", "1").get("ShipFromAddress_City").getAsString());
    }

    /** The plan's dialogs open on its own fragment manager, one after another under one tag. */
    static androidx.fragment.app.DialogFragment sheet(ShipmentActivity hub) {
        settle();
        // Settles first so the dialog opened by the previous click is present under the tag before
        // the lookup.
        return (androidx.fragment.app.DialogFragment) planTab(hub).getChildFragmentManager().findFragmentByTag("shipment_plan_preview");
    }

    static ListView sheetRows(androidx.fragment.app.DialogFragment sheet) {
        return sheet.getDialog().getWindow().getDecorView().findViewById(R.id.listView);
    }

    /**
     * Matches adapter items by the simple name of their class. For example, a sheet with one
     * PackingGroupHeader and two Box rows gives 2 for "Box".
     */
    static int entries(ListView rows, String type) {
        int found = 0;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            found += rows.getAdapter().getItem(i).getClass().getSimpleName().equals(type) ? 1 : 0;
        }
        return found;
    }

    /** Two checked rows submitted without enrolling them as small-and-light, then their contents confirmed. */
    static androidx.fragment.app.DialogFragment boxesSheet(ShipmentActivity hub) {
        // The first sheet under the tag holds the contents. After its register button is pressed,
        // the same tag holds the box sheet, so sheet() is called again for the new one.
        hub.findViewById(R.id.submitButton).performClick();
        settle();
        ListView question = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        question.performItemClick(question.getAdapter().getView(1, null, question), 1, 1);
        androidx.fragment.app.DialogFragment contents = sheet(hub);
        contents.getDialog().getWindow().getDecorView().findViewById(R.id.buttonRegister).performClick();
        return sheet(hub);
    }

    /** Each group's box as the first size, one of it, shipped today; boxes last to first, as a picked size adds a row below. */
    static void fillBoxesAndDates(ListView rows) {
        // Box positions are inserted at the front, so boxes found at 2 and 5 are filled as 5, then
        // 2. A row added below 5 cannot shift position 2.
        List<Integer> boxes = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            String type = rows.getAdapter().getItem(i).getClass().getSimpleName();
            if (type.equals("Box")) {
                boxes.add(0, i);
            } else if (type.equals("ShipDate")) {
                rows.getAdapter().getView(i, null, rows).findViewById(R.id.editor).performClick();
                android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
                // Today is taken in Asia/Tokyo. DatePickerDialog months start at 0, hence
                // getMonthValue() - 1.
                java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Tokyo"));
                picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
                picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        for (int i : boxes) {
            View row = rows.getAdapter().getView(i, null, rows);
            row.findViewById(R.id.picker).performClick();
            ListView sizes = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Size index 1 is picked, then quantity 1 is typed into the same row view that was
            // obtained before the pick.
            sizes.performItemClick(sizes.getAdapter().getView(1, null, sizes), 1, 1);
            ((EditText) row.findViewById(R.id.editor)).setText("1");
        }
        settle();
    }

    @Test
    public void checkedRowsBecomeOnePackingGroupAndNothingCheckedIsRefused() {
        plan("BK-0001", 2, 0);
        plan("GM-0002", 1, 0);
        ShipmentActivity hub = openHub();
        // With nothing checked, submit is refused with the please-check message.
        hub.findViewById(R.id.submitButton).performClick();
        settle();
        assertEquals(hub.getString(R.string.please_check_sku_to_start), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        server.list("shipmentPlan").asList().clear();
        plan("BK-0001", 2, 1);
        plan("GM-0002", 1, 1);
        // The rows were replaced straight on the server, so the tab is told to reload before
        // submit reads the checked rows.
        planTab(hub).reloadPlan();
        settle();
        ListView boxes = sheetRows(boxesSheet(hub));
        // Both checked rows end up under a single packing group header.
        assertEquals(1, entries(boxes, "PackingGroupHeader"));
    }

    @Test
    public void boxesAndDateShowTheDestination() {
        plan("BK-0001", 2, 1);
        plan("GM-0002", 1, 1);
        ShipmentActivity hub = openHub();
        androidx.fragment.app.DialogFragment boxes = boxesSheet(hub);
        // Registering before any box or date is filled is refused with the invalid-item message.
        boxes.getDialog().getWindow().getDecorView().findViewById(R.id.buttonRegister).performClick();
        settle();
        assertEquals(hub.getString(R.string.error_invalid_shipment_item), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        fillBoxesAndDates(sheetRows(boxes));
        boxes.getDialog().getWindow().getDecorView().findViewById(R.id.buttonRegister).performClick();
        // After boxes and dates are filled, the next sheet's text includes the centre code.
        String shown = ScanTest.shown(sheet(hub).getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("NRT9"));
    }

    @Test
    public void placementMakesTheShipmentAndShowsTheListTab() {
        plan("BK-0001", 2, 1);
        plan("GM-0002", 1, 1);
        ShipmentActivity hub = openHub();
        androidx.fragment.app.DialogFragment boxes = boxesSheet(hub);
        fillBoxesAndDates(sheetRows(boxes));
        boxes.getDialog().getWindow().getDecorView().findViewById(R.id.buttonRegister).performClick();
        // Registering on the placement sheet creates the shipment. After the dialog is dismissed
        // the plan is empty and the hub is on tab 2, the list.
        sheet(hub).getDialog().getWindow().getDecorView().findViewById(R.id.buttonRegister).performClick();
        settle();
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        assertEquals(1, server.list("shipments").size());
        assertEquals(0, server.list("shipmentPlan").size());
        assertEquals(2, ((ViewPager2) hub.findViewById(R.id.pager)).getCurrentItem());
    }
}
