/*
 * Tests the watched-products list that ProductTest.openWatchList opens: loading in pages, the
 * empty case and the long-press menu. Before each test a user is stored and every WatchedItemModel
 * row is deleted, so only the items watch(n) creates are listed. served(CHECK) counts calls to the
 * check endpoint, and row state is read from views the adapter builds anew.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.WatchedAndPurchasedProductsActivity;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemCollection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Watch-list jobs: the watched products (tab 0 of Home's "wishlist") and their menu. */
public class WatchListTest extends AppTestBase {
    static final String CHECK = "/api/checkitemslist";

    @Before
    public void storedUser() {
        storeUser(1, "demo-token-1");
        app.util2.RealmKt.deleteAll(io.realm.Realm.getDefaultInstance(), net.dalsafen.pricetarandroid.model.realm.WatchedItemModel.class);
    }

    static void watch(int volumes) {
        for (int i = 1; i <= volumes; i++) {
            // %06d pads the index to six digits, so watch(7) creates B0NK000001 through
            // B0NK000007.
            WatchedItemCollection.INSTANCE.createWatchedItem(String.format("B0NK%06d", i));
        }
    }

    static ListView rows(WatchedAndPurchasedProductsActivity watchList) {
        return watchList.findViewById(R.id.listView);
    }

    @Test
    public void showsFiveWatchedProductsThenTheRest() {
        watch(7);
        ListView list = rows(ProductTest.openWatchList());
        assertEquals(5, list.getAdapter().getCount());
        // ListView has no getter for its scroll listener, so it is read from the private
        // mOnScrollListener field. Each call reports five of five rows visible from the first,
        // which is the end of the loaded list.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScroll(list, 0, 5, 5);
        scroll.onScroll(list, 0, 5, 5);
        settle();
        assertEquals(7, list.getAdapter().getCount());
        // Seven rows with two check requests in all means the second end-of-list call must not
        // fetch again.
        assertEquals(2, served(CHECK));
    }

    @Test
    public void anEmptyWatchListSendsNothingAndShowsNoLoading() {
        WatchedAndPurchasedProductsActivity watchList = ProductTest.openWatchList();
        assertEquals(0, served(CHECK));
        assertNotEquals(View.VISIBLE, watchList.findViewById(R.id.view_overlay_fullscreen).getVisibility());
    }

    @Test
    public void longPressReservesForOwnShippingAndMarksTheRow() {
        watch(1);
        ListView list = rows(ProductTest.openWatchList());
        // Long-pressing row 0 opens an AlertDialog menu. Its item 1 must reserve the product on
        // the server with toFba 0 and show the reserved mark on the row.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        settle();
        JsonObject purchase = ProductTest.find("purchases", "code", "B0NK000001");
        assertEquals(0, purchase.get("toFba").getAsInt());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.watchItemImageReserved).getVisibility());
    }
}
