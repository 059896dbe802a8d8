/*
 * Shows a month calendar of purchases with a monthly summary, passing user actions to a
 * CalendarPresenter and drawing what the presenter sends back. onCreate builds the presenter,
 * onViewCreated wires the calendar's date and month listeners and its dot decorator, and onResume
 * asks the presenter to reload. The presenter answers through showMonthSummary, which marks
 * purchase days and fills the summary labels, and through showItemsList, which opens a dialog for
 * one day. When that dialog returns a purchase date, onActivityResult reloads that date's month.
 * presenter, calendarView and calendarDecorator are set during creation and must exist before any
 * callback uses them.
 */
package app.calendar;

import app.barcodescan.BaseFragment;
import app.service.InventoryService;
import app.shipment.dialog.PurchasedItemsDialog;
import app.util2.FragmentRetrofitKt;
import app.util2.IntFormatKt;
import app.util2.StringKt;

import view.calendar.ActivityResultListener;
import presenter.calendar.CalendarPresenter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import presenter.calendar.CalendarLoaderPresenter;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasedItemsForDay;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasingSummary;

public final class CalendarFragment extends BaseFragment implements ActivityResultListener, View.OnTouchListener {

    /**
     * Single shared factory; its newInstance builds the fragment with no arguments, so no state is
     * passed in through the fragment's arguments.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Created in onViewCreated and added to calendarView there; showMonthSummary later swaps its
     * date set, so this same instance must stay attached to the calendar.
     */
    private HighlightDecorator calendarDecorator;

    private CalendarPresenter presenter;

    private MaterialCalendarView calendarView;

    /**
     * Emptied by clearViews when the view is destroyed, so no cached views outlive their layout.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touches on the calendar view are consumed by returning true, so nothing after this
        // listener handles them; any other non-null view gets a performClick and the touch is
        // reported as unhandled.
        if (v != null && v.getId() == R.id.calendarView) {
            return true;
        }
        if (v != null) {
            v.performClick();
        }
        return false;
    }

    /**
     * Puts a dot under each calendar day found in its current date collection; setDates replaces
     * the collection, and the collection is read again on every shouldDecorate call.
     */
    public final static class HighlightDecorator implements DayViewDecorator {

        private final int highlightColor;
        /**
         * Null until setDates runs; while it is null no day is decorated.
         */
        private Collection<LocalDate> highlightedDates;

        public HighlightDecorator(int highlightColor) {
            this.highlightColor = highlightColor;
        }

        public final void setDates(Collection<LocalDate> dates) {
            this.highlightedDates = dates;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            if (day == null) {
                return false;
            }
            Collection<LocalDate> datesNullable = this.highlightedDates;
            LocalDate date = null;
            if (datesNullable != null) {
                // Linear scan that matches on year, month and day; months are compared as 1-based
                // numbers, the same numbering DateConverter assumes. A null day, or a day with no
                // match, is not decorated.
                for (Object obj : datesNullable) {
                    LocalDate it = (LocalDate) obj;
                    if (it.getDayOfMonth() == day.getDay() && it.getMonthValue() == day.getMonth() && it.getYear() == day.getYear()) {
                        date = (LocalDate) obj;
                        break;
                    }
                }
            }
            return date != null;
        }

