/*
 * Tests the detail screen of a currency and the tools opened from it. top returns the nav host's
 * primary fragment, and openDetail opens the detail screen by tapping as a user would. Both are
 * internal so ChartTest can use them. setEur rewrites column 1 of the data file's last two rows;
 * the test that calls it saves the file's bytes first and writes them back in finally.
 */
package com.cydavo.bitcointicker

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.fragments.CalculatorFragment
import com.cydavo.bitcointicker.ui.fragments.DetailCoinFragment
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.cydavo.bitcointicker.ui.fragments.PercentageFragment
import com.cydavo.bitcointicker.ui.fragments.TextualPercentageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.time.Duration

/**
 * Returns null while there is no nav host fragment, so is and as? checks on the result simply
 * fail.
 */
internal fun top(a: MainMenu) =
    a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** As the user does: tap the first currency of the home list (EUR), then the panel's detail key. */
internal fun openDetail(a: MainMenu): DetailCoinFragment {
    val list = a.findViewById<RecyclerView>(R.id.itemsrv)
    // Item 0 is the header, so at least two items must exist before a currency row can be tapped.
    App.waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
    // The list has no children to click until it is laid out.
    App.layout(a.window.decorView)
    // Child 1 is the first currency row under the header; rlSwipedItem selects it and opens the
    // panel.
    list.getChildAt(1).findViewById<View>(R.id.rlSwipedItem).performClick()
    a.findViewById<View>(R.id.symbolFuncDetail).performClick()
    App.waitUntil { top(a) is DetailCoinFragment }
    return top(a) as DetailCoinFragment
}

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    /** Sets EUR (column 1) in the stand-in's last rows: yesterday's and today's close. */
    private fun setEur(yesterday: String, today: String) {
        val lines = Files.readAllLines(StubServers.data)
        for ((i, v) in listOf(yesterday, today).withIndex()) {
            val f = lines[lines.size - 2 + i].split(",").toMutableList()
            f[1] = v
            lines[lines.size - 2 + i] = f.joinToString(",")
        }
        Files.write(StubServers.data, lines)
    }

    @Test
    fun detailShowsPriceAndYearAndRefreshesEvery5s() {
        val saved = Files.readAllBytes(StubServers.data)
        try {
            setEur("1.25", "1.5")
            val a = App.start()
            val b = openDetail(a).binding
            // The detail screen loads asynchronously; textCell4 shows yesterday's and today's
            // closes, as "1.25 / 1.5".
            App.waitUntil { b.textCell4.text.toString() == "1.25 / 1.5" }
            assertEquals("USD/EUR", a.binding.appbar.tvTitle.text.toString())
            assertEquals("EUR", b.desctextview.text.toString())
            assertEquals("1.5", b.itemtextview.text.toString())
            // Only the end of textCell3 is fixed by setEur; its first part depends on the rest of
            // the data.
            assertTrue(b.textCell3.text.endsWith(" / 1.5"))
            assertTrue(b.tvHint.text.startsWith("Time Update: "))
            setEur("1.25", "1.75")
            // Moving the looper's clock 5 s forward runs the detail's refresh, which should then
            // read the new close of 1.75.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            App.waitUntil { b.textCell4.text.toString() == "1.25 / 1.75" }
        } finally {
            Files.write(StubServers.data, saved)
        }
    }

    @Test
    fun changeBadgeTogglesPercentAndValue() {
        val a = App.start()
        App.waitUntil { (top(a) as? MainFragment)?.currencies?.get("EUR=X") != null }
        // Home-list items carry no change; a quote's change is a fraction, as the trip and add lists set it.
        a.openDetailCoin("EUR=X", (top(a) as MainFragment).currencies!!["EUR=X"]!!.copy(percentChange = "0.25"))
        App.waitUntil { top(a) is DetailCoinFragment }
        val b = (top(a) as DetailCoinFragment).binding
        assertEquals("25%", b.percentextview.text.toString())
        // A tap on the badge switches it to an absolute value, and a tap on layoutPercent switches
        // it back.
        b.percentextview.performClick()
        assertEquals("0.1878", b.percentextview.text.toString()) // 0.93887 - 0.93887 / 1.25
        b.layoutPercent.performClick()
        assertEquals("25%", b.percentextview.text.toString())
    }

    @Test
    fun bottomBarOpensCalculatorsAndBackReturns() {
        val a = App.start()
        openDetail(a)
        // Each tool is opened and then left with Back, which must return to the detail screen of
        // EUR=X every time.
        for ((id, screen) in listOf(R.id.btn_percentage to PercentageFragment::class.java,
                R.id.btn_calculator to CalculatorFragment::class.java,
                R.id.btn_convert_calculator to TextualPercentageFragment::class.java)) {
            a.findViewById<View>(id).performClick()
            App.waitUntil { screen.isInstance(top(a)) }
            a.onBackPressed()
            App.waitUntil { top(a) is DetailCoinFragment }
            assertEquals("EUR=X", (top(a) as DetailCoinFragment).param1)
        }
        // Once home again, Back from a tool goes straight home, not through the detail screen.
        a.onBackPressed()
        App.waitUntil { top(a) is MainFragment }
        a.binding.navView.menu.performIdentifierAction(R.id.nav_calculator, 0)
        App.waitUntil { top(a) is CalculatorFragment }
        val seen = mutableListOf<Int>()
        // NavController calls a new listener at once with the current destination, so the list is
        // cleared before Back is pressed.
        a.navController.addOnDestinationChangedListener { _, d, _ -> seen += d.id }
        seen.clear()
        a.onBackPressed()
        App.waitUntil { top(a) is MainFragment }
        // Exactly one destination change, straight to nav_home.
        assertEquals(listOf(R.id.nav_home), seen)
    }
}
