// Stand-in for MPAndroidChart's ILineDataSet (library not served).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
