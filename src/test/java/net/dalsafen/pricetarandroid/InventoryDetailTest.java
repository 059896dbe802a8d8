/*
 * Robolectric tests of InventoryDetailActivity, reached the way a user reaches it: Home's bar
 * opens the inventory list, a row tap starts the detail, and openDetail builds that started intent
 * into a live activity. Screens that the detail starts (the custom trace-mode editor, the memo
 * screen, the notice-rule screen) are built from the intents it launched. returnFrom then hands
 * their result code and intent back to the caller in place of the system. The checks read the fake
 * server's stored rows (stored, rule) and its request counts (served) to prove what was sent. In
 * the seeded list, position 0 is BK-0001 and position 1 is GM-0002.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.dalsafen.pricetarandroid.activities.CustomTraceModeActivity;
import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.InventoryActivity;
import net.dalsafen.pricetarandroid.activities.InventoryDetailActivity;
import net.dalsafen.pricetarandroid.activities.InventoryDetailMemoActivity;
import net.dalsafen.pricetarandroid.activities.InventoryNoticeRuleActivity;
import net.dalsafen.pricetarandroid.model.CustomMode;
import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.SettingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Inventory item jobs: the detail a list row opens, its research, sales sheet, fee preview and save. */
public class InventoryDetailTest extends AppTestBase {
    /**
     * Request names that served counts: the fee-and-profit preview, and the product edit that a
     * save sends.
     */
    static final String FEE = "itemService/reg_getAmazonFeeAndProfit";
    static final String EDIT = "/api/editproduct";

    @Before
    public void storedUser() {
        // Every test acts as user 1, whose inventory rows the list and the checks below rely on.
        storeUser(1, "demo-token-1");
    }

    /** Taps the list's row at position (whole list: BK-0001, GM-0002) and opens the detail it starts. */
    static InventoryDetailActivity openDetail(InventoryActivity list, int position) {
        ListView rows = InventoryListTest.rows(list);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        // The started intent carries the tapped row, so the detail built from it has that row from
        // the start. The activity is settled before it is returned, so text checks see the loaded
        // research.
        InventoryDetailActivity detail = Robolectric.buildActivity(InventoryDetailActivity.class, nextStarted(list)).setup().get();
        settle();
        return detail;
    }

    static String text(android.app.Activity activity, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheRowsResearchAndCopiesItsCode() {
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 0);
        assertEquals("B0BK000001", text(detail, R.id.product_code));
        assertEquals("BK-0001", text(detail, R.id.inventory_sku));
        assertEquals("2,400", text(detail, R.id.sales_rank_label));
        assertEquals("新品(2)/中古(1)", text(detail, R.id.items_segment_research));

        // Tapping the code copies it, and the clipboard's primary clip holds it as its first item.
        detail.findViewById(R.id.product_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("B0BK000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Without a row to show, the screen closes.
        InventoryDetailActivity empty = Robolectric.buildActivity(InventoryDetailActivity.class,
                new Intent(detail, InventoryDetailActivity.class)).setup().get();
        // An intent that carries no row makes the detail finish during setup.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void salesSheetOpensWithTheCodesAveragePrice() {
        // Position 1 opens GM-0002, whose code the performance sheet reports on.
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 1);
        detail.findViewById(R.id.layout_performance).performClick();
        settle();
        // The sheet is a fragment added under the tag "AsinPerformanceFragment". The average price
        // and ratio are read from its view.
        Fragment sheet = detail.getSupportFragmentManager().findFragmentByTag("AsinPerformanceFragment");
        assertEquals("5,700 円", ((TextView) sheet.getView().findViewById(R.id.averagePriceText)).getText().toString());
        assertEquals("59.1 %", ((TextView) sheet.getView().findViewById(R.id.ratioText)).getText().toString());
    }

    @Test
    public void typedPriceAndCostShowTheServersFeeAndProfit() {
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 1);
        ((EditText) detail.findViewById(R.id.editprice)).setText("2000");
        // Each field change is settled, so the preview can react after the price and again after
        // the cost.
        settle();
        ((EditText) detail.findViewById(R.id.editcost)).setText("800");
        settle();
        // 15 % of 2,000 plus the small-size FBA fee of 288; 2,000 - 588 - 800.
        String summary = text(detail, R.id.pricing_summary);
        assertTrue(summary, summary.contains("588円  粗利: 612円"));

        // Counts the fee requests made so far. Clearing the cost must not send another, so the
        // count stays the same.
        long asked = served(FEE);
        ((EditText) detail.findViewById(R.id.editcost)).setText("");
        settle();
        assertEquals(asked, served(FEE));
    }

