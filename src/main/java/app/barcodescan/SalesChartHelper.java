/*
 * Converts timestamps into month offsets from a start instant, and configures a CombinedChart to
 * show price lines and sales-period bars on those offsets. toMonthOffset places each point.
 * setupChart then uses the same start instant to label a fixed x axis from 0 to 7 with calendar
 * month numbers. The left y axis is scaled from the line data alone, so configureChart needs at
 * least one line data set.
 */
package app.barcodescan;

import app.chart.BarDataRenderer;
import app.norvatia.DefaultDateTimeProvider;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class SalesChartHelper {

    public static final void setupChart(CombinedChart combinedChart, CombinedData combinedData, Instant startDate) {
        configureChart(combinedChart, combinedData, startDate);
    }

    public static final float toMonthOffset(LocalDateTime time, Instant from) {
        return monthsSince(time, from);
    }

    /**
     * A null reference maps every time to 0. The time is converted using the provider's
     * timeZone(). The long division truncates toward zero, so 10.5 days before the reference gives
     * -10 days, which is -0.33 months.
     */
    private static final float monthsSince(LocalDateTime time, Instant reference) {
        if (reference == null) {
            return 0.0F;
        }
        // Whole days since the reference, counted in 30-day months
        return (time.toInstant(DefaultDateTimeProvider.INSTANCE.timeZone()).toEpochMilli() - reference.toEpochMilli()) / 86400000 / 30.0F;
    }

    private static final void configureChart(CombinedChart combinedChart, CombinedData combinedData, final Instant instant) {
        combinedChart.setData(combinedData);
        combinedChart.setDescription(null);


        YAxis axisRight = combinedChart.getAxisRight();
        axisRight.setEnabled(false);
        YAxis axisLeft = combinedChart.getAxisLeft();
        axisLeft.setEnabled(true);

        // Left-axis labels are the value truncated to an int, so 1234.9 shows as 1234.
        com.github.mikephil.charting.formatter.ValueFormatter leftAxisFormatter = new com.github.mikephil.charting.formatter.ValueFormatter(){
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        };
        axisLeft.setValueFormatter(leftAxisFormatter);

        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> maxDataSets = combinedData.getLineData().getDataSets();
        Intrinsics.checkNotNullExpressionValue(maxDataSets, "data.lineData.dataSets");
        // Takes the largest yMax across all line data sets; if there are no line data sets, this
        // throws NoSuchElementException.
        Iterator maxIterator = ((Iterable) maxDataSets).iterator();
        if (!maxIterator.hasNext()){
            throw new NoSuchElementException();
        }
        float maxY = ((com.github.mikephil.charting.interfaces.datasets.ILineDataSet) maxIterator.next()).getYMax();
        while (maxIterator.hasNext()){
            float candidate = ((com.github.mikephil.charting.interfaces.datasets.ILineDataSet) maxIterator.next()).getYMax();
            if (Float.compare(maxY, candidate) < 0) {
                maxY = candidate;
            }
        }

        final float maxYLeft = maxY;

        // Leaves 10% headroom: a top price of 2000 puts the axis maximum at 2200.
        axisLeft.setAxisMaximum(maxYLeft * 1.1f);

        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> minDataSets = combinedData.getLineData().getDataSets();
        Intrinsics.checkNotNullExpressionValue(minDataSets, "data.lineData.dataSets");
        Iterator minIterator = ((Iterable) minDataSets).iterator();
        if (!minIterator.hasNext()){
            throw new NoSuchElementException();
        }
        float minY = ((com.github.mikephil.charting.interfaces.datasets.ILineDataSet) minIterator.next()).getYMin();
        while (minIterator.hasNext()){
            float candidate = ((com.github.mikephil.charting.interfaces.datasets.ILineDataSet) minIterator.next()).getYMin();
            if (Float.compare(minY, candidate) > 0) {
                minY = candidate;
            }
        }

        final float minYLeft = minY;

        // The lowest yMin, found the same way, gets a 10% margin below it, so a low of 1000 gives
        // 900. Bar values play no part in this range.
        axisLeft.setAxisMinimum(minYLeft * 0.9f);

        final XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The x range is fixed to 0..7 months whatever the data, so entries beyond it lie outside
        // the shown range.
        xAxis.setAxisMinimum(0.0f);
        xAxis.setAxisMaximum(7.0f);

        com.github.mikephil.charting.formatter.ValueFormatter monthFormatter = new com.github.mikephil.charting.formatter.ValueFormatter(){
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Adds the value to the start instant as whole calendar months, in the provider's
                // time zone, and prints the month number with a suffix. For example, a start in
                // March and a value of 2 give May; the (long) cast drops the fraction, so 2.9 also
                // gives May.
                int month = instant.atZone(DefaultDateTimeProvider.INSTANCE.timeZone()).plusMonths((long) value).toLocalDateTime().getMonthValue();
                return month + "月";
            }
        };

        xAxis.setValueFormatter(monthFormatter);

        ViewPortHandler viewPortHandler = combinedChart.getViewPortHandler();
        XAxis rendererXAxis = combinedChart.getXAxis();
        Transformer transformer = combinedChart.getTransformer(combinedChart.getAxisLeft().getAxisDependency());

        // Replaces the default tick computation, so labels appear only at x = 1 to 6 whatever the
        // min and max.
        XAxisRenderer labelRenderer = new XAxisRenderer(viewPortHandler, rendererXAxis, transformer) {

            // Fixed x-axis label positions 1..6
            private final List<Float> SKIP_INDEX;

            {
                Iterable<Integer> range = new IntRange(1, 6);
                ArrayList<Float> positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator<Integer> rangeIterator = range.iterator();
                while (rangeIterator.hasNext()) {
                    positions.add((float) ((IntIterator) rangeIterator).nextInt());
                }
                SKIP_INDEX = positions;
            }

            @Override
            protected void computeAxisValues(float min, float max) {
                // Sets the entries straight from the fixed list; computeSize then measures the
                // labels for these entries.
                mAxis.mEntryCount = SKIP_INDEX.size();
                mAxis.mEntries = CollectionsKt.toFloatArray((Collection) SKIP_INDEX);
                mAxis.setCenterAxisLabels(false);
                computeSize();
            }
        };

        combinedChart.setXAxisRenderer(labelRenderer);
        // Bars are drawn by BarDataRenderer instead of the chart's default renderer.
        combinedChart.setRenderer(new BarDataRenderer(combinedChart, combinedChart.getAnimator(), combinedChart.getViewPortHandler()));
        combinedChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        combinedChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        // notifyDataSetChanged recomputes ranges after the data and axis changes, and invalidate
        // redraws the view.
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();
    }
}
