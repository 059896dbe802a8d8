package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;

import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.OcrCaptureActivity;
import net.dalsafen.pricetarandroid.activities.ShipmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Issue 9's jobs: stock picked into the saved shipment plan, the plan worked, then created (Home's "receipt"). */
public class ShipmentTest extends AppTestBase {

    @Before
    public void storedUserWithAnEmptyPlan() {
        storeUser(1, "demo-token-1");
        server.list("shipmentPlan").asList().clear();
    }

    static ShipmentActivity openHub() {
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
        for (JsonElement row : server.list("shipmentPlan")) {
            skus.add(row.getAsJsonObject().get("sku").getAsString());
        }
        return skus;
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
        Shadows.shadowOf(hub).receiveResult(scanning, Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultIntent());
        settle();
        assertEquals(2, stock(hub).getAdapter().getCount());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.submitButton).getVisibility());

        hub.findViewById(R.id.submitButton).performClick();
        settle();
        assertEquals(java.util.Arrays.asList("BK-0001", "GM-0002"), planSkus().stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals(1, ((ViewPager2) hub.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(2, ((ListView) hub.findViewById(R.id.shipmentItemListView)).getAdapter().getCount());
    }
}