    /** The server's stored row of user 1 with this sku. */
    static JsonObject stored(String sku) {
        // Scans every inventory row and returns the first one whose sku matches, or null if there
        // is none. Callers call get on the result directly, so an unknown sku fails the test.
        for (JsonElement row : server.list("inventory")) {
            if (row.getAsJsonObject().get("sku").getAsString().equals(sku)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static void save(Activity detail) {
        // The click is followed by settle, so either the validation dialog or the server write has
        // happened before the test reads it.
        detail.findViewById(R.id.button_inventory_edit_save).performClick();
        settle();
    }

    /** Ends the started screen as the user leaves it and hands its result to the screen that started it. */
    private static void returnFrom(Activity started, Activity caller, Intent startIntent) {
        // Settling first lets the started screen set its result. receiveResult then delivers that
        // code and intent to the caller's onActivityResult.
        settle();
        Shadows.shadowOf(caller).receiveResult(startIntent, Shadows.shadowOf(started).getResultCode(),
                Shadows.shadowOf(started).getResultIntent());
        settle();
    }

    @Test
    public void saveRefusesAZeroPriceThenStoresTheEditAndTheListShowsIt() {
        InventoryActivity list = InventoryListTest.openInventory().get();
        InventoryDetailActivity detail = openDetail(list, 1);
        // Kept because returnFrom needs the intent the list used to start the detail.
        Intent detailIntent = detail.getIntent();
        ((EditText) detail.findViewById(R.id.editprice)).setText("0");
        // A zero price is refused in the app: the dialog shows em_price_invalid, and no edit
        // request reaches the server.
        save(detail);
        assertEquals(detail.getString(R.string.em_price_invalid), dialogMessage());
        assertEquals(0, served(EDIT));

        ((EditText) detail.findViewById(R.id.editprice)).setText("1980");
        ((EditText) detail.findViewById(R.id.addNumberEditText)).setText("2");
        // After typing 2, the stored addNumber is 5, so what is stored is not simply the typed
        // count.
        save(detail);
        assertEquals(1980, stored("GM-0002").get("price").getAsInt());
        assertEquals(5, stored("GM-0002").get("addNumber").getAsInt());
        // 2001 is the result code a successful save sets. The list test feeds the same code to the
        // list's onActivityResult.
        assertEquals(2001, Shadows.shadowOf(detail).getResultCode());
        // Once the result reaches the list, row 1 shows the new price, which proves the list took
        // the edited row from the result.
        returnFrom(detail, list, detailIntent);
        ListView rows = InventoryListTest.rows(list);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("¥1,980(送料: ¥0)", ((TextView) row.findViewById(R.id.priceView)).getText().toString());
    }

    @Test
    public void blankOrWholePointRateIsSavedWithoutAnAdjustment() {
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 1);
        ((EditText) detail.findViewById(R.id.pointPercentage)).setText("");
        save(detail);
        // A blank point rate saves without any question: the next dialog is the inventory_saved
        // message.
        assertEquals(detail.getString(R.string.inventory_saved), dialogMessage());
        ((EditText) detail.findViewById(R.id.pointPercentage)).setText("10");
        save(detail);
        assertEquals(detail.getString(R.string.inventory_saved), dialogMessage());
        // A whole-number rate is stored as typed, as the string "10".
        assertEquals("10", stored("GM-0002").get("point_percentage").getAsString());
    }

    @Test
    public void addStockNeedsOneUnitAndSendsTheDelivery() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // Here the list is reached through Home's product-actions dialog (item 1) for B0GM000002,
        // so row 0 of that list is the GM-0002 row that is checked below.
        home.createAddShipmentDialog(new Gson().fromJson(
                "{\"code\":\"B0GM000002\",\"isAlreadySkuExist\":true,\"isAlreadyDefaultSkuExist\":true}", Product.class), false);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        InventoryActivity list = Robolectric.buildActivity(InventoryActivity.class, nextStarted(home)).setup().get();
        settle();
        InventoryDetailActivity detail = openDetail(list, 0);

        // Saving with the add count as it was loaded is refused with em_stock_below_minimum.
        save(detail);
        assertEquals(detail.getString(R.string.em_stock_below_minimum), dialogMessage());
        ((EditText) detail.findViewById(R.id.addNumberEditText)).setText("2");
        save(detail);
        // Exactly one delivery request was made, so the refused first save sent none.
        assertEquals(1, served("inventoryService/reg_makeInventories"));
        assertEquals(5, stored("GM-0002").get("addNumber").getAsInt());
    }

    /** The trace-mode spinner's position of the custom mode. */
    static int customTraceMode() {
        // Walks the easy trace modes by order until one reports isCustom. The loop has no other
        // exit, so it assumes a custom mode exists.
        int custom = 0;
        while (!new SettingService().getEasyTraceModeByOrder(custom).isCustom()) {
            custom++;
        }
        return custom;
    }

    @Test
    public void presetPickedWhileAValueIsOpenIsTheModeReturned() {
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 1);
        ((Spinner) detail.findViewById(R.id.tracemode)).setSelection(customTraceMode());
        // Choosing the custom position on the tracemode spinner makes the detail start
        // CustomTraceModeActivity.
        settle();
        CustomTraceModeActivity modes = Robolectric.buildActivity(CustomTraceModeActivity.class, nextStarted(detail)).setup().get();
        settle();
        ((Spinner) modes.findViewById(R.id.isDefaultSpinner)).setSelection(CustomMode.IsDefault.PRICE_UP.ordinal());
        // The PRICE_UP preset is picked first, and after that a value is typed and a basic state
        // is chosen.
        settle();
        ((EditText) modes.findViewById(R.id.valueEditText)).setText("10");
        ((Spinner) modes.findViewById(R.id.basicStateSpinner)).setSelection(CustomMode.BasicState.FBA_CONDITION.ordinal());
        settle();
        // Confirm and then back leave the result intent on the mode screen.
        modes.findViewById(R.id.btn_confirm).performClick();
        modes.onBackPressed();
        // parseCustomMode reads the mode back from the result intent. Its condition and exhibit
        // mode are expected to be BETTER and ALL.
        CustomMode returned = CustomTraceModeActivity.Companion.parseCustomMode(Shadows.shadowOf(modes).getResultIntent());
        assertEquals(CustomMode.Condition.BETTER, returned.getCondition());
        assertEquals(CustomMode.ExhibitMode.ALL, returned.getExhibitMode());
    }

