/*
 * Formats chart Y-axis labels by dividing each value by ratio before price formatting.
 */
package com.cydavo.bitcointicker.ui.fragments

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.cydavo.bitcointicker.helper.Utils

class YValueFormatter(private var ratio: Int) : IAxisValueFormatter {
    override fun getFormattedValue(index: Int, value: Float, axis: AxisBase?): String {
        // This is float division: with ratio 100, 2500f becomes "25.0".
        return Utils.displayStringForPrice(
            (value / ratio).toString()
        )
    }
}
