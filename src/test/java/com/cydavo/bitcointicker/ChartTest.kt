/*
 * Checks the chart pages of the detail screen, the full-screen chart and the chart-coin screen
 * against StubServers.data. Each ChartFragment gets its range as the "param2" argument (0 to 7, in
 * the order of labels). shown finds the page the pager currently shows and waits until that chart
 * has data. points and spanDays read the first line data set, whose x values are seconds from the
 * first point. The axis test rewrites the data file and restores it in finally.
 */
package com.cydavo.bitcointicker

import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.fragments.ChartCoinFragment
import com.cydavo.bitcointicker.ui.fragments.ChartFragment
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.rd.PageIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.time.LocalDate
import java.time.temporal.ChronoUnit.DAYS

@RunWith(RobolectricTestRunner::class)
class ChartTest {
    /**
     * Indexed by param2; the tests below show m6 selecting page 3 and y1 selecting page 4.
     */
    private val labels = listOf("1 day", "5 days", "1 month", "6 months", "1 year", "5 years", "All", "YTD")

    /** The chart page of the pager's current range, once its history is in. */
    private fun shown(fm: FragmentManager, pager: ViewPager): ChartFragment {
        // page is a lambda so the lookup runs again after the wait; the page may not exist yet on
        // the first call.
        val page = { fm.fragments.filterIsInstance<ChartFragment>().find { it.arguments?.getInt("param2") == pager.currentItem } }
        App.waitUntil { page()?.binding?.chart1?.data != null }
        return page()!!
    }

    /**
     * Only data set 0 is read, and the cast fails if it is not a LineDataSet.
     */
    private fun points(c: ChartFragment): List<Entry> = (c.binding.chart1.data.getDataSetByIndex(0) as LineDataSet).values

    /** Days from the first to the last point (x is seconds from the first point). */
    private fun spanDays(c: ChartFragment) = (points(c).last().x / 86400).toLong()

    @Test
    fun detailChartPagesShowTheirRangeAndIndicatorSwitches() {
        val a = App.start()
        val d = openDetail(a)
        // Sorting by param2 makes index i match labels[i].
        val pages = { d.childFragmentManager.fragments.filterIsInstance<ChartFragment>().sortedBy { it.arguments!!.getInt("param2") } }
        App.waitUntil { pages().size == 8 && pages().all { it.binding.chart1.data != null } }
        assertEquals(labels, pages().map { it.binding.timetextview.text.toString() })
        val today = LocalDate.now()
        val span = pages().map { spanDays(it) }
        // Expected spans in days. 1 day is 0 and 5 days is 5. The month and year spans are counted
        // back from today, so month lengths and leap days are included. 5 years and All take page
        // 5's own span, because the data covers only about a year. YTD is dayOfYear - 1, for
        // example 31 on day 32 of the year.
        val expected = listOf(0L, 5L, DAYS.between(today.minusMonths(1), today), DAYS.between(today.minusMonths(6), today),
            DAYS.between(today.minusYears(1), today), span[5], span[5], today.dayOfYear - 1L)
        // Each span may exceed its expectation by at most one day; a shorter span fails.
        for (i in 0..7) assertTrue("${labels[i]}: $span", span[i] - expected[i] in 0..1)
        // 5 years and All: monthly bars over the stand-in's year of data
        for (i in 5..6) assertTrue(points(pages()[i]).zipWithNext { p, q -> q.x - p.x }.all { it >= 28 * 86400 })
        // Column 1 of the data file's last line is today's EUR close. The 1 year page's last point
        // must match it within 1e-6.
        val eurToday = Files.readAllLines(StubServers.data).last().split(",")[1].toFloat()
        assertEquals(eurToday, points(pages()[4]).last().y, 1e-6f)

        // The indicator needs a width before a touch position can be computed on it.
        App.layout(a.window.decorView)
        val piv = d.binding.pageIndicatorView
        val step = 16 * piv.resources.displayMetrics.density
        // The indicator is taken as 8 cells of 16 dp centred in its width, so 4.5 steps lands in
        // the middle of the fifth cell. For example, with width 400 px and density 1: (400 - 128)
        // / 2 + 72 = 208.
        val x = (piv.width - 8 * step) / 2 + 4.5f * step
        // A single ACTION_UP is enough to select the page under x.
        piv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, piv.height / 2f, 0))
        assertEquals(4, d.binding.viewPager.currentItem)
    }

    @Test
    fun axisSpansTheClosesWhenAllExceed100000() {
        val saved = Files.readAllLines(StubServers.data)
        try {
            // EUR priced as bitcoin is: every close above 100000.
            Files.write(StubServers.data, saved.map { l -> l.split(",").toMutableList().also { if (it.size > 1 && it[1].firstOrNull()?.isDigit() == true) it[1] = "${it[1].toDouble() * 1e6}" }.joinToString(",") })
            val a = App.start()
            // param2 4 is the 1 year page.
            val c = openDetail(a).childFragmentManager.fragments.filterIsInstance<ChartFragment>().first { it.arguments!!.getInt("param2") == 4 }
            App.waitUntil { c.binding.chart1.data != null }
            // With delta 0, the axis minimum must equal the lowest close exactly.
            assertEquals(points(c).minOf { it.y }, c.binding.chart1.axisLeft.axisMinimum, 0f)
        } finally {
            // The data file is restored even when the test fails, so later tests read the original
            // rates.
            Files.write(StubServers.data, saved)
        }
    }

    @Test
    fun chartButtonOpensFullScreenChartWhoseRangeBarSelectsTheRange() {
        val a = App.start()
        openDetail(a)
        a.findViewById<View>(R.id.btn_chart).performClick()
        // Robolectric only records the started intent. The test builds FullScreenChart from that
        // same intent itself.
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(FullScreenChart::class.java.name, intent.component!!.className)
        val f = Robolectric.buildActivity(FullScreenChart::class.java, intent).setup().get()
        f.findViewById<View>(R.id.m6).performClick()
        assertEquals(3, f.binding.viewPager.currentItem)
        val c = shown(f.supportFragmentManager, f.binding.viewPager)
        assertEquals("6 months", c.binding.timetextview.text.toString())
        val today = LocalDate.now()
        // The span may be one day longer than the six months counted back from today.
        assertTrue(spanDays(c) - DAYS.between(today.minusMonths(6), today) in 0..1)
    }

    @Test
    fun openChartCoinShowsTheChartScreenWithItsRangeBar() {
        val a = App.start()
        // Waits until MainFragment has loaded EUR=X into its currencies map, which openChartCoin
        // needs.
        App.waitUntil { (top(a) as? MainFragment)?.currencies?.get("EUR=X") != null }
        a.openChartCoin("EUR=X", (top(a) as MainFragment).currencies!!["EUR=X"])
        App.waitUntil { top(a) is ChartCoinFragment }
        val f = top(a) as ChartCoinFragment
        assertEquals("1 day", shown(f.childFragmentManager, f.binding.viewPager).binding.timetextview.text.toString())
        // The chart-coin screen asks for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        // y1 is looked up inside the page indicator, and clicking it selects the 1 year page.
        f.binding.pageIndicatorView.findViewById<View>(R.id.y1).performClick()
        assertEquals(4, f.binding.viewPager.currentItem)
        assertEquals("1 year", shown(f.childFragmentManager, f.binding.viewPager).binding.timetextview.text.toString())
    }
}
