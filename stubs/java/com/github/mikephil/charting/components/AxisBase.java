// Stand-in for MPAndroidChart's AxisBase (library not served): axis settings the chart draws with.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean gridLines = true, axisLine = true, granularity;
    private float min = Float.NaN, max = Float.NaN;
    private IAxisValueFormatter formatter;

    public boolean isDrawGridLinesEnabled() { return gridLines; }
    public void setDrawGridLines(boolean enabled) { gridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return axisLine; }
    public void setDrawAxisLine(boolean enabled) { axisLine = enabled; }
    public boolean isGranularityEnabled() { return granularity; }
    public void setGranularityEnabled(boolean enabled) { granularity = enabled; }
    /** NaN until set: the chart then uses the data's range. */
    public float getAxisMinimum() { return min; }
    public void setAxisMinimum(float min) { this.min = min; }
    public float getAxisMaximum() { return max; }
    public void setAxisMaximum(float max) { this.max = max; }
    /**
     * Gives null until a formatter is set in this stub, unlike MPAndroidChart, which then builds a
     * default formatter.
     */
    public IAxisValueFormatter getValueFormatter() { return formatter; }
    public void setValueFormatter(IAxisValueFormatter f) { formatter = f; }
}
