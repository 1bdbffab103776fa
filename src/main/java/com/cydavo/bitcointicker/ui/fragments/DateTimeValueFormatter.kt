/*
 * Turns chart x values into axis labels, picking the date pattern once, at construction, from the
 * range code.
 */
package com.cydavo.bitcointicker.ui.fragments

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Labels the x axis, whose values are seconds since startTime (epoch seconds), with a date
 * pattern fitting the range code (0..7 = 1D, 5D, 1M, 6M, 1Y, 5Y, All, YTD).
 */
class DateTimeValueFormatter(private val startTime: Int, rangeCode: Int) : IAxisValueFormatter {

    private val format = SimpleDateFormat(
        when (rangeCode) {
            0 -> "HH:mm"
            1 -> "EEE HH:mm"
            2, 3, 7 -> "dd MMM"
            4, 5 -> "MMM yyyy"
            else -> "yyyy"
        }, Locale.getDefault()
    )

    /**
     * The sum is a Long before multiplying by 1000, so epoch milliseconds cannot overflow Int;
     * toLong drops fractional seconds.
     */
    override fun getFormattedValue(index: Int, value: Float, axis: AxisBase?): String =
        format.format(Date((startTime + value.toLong()) * 1000L))
}