    @Test
    public void customTraceModeChosenIsSavedAndLoadedAgain() {
        InventoryActivity list = InventoryListTest.openInventory().get();
        InventoryDetailActivity detail = openDetail(list, 1);
        ((Spinner) detail.findViewById(R.id.tracemode)).setSelection(customTraceMode());
        settle();
        Intent started = nextStarted(detail);
        // Only the intent is checked here. The screen is then built from that same intent.
        assertEquals(CustomTraceModeActivity.class.getName(), started.getComponent().getClassName());

        CustomTraceModeActivity modes = Robolectric.buildActivity(CustomTraceModeActivity.class, started).setup().get();
        ((Spinner) modes.findViewById(R.id.rivalSpinner)).setSelection(CustomMode.Rival.CART.ordinal());
        settle();
        // Back sets the result carrying the CART rival, and returnFrom hands it to the detail
        // before save.
        modes.onBackPressed();
        returnFrom(modes, detail, started);
        save(detail);
        // The row stores the mode as the string "custom".
        assertEquals("custom", stored("GM-0002").get("easytracemode").getAsString());

        InventoryDetailActivity reopened = openDetail(list, 1);
        // Reopening row 1 loads the saved row. The included edit view's private customMode field
        // shows the rival came back as CART.
        CustomMode loaded = ReflectionHelpers.getField(reopened.findViewById(R.id.includeInventoryEditView), "customMode");
        assertEquals(CustomMode.Rival.CART, loaded.getRival());
    }

