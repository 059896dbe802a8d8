/*
 * Robolectric tests of InventoryActivity as Home's bar opens it. They cover paging as the user
 * scrolls, the filter panel's FBA and notice filters, and the list rebuilt from saved state while
 * the detail is open. rowsOfUser1 replaces the server's inventory with copies of user 1's first
 * row, so paging has known counts. scrollToEnd calls the list's own scroll listener directly
 * instead of scrolling a view. served(LIST) counts the list requests, which shows when the list
 * reloads and when it keeps the rows it already holds.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.InventoryActivity;
import net.dalsafen.pricetarandroid.activities.InventoryDetailActivity;
import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.enum_.InventorySearchQuery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Inventory list jobs: the inventory tab's paged list, its filters and its restore. */
public class InventoryListTest extends AppTestBase {
    /**
     * The request name the list uses to load pages. Tests compare its served count before and
     * after each step.
     */
    private static final String LIST = "inventoryService/reg_getInventoryListWithPushNoticeFlag";

    @Before
    public void storedUser() {
        storeUser(1, "demo-token-1");
    }

    /** Home's bar, item 2: the inventory list as the bar opens it. */
    static ActivityController<InventoryActivity> openInventory() {
        // The list is always reached through Home's bar, so it gets the same intent a user's tap
        // gives it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).findViewById(R.id.navigation_inventory).performClick();
        // Returned as a controller, so the restore test can drive the list's lifecycle.
        ActivityController<InventoryActivity> controller = Robolectric.buildActivity(InventoryActivity.class, nextStarted(home)).setup();
        settle();
        return controller;
    }

    static ListView rows(InventoryActivity activity) {
        return activity.findViewById(R.id.listView);
    }

    /** Scrolls until the last row shows, as the list reports it to its scroll listener. */
    private static void scrollToEnd(ListView list) {
        // Reads the listener from the ListView's private mOnScrollListener field, which holds
        // whatever the list set.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int count = list.getAdapter().getCount();
        // With 10 rows this reports first visible 5, 5 visible and 10 in total, which means the
        // last row is on screen.
        listener.onScroll(list, count - 5, 5, count);
        listener.onScroll(list, count - 5, 5, count);
        settle();
    }

    private static void rowsOfUser1(int count) {
        // Uses the first row with userId 1 as the template. Without any such row, deepCopy is
        // called on null and the test fails.
        JsonObject template = null;
        JsonArray inventory = new JsonArray();
        for (JsonElement row : server.list("inventory")) {
            if (row.getAsJsonObject().get("userId").getAsInt() == 1 && template == null) {
                template = row.getAsJsonObject();
            }
        }
        for (int i = 0; i < count; i++) {
            // Deep copies keep the rows independent, each with its own id from 1000 and sku
            // SKU-000, SKU-001, and so on.
            JsonObject row = template.deepCopy();
            row.addProperty("id", 1000 + i);
            row.addProperty("sku", String.format("SKU-%03d", i));
            inventory.add(row);
        }
        // The new array replaces the whole "inventory" list, so other users' rows are gone too.
        server.data().add("inventory", inventory);
    }

    @Test
    public void listLoadsTenRowsAPageWhileMoreRemain() {
        rowsOfUser1(25);
        ListView list = rows(openInventory().get());
        // A page holds 10 rows, so the first load shows SKU-000 to SKU-009.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("SKU-000", ((Inventory) list.getAdapter().getItem(0)).getSku());
        scrollToEnd(list);
        assertEquals(20, list.getAdapter().getCount());
        scrollToEnd(list);
        assertEquals(25, list.getAdapter().getCount());
        // With 25 rows the pages are 10, then 20, then 25. The third scroll finds nothing left and
        // asks for nothing, so three requests are made in all.
        scrollToEnd(list);
        assertEquals(3, served(LIST));
    }

