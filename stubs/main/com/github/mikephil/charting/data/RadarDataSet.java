// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): one polygon of a radar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> {
    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }
}
