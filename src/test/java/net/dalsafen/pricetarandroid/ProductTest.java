/*
 * Drives the product jobs that start from the watch list's search bar. These are searching and
 * paging results, reserving from a result row, and the product detail with its condition note,
 * notice rule, photo, fee summary and listing. openWatchList, search and openDetail chain Home,
 * the watch list, the results and the detail, each screen built from the intent the previous one
 * started. Checks read the server's lists through find and count, which match a field's string
 * value. Endpoint paths are compared with served() to show what was sent and what was not.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.ProductDetailActivity;
import net.dalsafen.pricetarandroid.activities.ProductDetailConditionNoteActivity;
import net.dalsafen.pricetarandroid.activities.ProductNoticeRuleActivity;
import net.dalsafen.pricetarandroid.activities.SearchProductActivity;
import net.dalsafen.pricetarandroid.activities.WatchedAndPurchasedProductsActivity;
import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** Jobs from the watch list's search bar: search, reserve, the product detail and its listing. */
public class ProductTest extends AppTestBase {
    /**
     * Path of the search endpoint, whose request count the search test checks.
     */
    static final String SEARCH = "/api/searchitem/ver/1.2";

    @Before
    public void storedUser() {
        storeUser(1, "demo-token-1");
    }

    /** Home's bar, item 1: the watch list, whose tab holds the search bar. */
    static WatchedAndPurchasedProductsActivity openWatchList() {
        // Tapping the wishlist item of Home's bottom bar starts the watch list, which is then
        // built from that intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).findViewById(R.id.navigation_wishlist).performClick();
        WatchedAndPurchasedProductsActivity watchList = Robolectric.buildActivity(WatchedAndPurchasedProductsActivity.class,
                nextStarted(home)).setup().get();
        settle();
        return watchList;
    }

    /** Types the keyword into the search bar and sends it with the keyboard's done key. */
    static SearchProductActivity search(String keyword) {
        WatchedAndPurchasedProductsActivity watchList = openWatchList();
        EditText bar = watchList.findViewById(R.id.searchEditText);
        bar.setText(keyword);
        bar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        SearchProductActivity results = Robolectric.buildActivity(SearchProductActivity.class, nextStarted(watchList)).setup().get();
        settle();
        return results;
    }

    static ListView rows(SearchProductActivity results) {
        return results.findViewById(R.id.productListView);
    }

