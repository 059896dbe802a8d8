// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): computes an axis's label
// positions (evenly spaced over the range by default) and draws its labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextSize(24f);
        mGridPaint = new Paint();
        mGridPaint.setColor(0xFFBBBBBB);
        mGridPaint.setStrokeWidth(1f);
    }

    public void computeAxis(float min, float max, boolean inverted) {
        computeAxisValues(min, max);
    }

    protected void computeAxisValues(float min, float max) {
        int labelCount = Math.max(mAxis.getLabelCount(), 1);
        float range = Math.abs(max - min);
        if (labelCount == 1 || range == 0f) {
            mAxis.mEntryCount = 1;
            mAxis.mEntries = new float[]{min};
            return;
        }
        // The library rounds the step and aligns labels to its multiples; here they start at min,
        // so 0 to 10 with six labels gives 0, 2, 4, 6, 8, 10.
        float interval = range / (labelCount - 1);
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }
        int n = (int) Math.floor(range / interval) + 1;
        mAxis.mEntryCount = n;
        mAxis.mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mAxis.mEntries[i] = min + i * interval;
        }
    }
}
