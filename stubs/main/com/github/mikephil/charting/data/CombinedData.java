// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): line and bar data shown in one
// chart; getDataSets lists the line sets, then the bar sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    private void rebuild() {
        List<IDataSet<? extends Entry>> all = new ArrayList<>();
        if (mLineData != null) {
            all.addAll(mLineData.getDataSets());
        }
        if (mBarData != null) {
            all.addAll(mBarData.getDataSets());
        }
        mDataSets = all;
    }
}
