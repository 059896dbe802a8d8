/*
 * Tests the dashboard and P-status pages of HomeActivity against the replacement server. Each test
 * seeds confirmed orders for user 1 through orderNow, opens a fresh HomeActivity and reads the
 * figures, texts and share intents it shows. pStatusShowsRankOrEmptyState adds more orders and
 * opens a second HomeActivity to read the new rank.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.HomeActivity;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Home pages 1 and 3: the dashboard (today, stock, trend) and the P-status (ranking, diagnosis). */
public class DashboardTest extends AppTestBase {

    /**
     * JUnit runs resetServer in AppTestBase first, so the server is reloaded before the user is
     * stored and the orders list is emptied here.
     */
    @Before
    public void storedUserWithoutOrders() {
        storeUser(1, "demo-token-1");
        server.data().add("orders", new JsonArray());
        // FileProvider keeps the roots it resolved first, and every test gets a new cache directory.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** A confirmed order of user 1 placed now (Asia/Tokyo, as the server dates them). */
    private static void orderNow(int price, int profit, String genre) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", 1);
        // The date uses Asia/Tokyo and the server's yyyy-MM-dd HH:mm:ss pattern, so the order
        // falls on the server's today and in its current month.
        order.addProperty("date", LocalDateTime.now(ZoneId.of("Asia/Tokyo")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.addProperty("status", "confirmed");
        order.addProperty("genre", genre);
        order.addProperty("number", 1);
        order.addProperty("price", price);
        order.addProperty("profit", profit);
        order.addProperty("fba", true);
        server.list("orders").add(order);
    }

    private static HomeActivity openHome() {
        // setup() takes the activity through create, start and resume; settle then lets its
        // requests to the server get their answers.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTodaysSales() {
        orderNow(1200, 300, "BOOK");
        orderNow(800, 200, "GAME");
        HomeActivity home = openHome();
        // With two orders, sales are 1200 + 800 = 2000, shown with a thousands separator as 2,000,
        // and profit is 300 + 200 = 500.
        assertEquals("2", text(home, R.id.value_item_sold_today));
        assertEquals("2,000", text(home, R.id.value_sales_today));
        assertEquals("500", text(home, R.id.value_profit_earned_today));
        // Month sales equal today's sales because both orders are dated now; the pie shows 2 / 12
        // ≈ 16.7%, rounded to 17%.
        assertEquals("2,000", text(home, R.id.sales_this_month));
        // 2 units sold this month against the 12 in stock.
        assertEquals("17%", ((PieChart) home.findViewById(R.id.turnoverRateChart)).getCenterText().toString());

        shareGraph(home, 1);
    }

    /** Shares the sales graph in the mode at that position (0 hides the figures) and checks the chooser opens. */
    private static void shareGraph(HomeActivity home, int mode) {
        home.findViewById(R.id.shareButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The mode is passed as both the position and the id; the click needs no row view.
        dialog.getListView().performItemClick(null, mode, mode);
        // The capture waits for the next frame to be drawn; the test window draws none by itself.
        ReflectionHelpers.callInstanceMethod(home.findViewById(R.id.graphContainer).getViewTreeObserver(), "dispatchOnDraw");
        settle();
        // The share opens a chooser once the drawn frame has been captured and the looper has
        // settled.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(home).getAction());
    }

    @Test
    public void graphSharedWithoutFiguresShowsThemAgain() {
        orderNow(1200, 300, "BOOK");
        HomeActivity home = openHome();
        shareGraph(home, 0);
        // After a share without figures, the left axis of the chart must be enabled again.
        assertTrue(((CombinedChart) home.findViewById(R.id.combinedChart)).getAxisLeft().isEnabled());
    }

    @Test
    public void dayWithoutOrdersShowsZeros() {
        HomeActivity home = openHome();
        // With only the empty order list from setup, each figure shows 0.
        assertEquals("0", text(home, R.id.value_item_sold_today));
        assertEquals("0", text(home, R.id.value_sales_today));
        assertEquals("0", text(home, R.id.value_profit_earned_today));
    }

    @Test
    public void pStatusShowsRankOrEmptyState() {
        orderNow(1200, 300, "BOOK");
        HomeActivity home = openHome();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab index 2 is the P-status page; settle lets its data load.
        settle();
        // With a single order, the page shows the no-data title.
        assertEquals(home.getString(R.string.sales_stats_title_no_data), text(home, R.id.userTitleText));

        orderNow(800, 200, "GAME");
        orderNow(500, 100, "BOOK");
        // A fresh HomeActivity is opened so that all three orders are loaded.
        home = openHome();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        // The rank text is the ranking_with_unit string formatted with 1.
        assertEquals(String.format(home.getString(R.string.ranking_with_unit), "1"), text(home, R.id.rankingTotalText));

        home.findViewById(R.id.shareButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The chooser is read right after the click, with no settle and no draw dispatch, unlike
        // in shareGraph.
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share mode 2 wraps an ACTION_SEND_MULTIPLE intent, so several items are shared at once.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
