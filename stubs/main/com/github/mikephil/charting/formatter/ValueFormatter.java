// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): turns axis values into label
// text. getAxisLabel falls back to getFormattedValue, which prints the number.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
