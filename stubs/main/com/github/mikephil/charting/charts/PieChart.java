// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): a ring of slices (one arc per
// entry, from 12 o'clock clockwise) with a hole and a centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f;
    private Paint mSlicePaint;
    private Paint mHolePaint;
    private Paint mCenterTextPaint;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Called from the Chart constructor, before this class's field initializers run.
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    /** Size in sp. */
    public void setCenterTextSize(float sizeSp) {
        mCenterTextPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float angle = 270f;
        if (sum > 0f) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getValue() / sum * 360f * mAnimator.getPhaseY();
                mSlicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, mSlicePaint);
                angle += sweep;
            }
        }
        // Only the hole is drawn over the slices in this stub. By default MPAndroidChart also
        // draws a semi-transparent circle just outside the hole, plus entry labels and values on
        // the slices.
        canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        String[] lines = mCenterText.toString().split("\n");
        float lineHeight = mCenterTextPaint.getTextSize() * 1.2f;
        float y = cy - lineHeight * (lines.length - 1) / 2f + mCenterTextPaint.getTextSize() / 3f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, mCenterTextPaint);
            y += lineHeight;
        }
    }
}
