// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): draws the x-axis labels at the
// positions held in the axis (mEntries), below or above the content area.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;
    /** Widest and tallest label, set by computeSize. */
    protected float mLabelWidth;
    protected float mLabelHeight;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected void computeSize() {
        float width = 0f;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            width = Math.max(width, mAxisLabelPaint.measureText(mXAxis.getFormattedLabel(i)));
        }
        mLabelWidth = width;
        mLabelHeight = mAxisLabelPaint.getTextSize();
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        float[] pts = new float[2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            pts[0] = mXAxis.mEntries[i];
            pts[1] = 0f;
            mTrans.pointValuesToPixel(pts);
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // TOP_INSIDE is treated like TOP, so labels sit a fixed 4 px outside the content area; the
        // library puts TOP_INSIDE labels inside it and uses the axis offset.
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float y = top ? mViewPortHandler.contentTop() - 4f
                : mViewPortHandler.contentBottom() + mAxisLabelPaint.getTextSize() + 4f;
        float[] pts = new float[2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            pts[0] = mXAxis.mEntries[i];
            pts[1] = 0f;
            mTrans.pointValuesToPixel(pts);
            c.drawText(mXAxis.getFormattedLabel(i), pts[0], y, mAxisLabelPaint);
        }
    }
}
