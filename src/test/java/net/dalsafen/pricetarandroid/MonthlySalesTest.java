/*
 * Drives Home's monthly sales page under Robolectric against the test server's lists. An order
 * seeded for March must show in March's rows. March's expenses row must open the expenses form,
 * and the form's edits and repeat flag must reach the server and come back as Home's expenses
 * figure. openMarch builds Home, turns the pager to index 1 and picks March in the month spinner.
 * openExpenses then taps the expenses row, checks the year and month extras, stops Home and builds
 * the form from the started intent, so a test can later bring the same Home back.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

import net.dalsafen.pricetarandroid.activities.ExpensesInputActivity;
import net.dalsafen.pricetarandroid.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home page 2 (monthly sales) and the expenses form it opens. */
public class MonthlySalesTest extends AppTestBase {
    /** The latest March up to now (Asia/Tokyo), so the picker lists it. */
    private static final int MARCH_YEAR;

    static {
        LocalDate now = LocalDate.now(ZoneId.of("Asia/Tokyo"));
        // Example: a run in February has month 2, below 3, so the previous year's March is used;
        // from March on, the current year's is used.
        MARCH_YEAR = now.getMonthValue() >= 3 ? now.getYear() : now.getYear() - 1;
    }

    /**
     * Set by openMarch and kept so a test can pause, stop, restart and resume the same Home around
     * the expenses form.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void storedUser() {
        storeUser(1, "demo-token-1");
    }

    /** Home, page 2, March picked. */
    private HomeActivity openMarch() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        HomeActivity activity = home.get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        settle();
        Spinner picker = activity.findViewById(R.id.monthSpinner);
        String march = MARCH_YEAR + "年3月";
        // The wanted label is the year followed by 年3月. The loop keeps the last matching position,
        // and index stays -1 when none matches, so the assertion below fails.
        int index = -1;
        for (int i = 0; i < picker.getCount(); i++) {
            if (march.equals(picker.getItemAtPosition(i))) {
                index = i;
            }
        }
        assertTrue(index >= 0);
        picker.setSelection(index);
        settle();
        return activity;
    }

    private static String row(HomeActivity activity, String key) {
        // Rows are told apart by their tag, such as sumPrice, profit, count or expenses, under the
        // rows container; the value text inside the tagged row is returned.
        View row = activity.findViewById(R.id.monthlySalesRows).findViewWithTag(key);
        return ((TextView) row.findViewById(R.id.monthlySalesRowValue)).getText().toString();
    }

    @Test
    public void marchShowsItsSalesAndProfit() {
        JsonObject order = new JsonObject();
        order.addProperty("userId", 1);
        order.addProperty("date", MARCH_YEAR + "-03-15 10:00:00");
        order.addProperty("status", "confirmed");
        order.addProperty("genre", "BOOK");
        order.addProperty("number", 1);
        order.addProperty("price", 1200);
        order.addProperty("cost", 500);
        order.addProperty("profit", 400);
        server.list("orders").add(order);

        HomeActivity activity = openMarch();
        // Amounts are shown with a thousands separator and the 円 suffix, counts with 件.
        assertEquals("1,200円", row(activity, "sumPrice"));
        // The profit row shows the order's stored profit of 400, not price minus cost, 1,200 - 500
        // = 700.
        assertEquals("400円", row(activity, "profit"));
        assertEquals("1件", row(activity, "count"));
    }

    /** Types into a row's field, then touches the screen, which takes the focus away as a user's tap does. */
    private static void type(ExpensesInputActivity form, View row, String text) {
        EditText field = row.findViewById(R.id.value);
        field.requestFocus();
        // Robolectric's activity reports the focused view only as told.
        Shadows.shadowOf(form).setCurrentFocus(field);
        field.setText(text);
        // A single ACTION_DOWN at (0, 0) is sent with no ACTION_UP, and both of its timestamps are
        // the current uptime.
        long now = SystemClock.uptimeMillis();
        form.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** March's expenses row opens the expenses form, with Home stopped behind it. */
    private ExpensesInputActivity openExpenses(HomeActivity activity) {
        activity.findViewById(R.id.monthlySalesRows).findViewWithTag("expenses").performClick();
        Intent intent = nextStarted(activity);
        // getIntExtra falls back to 0, so a missing extra fails these checks.
        assertEquals(MARCH_YEAR, intent.getIntExtra("query_year", 0));
        assertEquals(3, intent.getIntExtra("query_month", 0));
        // Home is paused and stopped as it would be behind the started form, so the later restart
        // and resume follow the order of a real return.
        home.pause().stop();

        ExpensesInputActivity form = Robolectric.buildActivity(ExpensesInputActivity.class, intent).setup().get();
        settle();
        return form;
    }

    @Test
    public void expensesRowEditsTheMonthsExpenses() {
        HomeActivity activity = openMarch();
        ExpensesInputActivity form = openExpenses(activity);
        ViewGroup rows = form.findViewById(R.id.formContainer);
        // The form has 15 rows, and the test addresses them by position.
        assertEquals(15, rows.getChildCount());
        type(form, rows.getChildAt(0), "1000");
        type(form, rows.getChildAt(10), "200");
        type(form, rows.getChildAt(5), "");
        // An emptied field reads back as 0 once the touch has taken its focus.
        assertEquals("0", ((EditText) rows.getChildAt(5).findViewById(R.id.value)).getText().toString());
        // 1000 in row 0 and 200 in row 10 leave 800 in the last row, so row 10's amount counts
        // against row 0's.
        assertEquals("800", ((EditText) rows.getChildAt(14).findViewById(R.id.value)).getText().toString());

        // Ticking other_cost stores its repeat flag.
        rows.getChildAt(5).findViewById(R.id.formRowCheckbox).performClick();
        settle();
        // The flags are read from the value object of the first accountSettings entry.
        JsonObject flags = server.list("accountSettings").get(0).getAsJsonObject().getAsJsonObject("value");
        assertTrue(flags.get("other_cost").getAsBoolean());

        form.findViewById(R.id.btn_confirm).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.graph_success),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        form.finish();
        // Home was stopped in openExpenses, so it is restarted before it resumes. Its expenses row
        // is read only after that and must show the saved 800.
        home.restart().resume();
        settle();
        assertEquals("800円", row(activity, "expenses"));
    }

    @Test
    public void amountBeyondIntRangeIsNeitherCountedNorSent() {
        ExpensesInputActivity form = openExpenses(openMarch());
        ViewGroup rows = form.findViewById(R.id.formContainer);
        // 3,000,000,000 is above Integer.MAX_VALUE, 2,147,483,647, so the confirm click must send
        // no expenses request.
        type(form, rows.getChildAt(0), "3000000000");
        form.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(0, served("ordersService/reg_inputExpenses"));
    }
}