    @Test
    public void filtersPickRowsAndAnEmptyNoticeFilterSaysSo() {
        // The self-shipped row is on sale too, so the whole list holds both kinds.
        for (JsonElement row : server.list("inventory")) {
            row.getAsJsonObject().addProperty("stopsalesflag", 0);
        }
        InventoryActivity activity = openInventory().get();
        // User 1 has three rows, and all of them show without a filter.
        assertEquals(3, rows(activity).getAdapter().getCount());

        Shadows.shadowOf(activity).clickMenuItem(R.id.search_query);
        View panel = activity.findViewById(R.id.includeSwitchSearchQueryView);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.fbaButton).performClick();
        settle();
        ListView list = rows(activity);
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every row left after the FBA filter has fba "AMAZON_JP".
            assertEquals("AMAZON_JP", ((Inventory) list.getAdapter().getItem(i)).getFba());
        }
        // The button shows the active filter's title. Tapping it clears the filter back to all
        // three rows.
        Button button = activity.findViewById(R.id.searchQueryButton);
        assertEquals(InventorySearchQuery.FBA.toTitle(), button.getText().toString());

        button.performClick();
        settle();
        assertEquals(3, rows(activity).getAdapter().getCount());
        assertEquals(activity.getString(R.string.search_query_all), button.getText().toString());

        // With an empty productRules list no rule fires, so the notice filter shows no rows and
        // the notify_toast dialog instead.
        server.data().add("productRules", new JsonArray());
        Shadows.shadowOf(activity).clickMenuItem(R.id.search_query);
        panel.findViewById(R.id.noticeButton).performClick();
        settle();
        assertEquals(0, rows(activity).getAdapter().getCount());
        assertEquals(activity.getString(R.string.notify_toast), dialogMessage());
    }

    @Test
    public void listRecreatedBehindTheDetailKeepsRowsAndTakesTheEdit() {
        ActivityController<InventoryActivity> controller = openInventory();
        InventoryActivity activity = controller.get();
        Shadows.shadowOf(activity).clickMenuItem(R.id.search_query);
        activity.findViewById(R.id.includeSwitchSearchQueryView).findViewById(R.id.fbaButton).performClick();
        settle();
        ListView list = rows(activity);
        // The first FBA row is kept so that an edited copy of it can be returned later.
        Inventory first = (Inventory) list.getAdapter().getItem(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = nextStarted(activity);
        assertEquals(InventoryDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The system drops the list while the detail is open and builds it again on the way back.
        Bundle saved = new Bundle();
        // The full teardown writes state into saved before destroy, as happens when the system
        // drops the list.
        controller.pause().stop().saveInstanceState(saved).destroy();
        // The count before the rebuild. Rows must come from saved state, not from a new request.
        long listRequests = served(LIST);
        // Rebuilt with the same intent and the saved bundle, but not yet resumed.
        ActivityController<InventoryActivity> again = Robolectric.buildActivity(InventoryActivity.class, controller.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved);
        first.setPrice("1980");
        Intent result = new Intent().putExtra("post_inventory", new Gson().toJson(first));
        // The edited copy comes back as the post_inventory extra with request code 101 and result
        // 2001, the code a detail save sets. It is delivered before resume, which is the order the
        // system uses.
        ReflectionHelpers.callInstanceMethod(again.get(), "onActivityResult", ClassParameter.from(int.class, 101),
                ClassParameter.from(int.class, 2001), ClassParameter.from(Intent.class, result));
        again.resume().visible();
        settle();

        list = rows(again.get());
        // The two FBA rows and the FBA title are restored, row 0 shows the new price, and no list
        // request was made.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(InventorySearchQuery.FBA.toTitle(),
                ((Button) again.get().findViewById(R.id.searchQueryButton)).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("¥1,980(送料: ¥0)", ((TextView) row.findViewById(R.id.priceView)).getText().toString());
        assertEquals(listRequests, served(LIST));
        // Restoring must not start the detail again.
        assertNull(nextStarted(again.get()));

        // Leaving the app and coming back reloads the list again.
        again.pause().stop().restart().resume();
        settle();
        // A restart leads to exactly one new list request.
        assertEquals(listRequests + 1, served(LIST));
    }
}
