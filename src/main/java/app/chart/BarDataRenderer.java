package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Combined-chart renderer for the sales-period chart: a bar entry holds a period, its x the start
 * and its y the end (both as month offsets on the x axis), so each bar is drawn as a band across
 * the full chart height from x to y. Lines are drawn as usual, over the bands.
 */
public final class BarDataRenderer extends CombinedChartRenderer {

    /** Bands are see-through so the price line and the grid stay visible. */
    private static final int BAND_ALPHA = 0x66;

    public BarDataRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawBarDataSet(Canvas c, IDataSet<BarEntry> set, float barWidth, Transformer trans) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        float[] pts = new float[4];
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            pts[0] = e.getX();
            pts[1] = 0f;
            pts[2] = e.getY();
            pts[3] = 0f;
            trans.pointValuesToPixel(pts);
            float left = Math.max(Math.min(pts[0], pts[2]), mViewPortHandler.contentLeft());
            float right = Math.min(Math.max(pts[0], pts[2]), mViewPortHandler.contentRight());
            if (right <= left) {
                continue;
            }
            mRenderPaint.setColor(set.getColor(i));
            mRenderPaint.setAlpha(BAND_ALPHA);
            c.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), mRenderPaint);
        }
    }
}
