/*
 * Shows one ASIN's sales performance in a bottom sheet: summary figures, a breakdown, a turnover
 * pie chart and a combined price and period chart over roughly the recent half year. The Factory
 * stores the ASIN code and a Gson JSON copy of the performance in the fragment arguments.
 * onViewCreated reads both back, throws if either is absent, and hands them to bindPerformance.
 * onCreateView must run first, because bindPerformance reads the stored rootView; the other
 * widgets come through findCachedView, whose cache onDestroyView empties. Dialog and progress
 * calls are forwarded to BlockingDialogHost helpers, with this sheet as the host.
 */
package app.barcodescan;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.checkout.BaseView;
import contract.AsinPerformanceView;
import app.norvatia.DateTimeProvider;
import app.norvatia.DefaultDateTimeProvider;
import app.shipment.dialog.BlockingDialogHost;
import app.util2.IntFormatKt;
import app.util2.NumberFormatKt;
import app.util2.PieChartKt;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.view.include.UserBlockView;

public final class AsinPerformanceSheet extends BottomSheetDialogFragment implements BlockingDialogHost<BaseView>, AsinPerformanceView {
    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);
    private DefaultDateTimeProvider dateTimeProvider = DefaultDateTimeProvider.INSTANCE;
    private View rootView;
    private View sheetContent;
    private UserBlockView userBlock;
    /**
     * Maps view ids to views already found, so each id is looked up in the hierarchy only once
     * while a view exists; onDestroyView clears it.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap();

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        /**
         * Builds a cancelable sheet whose arguments carry the ASIN code and the performance
         * serialized to JSON with Gson. Both therefore travel in the argument Bundle and are
         * parsed again in onViewCreated; null arguments fail the Kotlin null checks before
         * anything is built.
         */
        public final AsinPerformanceSheet newInstance(String asinCode, AsinPerformanceView.Performance asinPerformance) {
            Intrinsics.checkNotNullParameter(asinCode, "asinCode");
            Intrinsics.checkNotNullParameter(asinPerformance, "asinPerformance");
            AsinPerformanceSheet asinPerformanceSheet = new AsinPerformanceSheet();
            asinPerformanceSheet.setCancelable(true);
            Bundle bundle = new Bundle();
            bundle.putString("asinCode", asinCode);
            bundle.putString("asinPerformance", new Gson().toJson(asinPerformance));
            asinPerformanceSheet.setArguments(bundle);
            return asinPerformanceSheet;
        }
    }

    @Override
    public BaseView getHostView() {
        // Null unless onAttach received a context that is a BaseView.
        return this.host;
    }

    @Override
    public View getProgressView() {
        return this.sheetContent;
    }

    @Override
    public void showProgress(boolean z, String str) {
        BlockingDialogHost.BlockingDialogHostHelper.showUserBlockMessage(this, z, str);
    }

    @Override
    public void openUrl(URL url) {
        BlockingDialogHost.BlockingDialogHostHelper.openUrl(this, url);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for the id, or else searches the current fragment view and caches a
     * hit. It returns null when there is no view yet or the id is absent; misses are not cached,
     * so a later call searches again.
     */
    public View findCachedView(int i) {
        View viewById;
        Map<Integer,View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View fragmentView = getView();
        if (fragmentView == null || (viewById = fragmentView.findViewById(i)) == null) {
            return null;
        }
        map.put(Integer.valueOf(i), viewById);
        return viewById;
    }

    public void setHost(BaseView host) {
        this.host = host;
    }

    private BaseView host;

    @Override
    public void showMessageDialog(String str, boolean z, Function0<Unit> callback) {
        BlockingDialogHost.BlockingDialogHostHelper.showMessage(this, str, z, callback);
    }

    @Override
    public UserBlockView getUserBlockView() {
        return this.userBlock;
    }

    @Override
    public void showErrorDialog(int i, boolean z, Function0<Unit> callback) {
        BlockingDialogHost.BlockingDialogHostHelper.showSelection(this, i, z, callback);
    }

    @Override
    public void dismissDialog() {
        BlockingDialogHost.BlockingDialogHostHelper.dismissHost(this);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host is set only when the attaching context implements BaseView; otherwise it stays
        // null for the helper calls.
        if (context instanceof BaseView) {
            setHost((BaseView) context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.sheet_asin_performance, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026rmance, container, false)");
        // Kept so that bindPerformance can reach the layout; findCachedView relies on getView(),
        // which is set only after this method returns.
        this.rootView = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            inflate = null;
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views of the destroyed layout, so a recreated view is not given widgets
        // from the old one.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final String asinCode;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        BaseBundle arguments = getArguments();
        // Both arguments are mandatory: a missing code or performance entry throws
        // IllegalArgumentException rather than showing an empty sheet.
        if (arguments == null || (asinCode = arguments.getString("asinCode")) == null) {
            throw new IllegalArgumentException("ASIN code(asinCode) is required");
        }
        BaseBundle performanceArguments = getArguments();
        if (performanceArguments != null) {
            String string2 = performanceArguments.getString("asinPerformance");
            if (string2 != null) {
                // Parses the JSON written by Factory.newInstance back into a Performance object.
                AsinPerformanceView.Performance performance = new Gson().fromJson(string2, AsinPerformanceView.Performance.class);
                Intrinsics.checkNotNullExpressionValue(performance, "asinPerformance");
                bindPerformance(asinCode, performance);
                return;
            }
        }
        throw new IllegalArgumentException("ASIN performance data(asinPerformance) is required");
    }


    @Override
    public void bindPerformance(String asinCode, AsinPerformanceView.Performance performance) {
        Intrinsics.checkNotNullParameter(asinCode, "asinCode");
        Intrinsics.checkNotNullParameter(performance, "performance");
        // Throws UninitializedPropertyAccessException when called before onCreateView has stored
        // the layout.
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            view = null;
        }
        ((TextView) view.findViewById(R.id.asinLabel)).setText(getString(R.string.label_asin, asinCode));
        ((TextView) findCachedView(R.id.averagePriceText)).setText(getString(R.string.label_yen_format, NumberFormatKt.formatNumber$default(Double.valueOf(performance.getSummary().getAveragePrice()), 2, false, 2, (Object) null)));
        ((TextView) findCachedView(R.id.salesCountText)).setText(getString(R.string.label_count_format, NumberFormatKt.formatNumber$default(Double.valueOf(performance.getSummary().getSalesCount()), 0, false, 2, (Object) null)));
        ((TextView) findCachedView(R.id.ratioText)).setText(getString(R.string.label_ratio_format, performance.getSummary().getRatio() == null ? "-" : NumberFormatKt.formatNumber(performance.getSummary().getRatio(), 2, false)));
        ((TextView) findCachedView(R.id.totalAmountText)).setText(getString(R.string.label_yen_format, IntFormatKt.formatThousands(performance.getBreakdown().getTotalAmount())));
        ((TextView) findCachedView(R.id.unitCountText)).setText(getString(R.string.label_count_format, NumberFormatKt.formatNumber$default(Double.valueOf(performance.getBreakdown().getUnitCount()), 0, false, 2, (Object) null)));
        ((TextView) findCachedView(R.id.amountText)).setText(getString(R.string.label_count_format, NumberFormatKt.formatNumber$default(Double.valueOf(performance.getBreakdown().getAmount()), 0, false, 2, (Object) null)));
        // The breakdown's turnover rate drives the pie chart; PieChartKt.setupTurnoverChart does
        // the chart setup.
        PieChart pieChart = (PieChart) findCachedView(R.id.graphItemTurnOver);
        Intrinsics.checkNotNullExpressionValue(pieChart, "graphItemTurnOver");
        PieChartKt.setupTurnoverChart(pieChart, performance.getBreakdown().getTurnoverRate());
        // The first list holds line data sets for the price curve and the second holds bar data
        // sets for the sales periods; both go into one combined chart below.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Chart window: roughly the last half year
        Instant instant = this.dateTimeProvider.now().toInstant().minus(Duration.ofDays(186));
        // The start instant is now minus 186 days, so an event at the current moment maps to 186 /
        // 30 = 6.2 on the x axis, which SalesChartHelper fixes to the range 0..7. Events older
        // than the start get a negative x.
        Iterable<Pair<LocalDateTime, Double>> salesPrices = performance.getHistory().getSalesPrices();

        // Presized to the collection's size when salesPrices is a Collection, otherwise to 10.
        ArrayList<Entry> priceEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(salesPrices, 10));
        Iterator<Pair<LocalDateTime, Double>> priceIterator = salesPrices.iterator();

        while(priceIterator.hasNext()) {
            Pair<LocalDateTime, Double> pricePoint = priceIterator.next();
            LocalDateTime soldAt = pricePoint.component1();
            double price = ((Number) pricePoint.component2()).doubleValue();
            // x is the sale time in months after the window start, using 30-day months, and y is
            // the price. For example, a sale 45 days after the start plots at x = 1.5.
            priceEntries.add(new Entry(SalesChartHelper.toMonthOffset(soldAt, instant), (float) price));
        }

        // Price points are drawn as a line with circles, all in one colour, with no value labels.
        LineDataSet priceDataSet = new LineDataSet(priceEntries, "販売価格");
        priceDataSet.setColor(this.getResources().getColor(R.color.chart_price_line, null));
        priceDataSet.setCircleColors(this.getResources().getColor(R.color.chart_price_line, null));
        priceDataSet.setCircleHoleColor(this.getResources().getColor(R.color.chart_price_line, null));
        priceDataSet.setDrawCircles(true);
        priceDataSet.setDrawCircleHole(true);
        priceDataSet.setDrawValues(false);
        arrayList.add(priceDataSet);

        Iterable<Pair<LocalDateTime, LocalDateTime>> salesPeriods = performance.getHistory().getSalesPeriods();

        ArrayList<BarEntry> periodEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(salesPeriods, 10));
        Iterator<Pair<LocalDateTime, LocalDateTime>> periodIterator = salesPeriods.iterator();

        while(periodIterator.hasNext()) {
            Pair<LocalDateTime, LocalDateTime> period = periodIterator.next();
            LocalDateTime periodStart = period.component1();
            LocalDateTime periodEnd = period.component2();
            // Each period becomes one bar entry whose x is the start offset and whose y is the end
            // offset, both in months from the window start. For example, days 30 to 60 give x = 1
            // and y = 2. setupChart installs a BarDataRenderer for this chart.
            BarEntry periodEntry = new BarEntry(SalesChartHelper.toMonthOffset(periodStart, instant), SalesChartHelper.toMonthOffset(periodEnd, instant));
            periodEntries.add(periodEntry);
        }

        BarDataSet periodDataSet = new BarDataSet(periodEntries, "販売期間");
        periodDataSet.setColor(this.getResources().getColor(R.color.sales_period_bar, null));
        periodDataSet.setDrawValues(false);
        arrayList2.add(periodDataSet);

        CombinedChart graphItemHalfYear = (CombinedChart) findCachedView(R.id.graphLastHalfYear);
        Intrinsics.checkNotNullExpressionValue(graphItemHalfYear, "graphLastHalfYear");

        // Line and bar data share one CombinedData. SalesChartHelper reads the line data to set
        // the y-axis range, so the line data set must be present.
        CombinedData chartData = new CombinedData();
        LineData lineData = new LineData(arrayList);
        chartData.setData(lineData);
        BarData barData = new BarData(arrayList2);
        chartData.setData(barData);


        Intrinsics.checkNotNullExpressionValue(instant, "startDate");
        // Passing the same start instant that placed the entries makes the axis labels count
        // months from that same point.
        SalesChartHelper.setupChart(graphItemHalfYear, chartData, instant);
    }
}
