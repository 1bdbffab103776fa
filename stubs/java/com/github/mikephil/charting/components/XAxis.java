// Stand-in for MPAndroidChart's XAxis (library not served): labels drawn above the chart, as the library's default.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