        @Override
        public void decorate(DayViewFacade view) {
            if (view != null) {
                // Dot of radius 5 drawn in the highlight colour.
                view.addSpan(new DotSpan(5f, this.highlightColor));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment itself is the presenter's view, and the InventoryService it talks to is
        // obtained through getService.
        presenter = new CalendarLoaderPresenter(this, (InventoryService)
                FragmentRetrofitKt.getService(this, InventoryService.class, null, 2, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(2131558506, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The decorator must be built before addDecorator below, which attaches it to the
        // calendar.
        calendarDecorator = new HighlightDecorator(requireContext().getColor(2131099749));
        View itemView = view.findViewById(R.id.calendarView);
        Intrinsics.checkNotNullExpressionValue(itemView, "view.findViewById(R.id.calendarView)");
        calendarView = (MaterialCalendarView) itemView;
        HighlightDecorator decorator;
        MaterialCalendarView itemView2 = calendarView;
        if (itemView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
            itemView2 = null;
        }
        // Selecting a day goes to the presenter's selectDate, and paging to another month goes to
        // its loadMonth.
        itemView2.setOnDateChangedListener((widget, date, selected) -> onDateChanged(widget, date, selected));
        itemView2.setOnMonthChangedListener((widget, date) -> onMonthChanged(widget, date));
        decorator = calendarDecorator;
        if (decorator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarDecorator");
            decorator = null;
        }
        itemView2.addDecorator(decorator);
        // Replaces the calendar's default month heading with formatDayTitle.
        itemView2.setTitleFormatter((day2) -> formatDayTitle(day2));
    }

    private void onDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        CalendarPresenter calendarPresenter = presenter;
        if (calendarPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            calendarPresenter = null;
        }
        // The widget's day is converted to a LocalDate before it reaches the presenter.
        calendarPresenter.selectDate(DateConverter.toLocalDate(date));
    }

    private void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        CalendarPresenter calendarPresenter = presenter;
        if (calendarPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            calendarPresenter = null;
        }
        // YearMonth.of rejects months outside 1 to 12, so this relies on the calendar reporting
        // 1-based months.
        YearMonth month = YearMonth.of(date.getYear(), date.getMonth());
        calendarPresenter.loadMonth(month);
    }

    private static final CharSequence formatDayTitle(CalendarDay day) {
        // Four-digit year followed by 年, then the unpadded month followed by 月; a new formatter is
        // built for each title.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy年M月");
        Intrinsics.checkNotNullExpressionValue(day, "day");
        return formatter.format(DateConverter.toLocalDate(day));
    }

    @Override
    public void onResume() {
        super.onResume();
        CalendarPresenter calendarPresenter = presenter;
        if (calendarPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            calendarPresenter = null;
        }
        // Runs every time the fragment resumes, so data changed while it was hidden is fetched
        // again.
        calendarPresenter.reload();
    }

    @Override
    public void showMonthSummary(YearMonth month, PurchasingSummary summary, List<LocalDate> days) {
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(days, "days");
        HighlightDecorator decorator = calendarDecorator;
        if (decorator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarDecorator");
            decorator = null;
        }
        // days is kept by reference, and invalidateDecorators makes the calendar re-run
        // shouldDecorate so the dots match the new list.
        decorator.setDates((Collection<LocalDate>) days);
        MaterialCalendarView materialCalendarView = calendarView;
        if (materialCalendarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
            materialCalendarView = null;
        }
        materialCalendarView.invalidateDecorators();
        // If the view is already gone the labels are skipped, though the decorator has still been
        // updated.
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.monthSummaryMonth)).setText("月間サマリー");

            // Each figure falls back to 0 when summary or that field is null, is grouped by
            // formatThousands or formatThousandsInt, and is then placed into a string resource
            // through formatString.
            Long cost = summary != null ? summary.getCost() : null;
            String costText = IntFormatKt.formatThousands(cost != null ? cost.longValue() : 0L);
            TextView monthSummaryCost = (TextView) view.findViewById(R.id.monthSummaryCost);
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            monthSummaryCost.setText(StringKt.formatString(costText, requireContext, 2131820880));

            Long price = summary != null ? summary.getPrice() : null;
            String priceText = IntFormatKt.formatThousands(price != null ? price.longValue() : 0L);
            TextView monthSummaryPrice = (TextView) view.findViewById(R.id.monthSummaryPrice);
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            monthSummaryPrice.setText(StringKt.formatString(priceText, requireContext2, 2131820880));

            Integer purchaseCount = summary != null ? summary.getTotalNumber() : null;
            String totalNumber = IntFormatKt.formatThousandsInt(purchaseCount != null ? purchaseCount.intValue() : 0);
            TextView purchaseCountView = (TextView) view.findViewById(R.id.totalNumber);
            Context requireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            purchaseCountView.setText(StringKt.formatString(totalNumber, requireContext3, 2131820878));

            Integer dayCount = summary != null ? summary.getDayCount() : null;
            String dayCountText = IntFormatKt.formatThousandsInt(dayCount != null ? dayCount.intValue() : 0);
            TextView dayCountView = (TextView) view.findViewById(R.id.dayCount);
            Context requireContext4 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
            dayCountView.setText(StringKt.formatString(dayCountText, requireContext4, 2131820876));

            Long profit = summary != null ? summary.getProfit() : null;
            String profitText = IntFormatKt.formatThousands(profit != null ? profit.longValue() : 0L);
            TextView profitView = (TextView) view.findViewById(R.id.profit);
            Context requireContext5 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
            profitView.setText(StringKt.formatString(profitText, requireContext5, 2131820880));

            Number profitability = summary != null ? summary.getProfitability() : null;
            // Profitability is not grouped: its toString goes in unchanged, so an Integer prints
            // as a whole number and a decimal type keeps its fraction.
            String profitabilityText = (profitability != null ? profitability : Integer.valueOf(0)).toString();
            TextView profitabilityView = (TextView) view.findViewById(R.id.profitratio);
            Context requireContext6 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
            profitabilityView.setText(StringKt.formatString(profitabilityText, requireContext6, 2131820879));

            Integer unitCost = summary != null ? summary.getAverageCost() : null;
            String unitCostText = IntFormatKt.formatThousandsInt(unitCost != null ? unitCost.intValue() : 0);
            TextView unitCostView = (TextView) view.findViewById(R.id.unitCost);
            Context requireContext7 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext7, "requireContext()");
            unitCostView.setText(StringKt.formatString(unitCostText, requireContext7, 2131820881));
        }
    }

    @Override
    public void showItemsList(LocalDate date, PurchasedItemsForDay purchasedItems) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(purchasedItems, "purchasedItems");
        PurchasedItemsDialog dialog = PurchasedItemsDialog.Companion.newInstance(date, purchasedItems);
        // Request code 20 ties the dialog's result to the check in onActivityResult.
        dialog.setTargetFragment(this, 20);
        dialog.showDialog(getParentFragmentManager(), "items_list");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing cached views here keeps them from holding the destroyed layout.
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CalendarPresenter calendarPresenter;
        // Only result 2001 for request 20 is handled; data must then be non-null and its
        // purchase_date extra must be an ISO yyyy-MM-dd date, or checking or parsing throws.
        if (requestCode == 20 && resultCode == 2001) {
            Intrinsics.checkNotNull(data);
            LocalDate date = LocalDate.parse(data.getStringExtra("purchase_date"));
            calendarPresenter = presenter;
            if (calendarPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                calendarPresenter = null;
            }
            // The whole month holding that date is reloaded, so both the dots and the summary pick
            // up the change.
            YearMonth month = YearMonth.from(date);
            Intrinsics.checkNotNullExpressionValue(month, "from(date)");
            calendarPresenter.loadMonth(month);
        }
        // Passed on in every case, so the superclass still receives all results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final CalendarFragment newInstance() {
            return new CalendarFragment();
        }
    }
}
