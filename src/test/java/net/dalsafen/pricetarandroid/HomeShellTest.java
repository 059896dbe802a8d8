/*
 * Robolectric tests of HomeActivity's shell, run against the fake server that AppTestBase exposes:
 * the bottom bar's checked item and its inventory link, the unread-notice badges, the move to
 * login when a page load meets a token the server no longer holds, and the product-actions dialog
 * that leads to inventory. Each test first stores user 1 with its token, then builds Home through
 * openHome, so Home is created, resumed and settled before anything is asserted. Notices have to
 * be added to the server's "notices" list before openHome, because the badge test reads the counts
 * straight after it.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.InventoryActivity;
import net.dalsafen.pricetarandroid.activities.LoginActivity;
import net.dalsafen.pricetarandroid.model.Product;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Shell jobs: Home's bar, unread badges, shared auth-error exit, product-actions dialog. */
public class HomeShellTest extends AppTestBase {

    /**
     * Runs before every test, so Home opens signed in as user 1. The auth-error test later swaps
     * this user's token on the server side.
     */
    @Before
    public void storedUser() {
        storeUser(1, "demo-token-1");
    }

    /**
     * setup() takes Home through create, start and resume, and settle runs before Home is handed
     * back. The controller is returned rather than the activity, so a test can drive more
     * lifecycle steps, such as pause and resume.
     */
    private static ActivityController<HomeActivity> openHome() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        return controller;
    }

    private static void addNotices(String kind, int count) {
        // Appends count unread notices of the given kind for user 1, each with a different day in
        // its date. Two calls with different kinds give separate counts per kind.
        for (int i = 0; i < count; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("userId", 1);
            notice.addProperty("kind", kind);
            notice.addProperty("date", "2026-12-0" + (i + 1) + " 10:00:00");
            notice.addProperty("read", false);
            server.list("notices").add(notice);
        }
    }

    @Test
    public void homeIsCheckedAndInventoryItemOpensInventory() {
        HomeActivity home = openHome().get();
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation);
        // Item 0 is Home's own entry, so it is the checked one while Home is showing.
        assertTrue(bar.getMenu().getItem(0).isChecked());
        bar.findViewById(R.id.navigation_inventory).performClick();
        // The click makes Home start InventoryActivity, and nextStarted returns the intent that
        // Home launched.
        assertEquals(InventoryActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void unreadCountsShowOnceOnTheirItems() {
        // Three product notices and two order notices should give the badge texts "3" and "2" on
        // their two separate items.
        addNotices("product", 3);
        addNotices("order", 2);
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        assertEquals("3", ((TextView) home.findViewById(R.id.product_notice_badge)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.order_notice_badge)).getText().toString());

        // A later notification (on resume) reuses each item's badge.
        ViewGroup item = home.findViewById(R.id.navigation_inventory);
        // The number of child views the inventory item has after the first load. A second badge
        // view added on resume would raise it.
        int children = item.getChildCount();
        // pause().resume() runs Home's resume step again, so the notice counts are fetched and
        // applied a second time.
        controller.pause().resume();
        settle();
        assertEquals(children, item.getChildCount());
    }

    @Test
    public void noUnreadNoticesAddNoBadge() {
        HomeActivity home = openHome().get();
        // With no notices added, neither badge view is in the hierarchy at all. An empty badge
        // would not pass this check.
        assertNull(home.findViewById(R.id.product_notice_badge));
        assertNull(home.findViewById(R.id.order_notice_badge));
    }

    @Test
    public void authErrorOnPageLoadSendsUserToLogin() {
        HomeActivity home = openHome().get();
        // Opening Home starts nothing by itself, so the intent read below can only come from the
        // page load.
        assertNull(nextStarted(home));
        // Changing the stored token on the server makes demo-token-1 fail the next authenticated
        // request.
        server.findUser("id", "1").addProperty("token", "changed-elsewhere");
        ((ViewPager2) home.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Switching to page 2 makes it load. Its request fails auth, and Home then starts
        // LoginActivity.
        settle();
        Intent intent = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Both flags, and only these, are set, so login replaces the whole task instead of
        // stacking on top of Home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void productActionsOfferInventoryWithItsQuery() {
        HomeActivity home = openHome().get();
        // Both "already exist" flags are true for this product, and with them the dialog offers
        // three actions.
        Product product = new Gson().fromJson(
                "{\"code\":\"4901234567894\",\"isAlreadySkuExist\":true,\"isAlreadyDefaultSkuExist\":true}", Product.class);
        home.createAddShipmentDialog(product, false);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, items.getAdapter().getCount());
        // Item 1 is the inventory action. Its intent carries the product as JSON under the FBA
        // search-query key, and the code is read back from that JSON.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent intent = nextStarted(home);
        assertEquals(InventoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4901234567894",
                new Gson().fromJson(intent.getStringExtra("IntentExtraKeyInventorySearchQueryFba"), Product.class).getCode());
    }
}
