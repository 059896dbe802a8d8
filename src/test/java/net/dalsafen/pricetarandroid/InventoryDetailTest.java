package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.dalsafen.pricetarandroid.activities.InventoryActivity;
import net.dalsafen.pricetarandroid.activities.InventoryDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Issue 6's item jobs: the detail a list row opens, its research, sales sheet, fee preview and save. */
public class InventoryDetailTest extends AppTestBase {
    static final String FEE = "itemService/reg_getAmazonFeeAndProfit";

    @Before
    public void storedUser() {
        storeUser(1, "demo-token-1");
    }

    /** Taps the list's row at position (whole list: BK-0001, GM-0002) and opens the detail it starts. */
    static InventoryDetailActivity openDetail(InventoryActivity list, int position) {
        ListView rows = InventoryListTest.rows(list);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        InventoryDetailActivity detail = Robolectric.buildActivity(InventoryDetailActivity.class, nextStarted(list)).setup().get();
        settle();
        return detail;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheRowsResearchAndCopiesItsCode() {
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 0);
        assertEquals("B0BK000001", text(detail, R.id.product_code));
        assertEquals("BK-0001", text(detail, R.id.inventory_sku));
        assertEquals("2,400", text(detail, R.id.sales_rank_label));
        assertEquals("新品(2)/中古(1)", text(detail, R.id.items_segment_research));

        detail.findViewById(R.id.product_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("B0BK000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Without a row to show, the screen closes.
        InventoryDetailActivity empty = Robolectric.buildActivity(InventoryDetailActivity.class,
                new Intent(detail, InventoryDetailActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void salesSheetOpensWithTheCodesAveragePrice() {
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 1);
        detail.findViewById(R.id.layout_performance).performClick();
        settle();
        Fragment sheet = detail.getSupportFragmentManager().findFragmentByTag("AsinPerformanceFragment");
        assertEquals("5,700 円", ((TextView) sheet.getView().findViewById(R.id.averagePriceText)).getText().toString());
    }

    @Test
    public void typedPriceAndCostShowTheServersFeeAndProfit() {
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 1);
        ((EditText) detail.findViewById(R.id.editprice)).setText("2000");
        ((EditText) detail.findViewById(R.id.editcost)).setText("800");
        settle();
        // 15 % of 2,000 plus the small-size FBA fee of 288; 2,000 - 588 - 800.
        String summary = text(detail, R.id.pricing_summary);
        assertTrue(summary, summary.contains("588円  粗利: 612円"));

        long asked = served(FEE);
        ((EditText) detail.findViewById(R.id.editcost)).setText("");
        settle();
        assertEquals(asked, served(FEE));
    }
}
