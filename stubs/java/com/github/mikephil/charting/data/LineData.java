// Stand-in for MPAndroidChart's LineData (library not served): the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> sets;

    public LineData(List<ILineDataSet> sets) { this.sets = sets; }

    public int getDataSetCount() { return sets.size(); }
    public ILineDataSet getDataSetByIndex(int index) { return sets.get(index); }
    public void notifyDataChanged() {
        for (ILineDataSet s : sets) ((LineDataSet) s).calcMinMax();
    }
    // Value labels are not drawn (the app turns them off).
    public void setValueTextColor(int color) {}
    public void setValueTextSize(float size) {}
}
