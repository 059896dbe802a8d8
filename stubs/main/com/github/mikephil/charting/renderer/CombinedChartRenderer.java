// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): draws the bar data of a
// CombinedChart as vertical bars from 0 to y, then its line data as polylines with optional circles.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChartRenderer extends DataRenderer {
    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        CombinedData data = mChart.getData();
        if (data == null) {
            return;
        }
        // Every set is mapped with the left-axis transformer; the library uses the transformer of
        // each data set's own axis.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        BarData barData = data.getBarData();
        if (barData != null) {
            for (IDataSet<BarEntry> set : barData.getDataSets()) {
                drawBarDataSet(c, set, barData.getBarWidth(), trans);
            }
        }
        LineData lineData = data.getLineData();
        if (lineData != null) {
            for (ILineDataSet set : lineData.getDataSets()) {
                drawLineDataSet(c, set, trans);
            }
        }
    }

    protected void drawBarDataSet(Canvas c, IDataSet<BarEntry> set, float barWidth, Transformer trans) {
        // Each bar spans from y = 0 to its animated y, and no value labels are drawn here,
        // whatever setDrawValues says.
        mRenderPaint.setStyle(Paint.Style.FILL);
        float[] pts = new float[4];
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            pts[0] = e.getX() - barWidth / 2f;
            pts[1] = e.getY() * mAnimator.getPhaseY();
            pts[2] = e.getX() + barWidth / 2f;
            pts[3] = 0f;
            trans.pointValuesToPixel(pts);
            mRenderPaint.setColor(set.getColor(i));
            c.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), mRenderPaint);
        }
    }

    protected void drawLineDataSet(Canvas c, ILineDataSet set, Transformer trans) {
        int count = (int) (set.getEntryCount() * mAnimator.getPhaseX());
        if (count == 0) {
            return;
        }
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        // The line width of 3 px and circle radii of 8 and 4 px are fixed here, where the library
        // reads them from the data set; a fill set with setDrawFilled is not drawn.
        mRenderPaint.setStrokeWidth(3f);
        mRenderPaint.setColor(set.getColor());
        for (int i = 0; i + 1 < count; i++) {
            c.drawLine(pts[i * 2], pts[i * 2 + 1], pts[i * 2 + 2], pts[i * 2 + 3], mRenderPaint);
        }
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], 8f, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], 4f, mRenderPaint);
                }
            }
        }
    }
}