    @Test
    public void memoWrittenOnItsScreenIsSavedWithTheForm() {
        InventoryDetailActivity detail = openDetail(InventoryListTest.openInventory().get(), 1);
        // Tapping the memo field starts the memo screen instead of editing in place.
        detail.findViewById(R.id.memo).performClick();
        Intent started = nextStarted(detail);
        InventoryDetailMemoActivity memo = Robolectric.buildActivity(InventoryDetailMemoActivity.class, started).setup().get();
        ((EditText) memo.findViewById(R.id.inventoryMemoEditText)).setText("box 2");
        // The home (up) menu item leaves the memo screen with its text as the result.
        Shadows.shadowOf(memo).clickMenuItem(android.R.id.home);
        returnFrom(memo, detail, started);
        // The detail shows the returned memo before any save. The save then sends it with the rest
        // of the form.
        assertEquals("box 2", text(detail, R.id.memo));
        save(detail);
        assertEquals("box 2", stored("GM-0002").get("memo").getAsString());
    }

    /** The server's rule of user 1 for this sku and slot, or null. */
    private static JsonObject rule(String sku, String index) {
        // Matches both sku and rule_index as strings and returns the first rule that matches.
        for (JsonElement element : server.list("productRules")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("sku").getAsString().equals(sku) && rule.get("rule_index").getAsString().equals(index)) {
                return rule;
            }
        }
        return null;
    }

    @Test
    public void noticeRuleChecksTheSellerCountThenFiresAndStops() {
        InventoryActivity list = InventoryListTest.openInventory().get();
        InventoryDetailActivity detail = openDetail(list, 0);
        // The notice-rule menu item starts InventoryNoticeRuleActivity for this row.
        Shadows.shadowOf(detail).clickMenuItem(R.id.menu_notice_rule);
        Intent started = nextStarted(detail);
        InventoryNoticeRuleActivity rules = Robolectric.buildActivity(InventoryNoticeRuleActivity.class, started).setup().get();
        settle();

        // Slot 3: notify when 5 sellers or fewer offer it new.
        ((Spinner) rules.findViewById(R.id.spinner3)).setSelection(ProductNoticeRule.ProductNoticeType.NUMBER_OF_RIVAL_UNDER.ordinal());
        settle();
        // "21" is refused with invalid_input_type, and no rule request is sent. "5" is then stored
        // for slot 3.
        confirmRuleValue(rules, "21");
        assertEquals(rules.getString(R.string.invalid_input_type), dialogMessage());
        assertEquals(0, served("pushNoticeService/reg_setProductRule"));
        confirmRuleValue(rules, "5");
        assertEquals("5", rule("BK-0001", "3").get("value").getAsString());

        // The listing has 2 new offers, so the rule fires and the notice filter lists the row.
        Shadows.shadowOf(list).clickMenuItem(R.id.search_query);
        // noticeButton lives in the list's filter panel, which the search_query menu item opens.
        list.findViewById(R.id.noticeButton).performClick();
        settle();
        ListView rows = InventoryListTest.rows(list);
        // The check passes if any listed row is BK-0001. Other rows may be listed too.
        boolean listed = false;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            listed |= ((Inventory) rows.getAdapter().getItem(i)).getSku().equals("BK-0001");
        }
        assertTrue(listed);

        // "None" on slot 1 stops its rule; leaving hands the row back to the detail.
        ((Spinner) rules.findViewById(R.id.spinner1)).setSelection(ProductNoticeRule.ProductNoticeType.NONE.ordinal());
        settle();
        // The rule in slot 1 stays on the server with status "stop" rather than being removed.
        assertEquals("stop", rule("BK-0001", "1").get("status").getAsString());
        Shadows.shadowOf(rules).clickMenuItem(android.R.id.home);
        // Leaving through up sets RESULT_OK, the result the detail receives.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(rules).getResultCode());
    }
}
