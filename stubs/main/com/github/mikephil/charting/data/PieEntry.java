// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): one pie slice of the given size.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
