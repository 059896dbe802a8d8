/*
 * Robolectric tests of LedgerActivity opened from Home's ledger item. They cover the order list's
 * paging and how it reads order notices, the actions in each order row's menu, and the cost ledger
 * on page 1. act taps a row and clicks the menu entry whose text equals a string resource, so
 * tests name actions by their label, not by position. In the seeded list, row 1 is the order
 * UNSHIPPED, and order reads the server's stored row back by its order id. The cost-ledger test
 * rebuilds the purchases relative to PurchaseCalendarTest's TODAY.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.InventoryDetailActivity;
import net.dalsafen.pricetarandroid.activities.LedgerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Ledger jobs: the orders (tab 0 of Home's "ledger"), their actions, and the cost ledger (tab 1). */
public class LedgerTest extends AppTestBase {
    /**
     * The request that loads order pages. Its served count shows how many pages were fetched.
     */
    static final String ORDERS = "/api/getorders";
    /** The user's self-shipped, unshipped order: the newest but one. */
    static final String UNSHIPPED = "250-0000001-0000008";

    @Before
    public void storedUser() {
        // Every test acts as user 1, whose orders the ledger lists.
        storeUser(1, "demo-token-1");
    }

    static LedgerActivity openLedger() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).findViewById(R.id.navigation_ledger).performClick();
        // Built from the intent Home started, so the ledger gets what the bar sends.
        LedgerActivity ledger = Robolectric.buildActivity(LedgerActivity.class, nextStarted(home)).setup().get();
        settle();
        return ledger;
    }

    static ListView rows(LedgerActivity ledger) {
        return ledger.findViewById(R.id.ledgerListView);
    }

    /** Taps the order's row and picks the action of that label from its menu. */
    static void act(LedgerActivity ledger, int row, int action) {
        // Clicks every menu entry whose label matches, then settles. If no entry matches, nothing
        // is clicked.
        ListView list = rows(ledger);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The latest dialog is the menu that the row tap just opened.
        ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(ledger.getString(action))) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        settle();
    }

    static JsonObject order(String amazonOrderId) {
        // Finds the stored order through ProductTest.find, matching amazonOrderId.
        return ProductTest.find("orders", "amazonOrderId", amazonOrderId);
    }

    @Test
    public void showsTenOrdersThenTheRestAndReadsTheOrderNotices() {
        // Three confirmed orders with older dates for user 1. They sort after the seeded orders,
        // so they fall beyond the first ten.
        for (int i = 1; i <= 3; i++) {
            JsonObject older = new JsonObject();
            older.addProperty("userId", 1);
            older.addProperty("date", "2025-0" + i + "-10 10:00:00");
            older.addProperty("status", "confirmed");
            older.addProperty("code", "B0BK000001");
            older.addProperty("genre", "BOOK");
            older.addProperty("number", 1);
            older.addProperty("price", 1000);
            older.addProperty("cost", 400);
            older.addProperty("profit", 300);
            older.addProperty("fba", true);
            server.list("orders").add(older);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("userId", 1);
        notice.addProperty("kind", "order");
        notice.addProperty("date", "2026-12-17 09:46:00");
        notice.addProperty("read", false);
        notice.addProperty("amazonOrderId", UNSHIPPED);
        // An unread order notice tied to UNSHIPPED, added to the list as this very object.
        server.list("notices").add(notice);

        ListView list = rows(openLedger());
        assertEquals(10, list.getAdapter().getCount());
        // The server marks the notice read on the same object, so the change shows here without
        // looking it up again.
        assertTrue(notice.get("read").getAsBoolean());
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // Reports first visible 5, 5 visible and 10 in total, so the last row shows and the
        // remaining 2 orders load.
        scroll.onScroll(list, 5, 5, 10);
        scroll.onScroll(list, 5, 5, 10);
        settle();
        assertEquals(12, list.getAdapter().getCount());
        // Two order requests in total: the first page and the rest.
        assertEquals(2, served(ORDERS));
    }

    @Test
    public void costChangeIsStoredAndShown() {
        LedgerActivity ledger = openLedger();
        // Row 1 is UNSHIPPED, and the action is picked by its label.
        act(ledger, 1, R.string.order_update_cost);
        ((EditText) ledger.findViewById(R.id.changeCostEditText)).setText("1900");
        ledger.findViewById(R.id.costSubmitButton).performClick();
        settle();
        assertEquals(1900, order(UNSHIPPED).get("cost").getAsInt());
        String row = ((TextView) rows(ledger).getAdapter().getView(1, null, rows(ledger)).findViewById(R.id.costView)).getText().toString();
        // The digits may be grouped or plain, so the check does not depend on number formatting.
        assertTrue(row, row.contains("1,900") || row.contains("1900"));
    }

    @Test
    public void trackingNumberShipsTheOrderAndAnEmptyOneIsQuestioned() {
        LedgerActivity ledger = openLedger();
        // Hidden with the form, the send row covers no order.
        assertTrue(!ledger.findViewById(R.id.trackingSubmitButton).isShown());
        act(ledger, 1, R.string.order_send_shipping_tracking_number);
        View form = ledger.findViewById(R.id.view_include_shipping_tracking_number);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertTrue(ledger.findViewById(R.id.trackingSubmitButton).isShown());
        // Submitting with an empty number opens a dialog titled order_empty_tracking_number.
        ledger.findViewById(R.id.trackingSubmitButton).performClick();
        settle();
        androidx.appcompat.app.AlertDialog asked = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ledger.getString(R.string.order_empty_tracking_number),
                ((TextView) asked.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button declines, and the order stays "Unshipped" on the server.
        asked.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Unshipped", order(UNSHIPPED).get("orderstatus").getAsString());

        ((Spinner) form.findViewById(R.id.carrier_name)).setSelection(2);
        // Carrier position 2 is picked before the number is typed.
        settle();
        ((EditText) form.findViewById(R.id.tracking_number)).setText("4000-1111-2222");
        ledger.findViewById(R.id.trackingSubmitButton).performClick();
        settle();
        // The order is stored as "Shipped" with the typed number, and the form is hidden again as
        // INVISIBLE.
        assertEquals("Shipped", order(UNSHIPPED).get("orderstatus").getAsString());
        assertEquals("4000-1111-2222", order(UNSHIPPED).get("shipperTrackingNumber").getAsString());
        assertEquals(View.INVISIBLE, form.getVisibility());
    }

    @Test
    public void addressOpensTheDeliveryStatementAndDetailOpensTheStock() {
        LedgerActivity ledger = openLedger();
        act(ledger, 1, R.string.order_show_delivery_address);
        // The address action shows a button. Its click opens the delivery statement as an
        // ACTION_VIEW whose data contains the order id followed by ".pdf".
        ledger.findViewById(R.id.shippingAddressButton).performClick();
        settle();
        Intent statement = nextStarted(ledger);
        assertEquals(Intent.ACTION_VIEW, statement.getAction());
        assertTrue(statement.getDataString(), statement.getDataString().contains(UNSHIPPED + ".pdf"));

        act(ledger, 1, R.string.order_item_detail);
        Intent detail = nextStarted(ledger);
        assertEquals(InventoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the order's inventory row as JSON under
        // IntentExtraKeyInventory. Its sku is HK-0003.
        assertTrue(detail.getStringExtra("IntentExtraKeyInventory").contains("HK-0003"));
    }

    @Test
    public void costLedgerHasAHeaderPerDay() {
        // Clears the purchases, so only the four added below exist.
        server.list("purchases").asList().clear();
        // Four purchases on three days: two one day back, one eight days back and one forty days
        // back.
        PurchaseCalendarTest.purchase(21, 1, PurchaseCalendarTest.TODAY.minusDays(1), 1000, 400, 1);
        PurchaseCalendarTest.purchase(22, 2, PurchaseCalendarTest.TODAY.minusDays(1), 1000, 400, 1);
        PurchaseCalendarTest.purchase(23, 3, PurchaseCalendarTest.TODAY.minusDays(8), 1000, 400, 1);
        PurchaseCalendarTest.purchase(24, 4, PurchaseCalendarTest.TODAY.minusDays(40), 1000, 400, 1);
        LedgerActivity ledger = openLedger();
        ((ViewPager2) ledger.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 of the ledger's pager is the cost ledger.
        settle();
        RecyclerView list = ledger.findViewById(R.id.costLedgerRecyclerView);
        // Rows as tall as their content: more than one shows at once.
        assertTrue(list.getChildCount() > 1);
        RecyclerView.Adapter<?> days = list.getAdapter();
        int headers = 0;
        for (int i = 0; i < days.getItemCount(); i++) {
            // View type 1 marks a day header. The count is 3 headers plus 4 purchase rows, 7 items
            // in all.
            headers += days.getItemViewType(i) == 1 ? 1 : 0;
        }
        assertEquals(3, headers);
        assertEquals(7, days.getItemCount());
    }
}
