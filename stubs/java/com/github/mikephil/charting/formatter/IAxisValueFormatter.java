// Stand-in for MPAndroidChart's IAxisValueFormatter (library not served): index is the label's index on the axis.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    /**
     * Takes an extra index argument that MPAndroidChart's two-argument method does not have.
     */
    String getFormattedValue(int index, float value, AxisBase axis);
}
