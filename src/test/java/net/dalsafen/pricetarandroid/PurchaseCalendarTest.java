/*
 * Drives the purchases calendar through its screens against the test server's "purchases" list.
 * Setup seeds three records in the current Tokyo month, and openCalendar reaches the calendar by
 * opening the watch list and paging to tab 1. The tests then read the month's cost total and dot
 * decorator, or tap a day cell, a row in that day's dialog and a confirmation button in turn. Each
 * helper ends with settle() so the next step sees the screen and server after pending work has
 * run.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import net.dalsafen.pricetarandroid.activities.WatchedAndPurchasedProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;

/** Purchase-record jobs: the purchases calendar (tab 1 of Home's "wishlist") and a day's records. */
public class PurchaseCalendarTest extends AppTestBase {
    /** Today where the user and the server are (Tokyo). */
    static final LocalDate TODAY = LocalDate.now(java.time.ZoneId.of("Asia/Tokyo"));
    /**
     * Endpoint path whose request count, read through served(), shows when the month has been
     * loaded again.
     */
    static final String MONTH = "inventoryService/reg_getPurchaseProductListBySpecifiedMonth";

    @Before
    public void storedUserAndRecords() {
        storeUser(1, "demo-token-1");
        // Emptying the list first leaves exactly the three records below, which the counts of 3
        // and 2 in the delete test depend on.
        server.list("purchases").asList().clear();
        // Two records fall on day 2 and one on day 5, so exactly two days get dots; cost × number
        // gives 800×1 + 500×2 + 1200×1 = 3,000 for the month.
        purchase(11, 1, TODAY.withDayOfMonth(2), 2000, 800, 1);
        purchase(12, 2, TODAY.withDayOfMonth(2), 1500, 500, 2);
        purchase(13, 3, TODAY.withDayOfMonth(5), 3000, 1200, 1);
    }

    /** A listed purchase record of the volume's product, made on the day. */
    static void purchase(int id, int volume, LocalDate day, int price, int cost, int number) {
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("userId", 1);
        // The volume is zero-padded to six digits, e.g. volume 1 gives "B0NK000001".
        record.addProperty("code", String.format("B0NK%06d", volume));
        record.addProperty("title", "ねこの日常 第" + volume + "巻");
        record.addProperty("sku", "NK-" + volume);
        record.addProperty("price", price);
        record.addProperty("cost", cost);
        record.addProperty("number", number);
        record.addProperty("status", "exhibit");
        record.addProperty("created", day + " 10:00:00");
        server.list("purchases").add(record);
    }

    static WatchedAndPurchasedProductsActivity openCalendar() {
        WatchedAndPurchasedProductsActivity watchList = ProductTest.openWatchList();
        ((ViewPager2) watchList.findViewById(R.id.pager)).setCurrentItem(1, false);
        settle();
        return watchList;
    }

    @Test
    public void monthShowsTheCostSumAndDotsTheDaysWithRecords() {
        WatchedAndPurchasedProductsActivity calendar = openCalendar();
        // 800 + 500 × 2 + 1,200
        String cost = ((TextView) calendar.findViewById(R.id.monthSummaryCost)).getText().toString();
        assertTrue(cost, cost.contains("3,000"));
        MaterialCalendarView view = calendar.findViewById(R.id.calendarView);
        // The calendar keeps its decorators in a private field; the test takes the first one as
        // the dot for days with records.
        List<DayViewDecorator> decorators = ReflectionHelpers.getField(view, "decorators");
        int dots = 0;
        // Asks the decorator about every day of this month and counts the yes answers; only days 2
        // and 5 should give one.
        for (int day = 1; day <= TODAY.lengthOfMonth(); day++) {
            dots += decorators.get(0).shouldDecorate(calendarDay(day)) ? 1 : 0;
        }
        assertEquals(2, dots);
    }

    @Test
    public void dayDialogDeletesTheConfirmedRecordOnly() {
        WatchedAndPurchasedProductsActivity calendar = openCalendar();
        tapDay(calendar.findViewById(R.id.calendarView), 2);
        DialogFragment day = (DialogFragment) calendar.getSupportFragmentManager().findFragmentByTag("items_list");
        RecyclerView rows = day.getDialog().findViewById(R.id.purchasedItemsList);
        assertEquals(3, rows.getAdapter().getItemCount());

        tapRow(rows, 1);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(3, server.list("purchases").size());

        tapRow(rows, 1);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, server.list("purchases").size());

        // Closing after a delete reloads the month.
        long loads = served(MONTH);
        day.getDialog().findViewById(R.id.closeButton).performClick();
        settle();
        assertEquals(loads + 1, served(MONTH));
    }

    /** Touches the day's cell as a finger would: Sunday-first columns under the title and weekday rows. */
    static void tapDay(MaterialCalendarView view, int day) {
        // The row math below splits the height into eight bands, which fits only a calendar taller
        // than it is wide.
        assertTrue(view.getHeight() > view.getWidth());
        // DayOfWeek runs from Monday 1 to Sunday 7, and % 7 turns Sunday into 0 so the first
        // column is Sunday; e.g. a month starting on Wednesday (3) puts day 2 at cell 3 + 2 - 1 =
        // 4, column 4 of row 0.
        int cell = TODAY.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day - 1;
        float x = view.getWidth() / 7f * (cell % 7 + 0.5f);
        // The top two eighths hold the title and weekday names, and the + 0.5 aims at the middle
        // of a row; row 0 is hit at 2.5/8 of the height.
        float y = view.getHeight() / 8f * (cell / 7 + 2.5f);
        long now = SystemClock.uptimeMillis();
        // Down and up at one point and one time make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static CalendarDay calendarDay(int day) {
        // The calendar library uses threeten backport dates, so the java.time values are rebuilt
        // field by field.
        return CalendarDay.from(org.threeten.bp.LocalDate.of(TODAY.getYear(), TODAY.getMonthValue(), day));
    }

    @SuppressWarnings("unchecked")
    static void tapRow(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        // A holder is created and bound for the position by hand, so the click listener the
        // adapter sets on binding exists even when the list has no laid-out children.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        settle();
    }

    static void confirm(int button) {
        // The latest dialog is the confirmation the row tap opened; casting to the appcompat
        // AlertDialog gives access to its buttons.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        settle();
    }
}
