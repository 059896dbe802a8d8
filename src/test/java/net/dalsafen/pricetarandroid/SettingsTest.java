/*
 * Drives the settings hub and its setting screens. openHub builds Home, discards what Home started
 * on its own, taps the gear item and builds the hub from the intent that tap started; openSetting
 * then taps a hub row by its label and builds the screen that row started. pickRow taps a row of a
 * one-choice list and checks both the check marks and that the stored value changed, with a
 * supplier reading the setting before and after. Other tests check what reaches the test server's
 * user record, such as the price track default, push notice flags and notice rules.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.LoginActivity;
import net.dalsafen.pricetarandroid.activities.UserActivity;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule.ProductNoticeType;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.enum_.Condition;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.function.Supplier;

/** Settings jobs: the settings hub from Home's gear and each setting screen. */
public class SettingsTest extends AppTestBase {

    @Before
    public void storedUser() {
        storeUser(1, "demo-token-1");
    }

    static UserActivity openHub() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // Each call takes one started intent off the queue, so the empty loop drains them all and
        // the next intent read is the hub's.
        while (nextStarted(home) != null) {
            // what Home itself opened (the login, with a stale token)
        }
        Shadows.shadowOf(home).clickMenuItem(R.id.action_user);
        UserActivity hub = Robolectric.buildActivity(UserActivity.class, nextStarted(home)).setup().get();
        settle();
        return hub;
    }

    /** Taps the hub's row of that label. */
    static void tapMenu(UserActivity hub, int label) {
        ListView menu = hub.findViewById(R.id.userMenuListView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // A row matches when its rendered text contains the label, so the first row whose text
            // includes it is the one tapped.
            if (ScanTest.shown(menu.getAdapter().getView(i, null, menu)).contains(hub.getString(label))) {
                // Fresh row views are built for the click, so the list needn't be laid out.
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                settle();
                return;
            }
        }
        // A label with no row fails the test at once instead of silently opening nothing.
        throw new AssertionError("no row " + hub.getString(label));
    }

    static <T extends Activity> T openSetting(int label, Class<T> screen) {
        UserActivity hub = openHub();
        tapMenu(hub, label);
        T opened = Robolectric.buildActivity(screen, nextStarted(hub)).setup().get();
        settle();
        return opened;
    }

    /** Taps a row of a one-choice setting: the check moves there and the stored setting changes. */
    static void pickRow(Activity screen, int row, Supplier<Object> stored) {
        // The picked row must differ from the current choice, or the stored value can't change and
        // the final assertion fails.
        Object before = stored.get();
        ListView rows = screen.findViewById(R.id.listView);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        settle();
        // The list is looked up again after the click so the check marks are read from the current
        // screen.
        rows = screen.findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            int check = rows.getAdapter().getView(i, null, rows).findViewById(R.id.selectImageView).getVisibility();
            // Only the picked row shows its check; every other row's is INVISIBLE, not GONE.
            assertEquals("row " + i, i == row ? View.VISIBLE : View.INVISIBLE, check);
        }
        assertNotEquals(before, stored.get());
    }

    @Test
    public void gearOpensTheHubWithTheServersRank() {
        UserActivity hub = openHub();
        String rank = ((TextView) hub.findViewById(R.id.userStatusText)).getText().toString();
        // The rank received from the server must be shown as digits only.
        assertTrue(rank, rank.matches("\\d+"));
    }

    @Test
    public void staleTokenIsToldThenSentToLogin() {
        storeUser(1, "stale-token");
        UserActivity hub = openHub();
        // The stale token's message is read, and dismissing that dialog must send the user to
        // login.
        dialogMessage();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        settle();
        Intent next = nextStarted(hub);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void supportRowOpensItsPage() {
        UserActivity hub = openHub();
        tapMenu(hub, R.string.user_menu_support);
        Intent page = nextStarted(hub);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The support row opens a web page rather than a screen of the app.
        assertTrue(page.getDataString(), page.getDataString().startsWith("http"));
    }

    @Test
    public void conditionRowTwoIsStored() {
        Activity screen = openSetting(R.string.user_menu_condition, net.dalsafen.pricetarandroid.activities.user.UserConditionActivity.class);
        // Row 2 maps to USED_VERY_GOOD.
        pickRow(screen, 2, () -> new SettingService().getCondition());
        assertEquals(Condition.USED_VERY_GOOD, new SettingService().getCondition());
    }

    @Test
    public void deficitStopperIsStored() {
        pickRow(openSetting(R.string.user_menu_deficit_stopper, net.dalsafen.pricetarandroid.activities.user.UserDeficitStopperActivity.class),
                2, () -> new SettingService().getDeficitStopper());
    }

    @Test
    public void exhibitModeIsStored() {
        pickRow(openSetting(R.string.user_menu_exhibit_mode, net.dalsafen.pricetarandroid.activities.user.UserExhibitModeActivity.class),
                1, () -> new SettingService().getExhibitMode());
    }

    @Test
    public void graphTypeIsStored() {
        pickRow(openSetting(R.string.user_menu_graph_type, net.dalsafen.pricetarandroid.activities.user.UserGraphType.class),
                1, () -> new SettingService().getGraphType());
    }

    @Test
    public void optionalPaymentExclusionIsStored() {
        pickRow(openSetting(R.string.user_menu_optional_payment, net.dalsafen.pricetarandroid.activities.user.UserOptionalPaymentActivity.class),
                2, () -> new SettingService().getOptionalPayment());
    }

    @Test
    public void priceTrackModeIsStoredAndMadeTheServersDefault() {
        Activity screen = openSetting(R.string.user_menu_price_track_mode, net.dalsafen.pricetarandroid.activities.user.UserPriceTrackModeActivity.class);
        // The mode's name is compared before and after; picking row 1 also sets the server's
        // default trace mode to "maxCheap".
        pickRow(screen, 1, () -> new SettingService().getPriceTrackMode().getTracemodeName());
        assertEquals("maxCheap", server.findUser("id", "1").get("defaultTraceMode").getAsString());
    }

    @Test
    public void inventoryNoticeIsTurnedOff() {
        Activity screen = openSetting(R.string.user_menu_push_notice, net.dalsafen.pricetarandroid.activities.user.UserPushNoticeDetailSettingActivity.class);
        // The progress indicator being hidden before and after the tap shows that both the load
        // and the save finished.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        ListView rows = screen.findViewById(R.id.listView);
        // The row is chosen by the enum ordinal, which assumes the rows follow PushNoticeType's
        // order.
        int inventory = net.dalsafen.pricetarandroid.model.enum_.PushNoticeType.INVENTORY.ordinal();
        rows.performItemClick(rows.getAdapter().getView(inventory, null, rows), inventory, inventory);
        settle();
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        rows = screen.findViewById(R.id.listView);
        assertEquals(View.INVISIBLE, rows.getAdapter().getView(inventory, null, rows).findViewById(R.id.selectImageView).getVisibility());
        // Turning the row off clears its check and stores false for inventory in the server's
        // pushNotice.
        assertTrue(!server.findUser("id", "1").getAsJsonObject("pushNotice").get("inventory").getAsBoolean());
    }

    /** The user's default rule at that index (81-85), as the server keeps it. */
    static com.google.gson.JsonObject rule(String index) {
        // Scans the user's noticeRules for a rule_index string equal to the given one and returns
        // null when none matches.
        for (com.google.gson.JsonElement rule : server.findUser("id", "1").getAsJsonArray("noticeRules")) {
            if (rule.getAsJsonObject().get("rule_index").getAsString().equals(index)) {
                return rule.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void defaultRulesShowTheStoredOneAndEachPickIsSent() {
        Activity screen = openSetting(R.string.user_menu_notice_rule, net.dalsafen.pricetarandroid.activities.user.UserNoticeRuleActivity.class);
        android.widget.Spinner first = screen.findViewById(R.id.spinner1);
        // Spinner positions follow ProductNoticeType ordinals, and the first spinner starts on the
        // stored LOWEST_PRICE_UNDER.
        assertEquals(ProductNoticeType.LOWEST_PRICE_UNDER.ordinal(), first.getSelectedItemPosition());

        android.widget.Spinner second = screen.findViewById(R.id.spinner2);
        second.setSelection(ProductNoticeType.STOPPER.ordinal());
        settle();
        // A stopper pick is sent at once and marks rule 82 active.
        assertEquals("active", rule("82").get("status").getAsString());
        second.setSelection(ProductNoticeType.NUMBER_OF_RIVAL_OVER.ordinal());
        settle();
        // A rival-count rule needs a value: 21 is refused with the invalid-input message, while 5
        // is stored together with the server type "number_of_exhibit".
        confirmRuleValue(screen, "21");
        assertEquals(screen.getString(R.string.invalid_input_type), dialogMessage());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        confirmRuleValue(screen, "5");
        assertEquals("5", rule("82").get("value").getAsString());
        assertEquals("number_of_exhibit", rule("82").get("type").getAsString());
    }
}