    /** Searches the keyword and taps its first row: the detail of a product not in stock. */
    static ProductDetailActivity openDetail(String keyword) {
        SearchProductActivity results = search(keyword);
        ListView list = rows(results);
        // performItemClick takes the row's view, so the adapter builds one for position 0 with no
        // recycled view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, nextStarted(results)).setup().get();
        settle();
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's rows of a list whose field has the value. */
    static int count(String list, String field, String value) {
        // Rows lacking the field are skipped. Values are compared as strings, so a numeric field
        // matches its text form.
        int found = 0;
        for (JsonElement element : server.list(list)) {
            JsonObject row = element.getAsJsonObject();
            found += row.has(field) && row.get(field).getAsString().equals(value) ? 1 : 0;
        }
        return found;
    }

    static JsonObject find(String list, String field, String value) {
        // Returns the first matching row, or null when none matches. The callers then call get on
        // it, so a missing row ends the test with a NullPointerException.
        for (JsonElement element : server.list(list)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void searchShowsTenMatchesThenTheRestAndAnEmptyKeywordSendsNothing() {
        ListView list = rows(search("ねこの日常"));
        // The first page holds 10 matches.
        assertEquals(10, list.getAdapter().getCount());
        // The scroll listener is a private field of AbsListView, so it is read by reflection and
        // called directly.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // First visible 5 plus 5 visible reaches the last of 10 rows. The two calls together lead
        // to one more request only, since served stays at 2: the first search plus one page.
        scroll.onScroll(list, 5, 5, 10);
        scroll.onScroll(list, 5, 5, 10);
        settle();
        // The ListView is looked up again through its activity before its rows are counted.
        list = rows((SearchProductActivity) list.getContext());
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("ねこの日常 第11巻", ((Product) list.getAdapter().getItem(10)).getTitle());
        assertEquals(2, served(SEARCH));

        // An empty keyword sends no request, so the count stays at 2.
        search("");
        assertEquals(2, served(SEARCH));
    }

    @Test
    public void fbaReserveButtonRecordsAnFbaPurchase() {
        SearchProductActivity results = search("ねこの日常 第3巻");
        ListView list = rows(results);
        // The reserve button is clicked on a row view built straight from the adapter.
        list.getAdapter().getView(0, null, list).findViewById(R.id.reserveFbaButton).performClick();
        settle();
        JsonObject purchase = find("purchases", "code", "B0NK000003");
        assertEquals(1, purchase.get("toFba").getAsInt());
        // submitReservedAt must be a positive time value.
        assertTrue(purchase.get("submitReservedAt").getAsLong() > 0);
        assertEquals(results.getString(R.string.stock_reseve_success), dialogMessage());
    }

    @Test
    public void rowOpensTheVerifiedProductsCard() {
        ProductDetailActivity detail = openDetail("ねこの日常 第1巻");
        View card = detail.findViewById(R.id.productView);
        // All texts joined with | also serve as the failure message, showing what the card held.
        String shown = String.join("|", texts(card));
        assertTrue(shown, shown.contains("ねこの日常 第1巻"));
        assertTrue(shown, shown.contains("B0NK000001"));
    }

    /**
     * Collects texts depth-first, a view before its children. EditText and Button texts count too,
     * since both extend TextView.
     */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> found = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void detailListsTheUsersTemplatesAndDefaultNote() {
        ProductDetailActivity detail = openDetail("ねこの日常 第1巻");
        Spinner templates = detail.findViewById(R.id.shippingTemplateSpinner);
        // The template spinner's adapter holds 4 entries, and its items compare as plain strings.
        assertEquals(4, templates.getAdapter().getCount());
        assertEquals("送料無料テンプレート", templates.getAdapter().getItem(2));
        // The form starts as the settings say: like new, merchant-fulfilled.
        assertEquals("使用感のほとんどない美品です。丁寧に梱包して発送します。", text(detail, R.id.productConditionNoteText));
        // Both action buttons must show a label.
        assertTrue(!text(detail, R.id.primaryButton).isEmpty() && !text(detail, R.id.secondaryButton).isEmpty());

        // A picked condition fills its default while the note holds the one filled before (a typed
        // note stays: noteAndRuleGoWithTheListing).
        ((Spinner) detail.findViewById(R.id.conditionSpinner)).setSelection(0);
        settle();
        assertEquals("新品・未開封です。丁寧に梱包して発送します。", text(detail, R.id.productConditionNoteText));
    }

    @Test
    public void listingRefusesAnEmptyPriceThenStoresTheSku() {
        ProductDetailActivity detail = openDetail("ねこの日常 第1巻");
        ((EditText) detail.findViewById(R.id.priceEditText)).setText("");
        // An empty price stops the listing before any request: an error dialog shows, and nothing
        // reaches the inventory endpoint.
        detail.findViewById(R.id.primaryButton).performClick();
        settle();
        assertEquals(detail.getString(R.string.MSG_ERROR_PRICE_EMPTY), dialogMessage());
        assertEquals(0, served("inventoryService/reg_makeInventoryJsonVersion"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss(); // the user taps OK

        // A new item: the default cart trace mode refuses used conditions.
        ((Spinner) detail.findViewById(R.id.conditionSpinner)).setSelection(0);
        settle(); // the condition's suggested price arrives first
        ((EditText) detail.findViewById(R.id.priceEditText)).setText("1980");
        // The price is typed only after the settle above, so the value that is listed is the typed
        // 1980.
        settle();
        detail.findViewById(R.id.primaryButton).performClick();
        settle();
        // The typed 1980 is stored on the inventory row for this product's code.
        assertEquals(1980, find("inventory", "code", "B0NK000001").get("price").getAsInt());
        assertEquals(detail.getString(R.string.exhibit_completed), dialogMessage());
    }

    @Test
    public void secondaryButtonReservesWithTheFormsDetails() {
        ProductDetailActivity detail = openDetail("ねこの日常 第5巻");
        ((Spinner) detail.findViewById(R.id.conditionSpinner)).setSelection(0);
        settle();
        ((EditText) detail.findViewById(R.id.priceEditText)).setText("1500");
        ((EditText) detail.findViewById(R.id.costEditText)).setText("700");
        settle();
        // The secondary button records a purchase from the form, and the price and cost are kept
        // as the typed strings.
        detail.findViewById(R.id.secondaryButton).performClick();
        settle();
        JsonObject purchase = find("purchases", "code", "B0NK000005");
        assertEquals("1500", purchase.get("price").getAsString());
        assertEquals("700", purchase.get("cost").getAsString());
    }

    @Test
    public void pickedPhotoIsUploadedAndGoesWithTheListing() throws java.io.IOException {
        ProductDetailActivity detail = openDetail("ねこの日常 第6巻");
        // Tapping the first photo slot starts a content picker.
        detail.findViewById(R.id.photoImageView0).performClick();
        Intent pick = nextStarted(detail);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small temp .jpg file is written and handed back as the picker's result uri.
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        settle();
        // The picked file is uploaded once, giving one skuImages entry.
        assertEquals(1, server.list("skuImages").size());

        ((Spinner) detail.findViewById(R.id.conditionSpinner)).setSelection(0);
        settle();
        ((EditText) detail.findViewById(R.id.priceEditText)).setText("1300");
        settle();
        detail.findViewById(R.id.primaryButton).performClick();
        settle();
        // images is read with toString, so the check works whatever JSON shape the field has.
        String images = find("inventory", "code", "B0NK000006").get("images").toString();
        assertTrue(images, images.contains("/img/uploads/1.jpg"));
    }

    @Test
    public void typedPriceAndCostShowTheServersFeeAndProfit() {
        ProductDetailActivity detail = openDetail("ねこの日常 第1巻");
        ((EditText) detail.findViewById(R.id.priceEditText)).setText("2000");
        settle();
        ((EditText) detail.findViewById(R.id.costEditText)).setText("800");
        settle();
        // 15 % of 2,000, plus the small-size FBA fee of 288 when it ships by FBA.
        boolean fba = ((Spinner) detail.findViewById(R.id.exhibitModeSpinner)).getSelectedItemPosition() == 1;
        String summary = text(detail, R.id.feeSummaryTextView);
        assertTrue(summary, summary.contains(fba ? "588円  粗利: 612円" : "300円  粗利: 900円"));
    }

    @Test
    public void noteAndRuleGoWithTheListing() {
        ProductDetailActivity detail = openDetail("ねこの日常 第4巻");
        detail.findViewById(R.id.productConditionNoteText).performClick();
        Intent started = nextStarted(detail);
        ProductDetailConditionNoteActivity note = Robolectric.buildActivity(ProductDetailConditionNoteActivity.class, started).setup().get();
        ((EditText) note.findViewById(R.id.conditionNoteEditText)).setText("no box");
        // The up button finishes the editor, and its result code and intent are then handed to the
        // detail by hand.
        Shadows.shadowOf(note).clickMenuItem(android.R.id.home);
        settle();
        Shadows.shadowOf(detail).receiveResult(started, Shadows.shadowOf(note).getResultCode(), Shadows.shadowOf(note).getResultIntent());
        assertEquals("no box", text(detail, R.id.productConditionNoteText));

        detail.findViewById(R.id.productNoticeRuleText).performClick();
        ProductNoticeRuleActivity rules = Robolectric.buildActivity(ProductNoticeRuleActivity.class, nextStarted(detail)).setup().get();
        settle();
        ((Spinner) rules.findViewById(R.id.spinner1)).setSelection(ProductNoticeRule.ProductNoticeType.NUMBER_OF_RIVAL_UNDER.ordinal());
        // The type was picked by the enum's ordinal, so this relies on the spinner's entries
        // following ProductNoticeType's order.
        settle();
        // The value 21 is refused with the invalid_input_type dialog; 3 is accepted.
        confirmRuleValue(rules, "21");
        assertEquals(rules.getString(R.string.invalid_input_type), dialogMessage());
        confirmRuleValue(rules, "3");
        Shadows.shadowOf(rules).clickMenuItem(android.R.id.home);
        // Going back from the rules starts the detail again rather than returning a result.
        Intent back = nextStarted(rules);
        assertEquals(ProductDetailActivity.class.getName(), back.getComponent().getClassName());
        // onNewIntent is protected, so it is called by reflection to deliver that intent to the
        // existing detail.
        ReflectionHelpers.callInstanceMethod(detail, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));

        ((Spinner) detail.findViewById(R.id.conditionSpinner)).setSelection(0);
        settle(); // the condition's suggested price arrives first
        ((EditText) detail.findViewById(R.id.priceEditText)).setText("1200");
        settle();
        detail.findViewById(R.id.primaryButton).performClick();
        settle();
        // The inventory row must keep the typed note, and the rule is found by that row's sku.
        JsonObject row = find("inventory", "code", "B0NK000004");
        assertEquals("no box", row.get("conditionnote").getAsString());
        JsonObject rule = find("productRules", "sku", row.get("sku").getAsString());
        assertEquals("3", rule.get("value").getAsString());
    }
}
