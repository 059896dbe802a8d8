// Stand-in for StateProgressBar (com.kofigyan.stateprogressbar, not on Maven Central): a row of
// numbered step circles joined by a line, steps up to the current one highlighted, each with its
// description below.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {

    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStateNumber = 1;
    private int maxStateNumber = 5;
    private String[] stateDescriptions = new String[0];

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCurrentStateNumber(StateNumber currentStateNumber) {
        this.currentStateNumber = currentStateNumber.getValue();
        invalidate();
    }

    public int getCurrentStateNumber() {
        return currentStateNumber;
    }

    /** One description per state; their count also sets the number of states shown. */
    public void setStateDescriptionData(String[] stateDescriptionData) {
        stateDescriptions = stateDescriptionData != null ? stateDescriptionData.clone() : new String[0];
        if (stateDescriptions.length > 0) {
            maxStateNumber = Math.min(stateDescriptions.length, StateNumber.values().length);
        }
        invalidate();
    }

    /** Its width from the spec; one row of steps with their descriptions high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64f * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = maxStateNumber;
        float cellWidth = getWidth() / (float) count;
        float radius = Math.min(cellWidth, getHeight() / 2f) / 3f;
        float cy = radius + 4f;
        paint.setStrokeWidth(4f);
        // The joining lines first, so that the circles lie over them.
        for (int i = 1; i < count; i++) {
            float cx = cellWidth * (i + 0.5f);
            paint.setColor(i < currentStateNumber ? Color.rgb(0x38, 0x8E, 0x3C) : Color.LTGRAY);
            canvas.drawLine(cx - cellWidth, cy, cx, cy, paint);
        }
        for (int i = 0; i < count; i++) {
            float cx = cellWidth * (i + 0.5f);
            boolean done = i < currentStateNumber;
            paint.setColor(done ? Color.rgb(0x38, 0x8E, 0x3C) : Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy + paint.getTextSize() / 3f, paint);
            if (i < stateDescriptions.length) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(stateDescriptions[i], cx, cy + radius + paint.getTextSize() * 1.2f, paint);
            }
        }
    }
}
