// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): a chart with an x axis and left
// and right y axes; draws grid, data (through its renderer) and axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    private Paint mYLabelPaint;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Called from the Chart constructor, before this class's field initializers run.
        mYLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mYLabelPaint.setTextSize(24f);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mData != null) {
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
            mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        }
    }

    @Override
    protected void calculateOffsets() {
        // Fixed pixel margins (left 80, the rest 40) in this stub, unlike MPAndroidChart, which
        // sizes the offsets from the legend and the axis labels.
        mViewPortHandler.restrainViewPort(80f, 40f, 40f, 40f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        mXAxisRenderer.renderGridLines(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        drawYAxisLabels(canvas, mAxisLeft, mViewPortHandler.contentLeft() - 6f, Paint.Align.RIGHT);
        drawYAxisLabels(canvas, mAxisRight, mViewPortHandler.contentRight() + 6f, Paint.Align.LEFT);
    }

    private void drawYAxisLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        mYLabelPaint.setTextAlign(align);
        mYLabelPaint.setColor(axis.getTextColor());
        Transformer trans = getTransformer(axis.getAxisDependency());
        // Draws labelCount (at least 2) evenly spaced labels from minimum to maximum and ignores
        // granularity, whereas MPAndroidChart rounds the interval to a readable step. This stub
        // also draws no y-axis grid lines, which MPAndroidChart does by default.
        int count = Math.max(axis.getLabelCount(), 2);
        float step = (axis.mAxisMaximum - axis.mAxisMinimum) / (count - 1);
        float[] pts = new float[2];
        for (int i = 0; i < count; i++) {
            float value = axis.mAxisMinimum + step * i;
            pts[0] = mXAxis.mAxisMinimum;
            pts[1] = value;
            trans.pointValuesToPixel(pts);
            canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, pts[1], mYLabelPaint);
        }
    }
}
