/*
 * Draws a two-slice ring for a turnover rate, where each whole unit of rate is one full turn: the
 * part of the current turn is drawn in that turn's colour over the previous turn's colour. Slice
 * sizes are fractions of 1 scaled to 0–100, and colours are resolved from the same pairs in the
 * same order. The centre text shows the rate as a percentage, or a no-data message when rate is
 * null, and touch, legend and description are switched off before redraw.
 */
package app.util2;

import com.github.mikephil.charting.charts.PieChart;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import kotlin.Pair;

import net.dalsafen.pricetarandroid.R;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class PieChartKt {
    public static final void setupTurnoverChart(PieChart pieChart, Double rate) {
        Pair valuePair;
        Pair restPair;
        Intrinsics.checkNotNullParameter(pieChart, "<this>");
        // Below one turn, or with no data: blue for the rate and gray for the rest, e.g. 0.3 gives
        // 30 blue and 70 gray; a null rate draws a full gray ring.
        if (rate == null || rate.doubleValue() < 1.0d) {
            valuePair = new Pair(Integer.valueOf(R.color.graph_blue), Double.valueOf(rate != null ? rate.doubleValue() : 0.0d));
            restPair = new Pair(Integer.valueOf(R.color.graph_gray), Double.valueOf(1.0d - (rate != null ? rate.doubleValue() : 0.0d)));
        } else if (rate.doubleValue() < 2.0d) {
            valuePair = new Pair(Integer.valueOf(R.color.graph_secondary), Double.valueOf(rate.doubleValue() - 1.0d));
            restPair = new Pair(Integer.valueOf(R.color.graph_blue), Double.valueOf(2.0d - rate.doubleValue()));
        } else if (rate.doubleValue() < 3.0d) {
            valuePair = new Pair(Integer.valueOf(R.color.graph_primary), Double.valueOf(rate.doubleValue() - 2.0d));
            restPair = new Pair(Integer.valueOf(R.color.graph_secondary), Double.valueOf(3.0d - rate.doubleValue()));
        } else {
            // From 3 upward the ring is fully primary; the zero-sized rest slice keeps the entry
            // count at two.
            valuePair = new Pair(Integer.valueOf(R.color.graph_primary), Double.valueOf(1.0d));
            restPair = new Pair(Integer.valueOf(R.color.graph_primary), Double.valueOf(0.0d));
        }
        Iterable pairs = (Iterable) CollectionsKt.listOf(new Pair[]{valuePair, restPair});
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            // Each slice is its fraction times 100, and the two fractions add up to 1 in every
            // branch.
            arrayList.add(new PieEntry(((float) ((Number) ((Pair) it.next()).getSecond()).doubleValue()) * 100.0f));
        }
        PieDataSet pieDataSet = new PieDataSet(arrayList, "");
        Iterable pairs2 = (Iterable) CollectionsKt.listOf(new Pair[]{valuePair, restPair});
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs2, 10));
        Iterator it2 = pairs2.iterator();
        while (it2.hasNext()) {
            // Colours follow the same pair order, so colour i matches slice i; getColor resolves
            // the resource without a theme.
            arrayList2.add(Integer.valueOf(pieChart.getResources().getColor(((Number) ((Pair) it2.next()).getFirst()).intValue(), null)));
        }
        pieDataSet.setColors(arrayList2);
        // No labels are drawn on the slices; only the centre text shows a number.
        pieDataSet.setDrawValues(false);
        pieChart.setData(new PieData(pieDataSet));
        String string;
        if (rate != null) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String string2 = pieChart.getContext().getString(R.string.home_graph_value_turnover_rate);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…raph_value_turnover_rate)");
            // The resource string receives rate × 100 as a Double, e.g. 1.4 gives 140.0, so its
            // format specifier decides the decimals shown.
            string = String.format(string2, Arrays.copyOf(new Object[]{Double.valueOf(rate.doubleValue() * 100)}, 1));
            Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
        } else {
            string = pieChart.getContext().getString(R.string.home_graph_value_turnover_rate_no_data);
        }
        pieChart.setCenterText(string);
        pieChart.setCenterTextSize(11.0f);
        pieChart.setDescription(null);
        pieChart.getLegend().setEnabled(false);
        pieChart.setTouchEnabled(false);
        // A hole of 70 percent of the radius turns the pie into a ring that holds the centre text.
        pieChart.setHoleRadius(70.0f);
        pieChart.invalidate();
    }
}
