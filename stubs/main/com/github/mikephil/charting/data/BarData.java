// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): the bar series of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData extends ChartData<IDataSet<BarEntry>> {
    private float mBarWidth = 0.85f;

    public BarData(List<? extends IDataSet<BarEntry>> dataSets) {
        super(new ArrayList<IDataSet<BarEntry>>(dataSets));
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
