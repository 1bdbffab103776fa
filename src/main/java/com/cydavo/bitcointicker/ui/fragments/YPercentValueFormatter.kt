/*
 * Hands the raw Float text of the percent change, such as "25.0", to Utils.displayStringForPercent
 * for display.
 */
package com.cydavo.bitcointicker.ui.fragments

import com.cydavo.bitcointicker.helper.Utils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Labels the right axis with the percent change from zero, the first plotted value:
 * zero 2 and value 2.5 give "25%".
 */
class YPercentValueFormatter(private val zero: Float) : IAxisValueFormatter {
    override fun getFormattedValue(index: Int, value: Float, axis: AxisBase?): String {
        // A zero base would divide by zero, so the label is left blank.
        if (zero == 0f) return ""
        return Utils.displayStringForPercent(((value - zero) / zero * 100).toString())
    }
}
