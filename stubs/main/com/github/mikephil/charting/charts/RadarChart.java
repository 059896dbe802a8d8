// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): a spider web with one axis per
// entry; each data set is a polygon scaled to the y-axis range, axes named by the x-axis formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

public class RadarChart extends Chart<RadarData> {
    private YAxis mYAxis;
    private Paint mWebPaint;
    private Paint mDataPaint;
    private Paint mLabelPaint;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Called from the Chart constructor, before this class's field initializers run.
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(0xFFBBBBBB);
        mLabelPaint.setTextSize(24f);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mData != null) {
            mYAxis.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        int axes = mData.getMaxEntryCount();
        if (axes == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.75f;
        float range = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
        if (range == 0f) {
            range = 1f;
        }
        double slice = 2 * Math.PI / axes;
        // Only the spokes of the web are drawn in this stub; MPAndroidChart also draws the inner
        // web rings between them.
        for (int i = 0; i < axes; i++) {
            double a = -Math.PI / 2 + slice * i;
            float x = cx + (float) Math.cos(a) * radius;
            float y = cy + (float) Math.sin(a) * radius;
            canvas.drawLine(cx, cy, x, y, mWebPaint);
            if (mXAxis.isEnabled()) {
                mLabelPaint.setColor(mXAxis.getTextColor());
                float lx = cx + (float) Math.cos(a) * (radius + 30f);
                float ly = cy + (float) Math.sin(a) * (radius + 30f);
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(i, mXAxis), lx, ly, mLabelPaint);
            }
        }
        for (RadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = (set.getEntryForIndex(i).getValue() - mYAxis.getAxisMinimum()) / range * radius * mAnimator.getPhaseY();
                double a = -Math.PI / 2 + slice * i;
                float x = cx + (float) Math.cos(a) * r;
                float y = cy + (float) Math.sin(a) * r;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mDataPaint.setStyle(Paint.Style.FILL);
                mDataPaint.setColor(set.getFillColor());
                // Fill alpha is fixed at 85 and the outline width at 3 px in this stub, while
                // MPAndroidChart reads both from the data set (setFillAlpha, setLineWidth).
                mDataPaint.setAlpha(85);
                canvas.drawPath(path, mDataPaint);
            }
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setStrokeWidth(3f);
            mDataPaint.setColor(set.getColor());
            canvas.drawPath(path, mDataPaint);
        }
        if (mYAxis.isEnabled()) {
            mLabelPaint.setColor(mYAxis.getTextColor());
            float step = mYAxis.isGranularityEnabled() ? mYAxis.getGranularity() : range / 5f;
            for (float v = mYAxis.getAxisMinimum(); v <= mYAxis.getAxisMaximum() && step > 0f; v += step) {
                float r = (v - mYAxis.getAxisMinimum()) / range * radius;
                canvas.drawText(mYAxis.getValueFormatter().getAxisLabel(v, mYAxis), cx + 12f, cy - r, mLabelPaint);
            }
        }
    }
}
