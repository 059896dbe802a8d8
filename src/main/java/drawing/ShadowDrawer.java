/*
 * Paints soft shadow pieces: rounded corners as radial gradients and straight edges as linear
 * gradients, each fading out from a base colour. setBaseColor derives three shades with alpha 68,
 * 20 and 0, and both draw methods and the fill paint use them. The gradient colour and position
 * arrays are static and are rewritten on every draw call, so all instances share them. Each draw
 * call saves the canvas, applies the given matrix, draws and restores. Both draw methods change
 * the bounds passed in.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {
    /**
     * Static, so these arrays are shared by every instance and overwritten on each call.
     */
    private static final float[] linearPositions;
    private static final float[] radialPositions;
    private static final int[] linearColors;
    private static final int[] radialColors;
    private final Path arcPath;
    private Paint clipPaint;
    private final Paint cornerPaint;
    private final Paint edgePaint;
    private final Paint fillPaint;
    private int startColor;
    private int midColor;
    private int endColor;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int baseColor) {
        arcPath = new Path();
        fillPaint = new Paint();
        clipPaint = new Paint();

        setBaseColor(baseColor);
        clipPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix currentMatrix, RectF bounds, int shadowSize, float startAngle, float sweepAngle) {
        // A negative sweep means the shadow fades inward inside the bounds, with no clipping. A
        // non-negative sweep grows the bounds outward by shadowSize and clips away the original
        // wedge.
        final boolean drawInsideBounds = sweepAngle < 0;
        final Path path = arcPath;

        if (drawInsideBounds) {

            // Reversed order, so the strongest shade sits at the outer rim when the shadow points
            // inward.
            radialColors[0] = 0;
            radialColors[1] = endColor;
            radialColors[2] = midColor;
            radialColors[3] = startColor;
        } else {

            // The wedge is built from the original bounds, before the inset below enlarges them.
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();

            float rectOffset = -shadowSize;

            // A negative inset grows each side; for example, 20x20 bounds with shadowSize 4 become
            // 28x28.
            bounds.inset(rectOffset, rectOffset);

            radialColors[0] = 0;
            radialColors[1] = startColor;
            radialColors[2] = midColor;
            radialColors[3] = endColor;
        }

        float radius = (bounds.width() / 2f);
        // Zero or negative width means nothing is drawn, which also avoids dividing by zero below.
        if (radius <= 0) {
            return;
        }

        // The shadow band starts at this fraction of the radius. With radius 14 and shadowSize 4,
        // the ratio is 1 - 4/14, about 0.714, and the midpoint is about 0.857.
        float radiusRatio = 1f - ((float) shadowSize / radius);
        radialPositions[1] = radiusRatio;
        radialPositions[2] = radiusRatio + ((1 - radiusRatio) / 2);

        cornerPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(),
                radius, radialColors, radialPositions, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(currentMatrix);

        if (!drawInsideBounds) {
            // DIFFERENCE excludes the original wedge, so the shadow is painted only outside it.
            canvas.clipPath(path, Region.Op.DIFFERENCE);

            canvas.drawPath(path, clipPaint);
        }

        // useCenter is true, so a filled pie slice is drawn from the centre.
        canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerPaint);

        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix currentMatrix, RectF bounds, int size) {

        // Moves the top edge up by size and leaves the bottom unchanged; for example, top 10 and
        // bottom 20 with size 5 become top 5 and bottom 20.
        bounds.bottom += size;
        bounds.offset(0, -size);

        // Transparent at the new top and strongest at the bottom, so the edge shadow fades upward.
        linearColors[0] = endColor;
        linearColors[1] = midColor;
        linearColors[2] = startColor;

        edgePaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
                linearColors, linearPositions, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(currentMatrix);
        canvas.drawRect(bounds, edgePaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setBaseColor(int baseColor) {
        // Alpha values are out of 255: 68 is about 27%, 20 about 8%, and 0 is fully transparent.
        startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        midColor = ColorUtils.setAlphaComponent(baseColor, 20);
        endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        // The fill paint uses the strongest shade.
        fillPaint.setColor(startColor);
    }

    static {
        linearPositions = new float[]{0, .5f, 1f};
        radialPositions = new float[]{0, 0, .5f, 1f};
        linearColors = new int[3];
        radialColors = new int[4];
    }
}
