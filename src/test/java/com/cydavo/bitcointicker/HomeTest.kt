/*
 * Tests the home list in MainFragment on a tall 400×1400 dp screen, so every saved row is laid
 * out. Each test starts MainMenu and waits until the list has a currency row. Helpers lay the
 * screen out and read its rows: child 0 is the header, so rows start at child 1. rates and setRate
 * read and overwrite today's rates per USD in StubServers.data, and tests that change the file
 * restore it in finally. drag sends a timed touch gesture and lays the screen out after every
 * move.
 */
package com.cydavo.bitcointicker

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.fragments.AddItemsRVAFragment
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.time.Duration
import kotlin.math.abs

/** The home list (MainFragment) on the stand-in's rates, from MainMenu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeTest {
    private lateinit var activity: MainMenu
    /**
     * Getters, so every access looks the view up again after navigation or rebinding.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.itemsrv)
    /**
     * Takes fragments[0] as the nav host and casts its primary fragment, so this fails on any
     * screen other than home.
     */
    private val home get() = activity.supportFragmentManager.fragments[0].childFragmentManager.primaryNavigationFragment as MainFragment
    /**
     * Reads the same preferences the app writes, so saved selections and the sort mode can be
     * checked directly.
     */
    private val prefs get() = PreferenceManager.getInstance(activity)
    private val board get() = activity.findViewById<View>(R.id.llCalculatorSymbolBoad)

    @Before
    fun start() {
        activity = App.start()
        App.waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
    }

    /** Runs the looper's clock forward (animations, the 5 s poll), then waits for the condition. */
    private fun advance(ms: Long, condition: () -> Boolean = { true }) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        App.waitUntil(condition = condition)
        App.layout(activity.window.decorView)
    }

    /**
     * Lays out first, so childCount matches the current data; index 0, the header, is skipped.
     */
    private fun rows(): List<View> {
        App.layout(activity.window.decorView)
        return (1 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    private fun codes() = rows().map { it.text(R.id.desctextview) }
    private fun row(code: String) = rows().first { it.text(R.id.desctextview) == code }
    /**
     * Grouping commas are removed before parsing, so 1,234.5 becomes 1234.5; a row without a price
     * fails on !!.
     */
    private fun price(code: String) = row(code).text(R.id.pricetextview)!!.replace(",", "").toDouble()
    private fun header() = list.getChildAt(0)
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /** Rates per USD in the data's last row (today). */
    private fun rates(): Map<String, Double> {
        val lines = Files.readAllLines(StubServers.data).filter { it.isNotBlank() && !it.startsWith("#") }
        // Pairs each header name with today's value, for example "USD,EUR" and "1,0.9" give
        // {USD=1.0, EUR=0.9}. Every field of the last row must parse as a number.
        return lines[0].split(",").zip(lines.last().split(",").map { it.toDouble() }).toMap()
    }

    private fun setRate(code: String, value: Double) {
        val lines = Files.readAllLines(StubServers.data)
        // The column comes from the header line. A code that is missing gives -1, and the write
        // below then throws.
        val col = lines.first { !it.startsWith("#") }.split(",").indexOf(code)
        // Only the last row, today's, changes; earlier days keep their values.
        lines[lines.size - 1] = lines.last().split(",").toMutableList().also { it[col] = "$value" }.joinToString(",")
        Files.write(StubServers.data, lines)
    }

    /**
     * down is the gesture's start time and at is the event's time; a DOWN event uses the same time
     * for both.
     */
    private fun touch(v: View, action: Int, x: Float, y: Float, down: Long, at: Long = down) =
        v.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0))

    /** Drags on [on] from the centre of [from] by dx, dy in 20 moves 10 ms apart, laying the screen out between them. */
    private fun drag(on: View, from: View, dx: Float, dy: Float) {
        val a = IntArray(2).also { on.getLocationInWindow(it) }
        val b = IntArray(2).also { from.getLocationInWindow(it) }
        // Converts the centre of from into the coordinates of on, which receives the events. For
        // example, with on at y 100 and from at y 300 with height 80, y is 240.
        val x = b[0] - a[0] + from.width / 2f
        val y = b[1] - a[1] + from.height / 2f
        // Uptime matches the clock MotionEvent times are measured on.
        val down = SystemClock.uptimeMillis()
        touch(on, MotionEvent.ACTION_DOWN, x, y, down)
        for (i in 1..20) {
            // Step i moves i/20 of the way, so step 20 reaches the full dx and dy at 200 ms.
            touch(on, MotionEvent.ACTION_MOVE, x + dx * i / 20, y + dy * i / 20, down, down + 10L * i)
            App.layout(activity.window.decorView)
        }
        // The UP event comes 10 ms after the last move and lands on the end point.
        touch(on, MotionEvent.ACTION_UP, x + dx, y + dy, down, down + 210)
        // A second of looper time lets the swipe or drop animation finish before rows are read.
        advance(1000)
    }

    /**
     * Drags leftwards by 70% of the list's width.
     */
    private fun swipeLeft(code: String) = drag(list, row(code), -list.width * 0.7f, 0f)

    @Test
    fun ratesShowAndAChangedRateReachesTheList() {
        val r = rates()
        val gbp = row("GBP")
        // currencytextview holds the currency symbol, and currencyName holds its full name.
        assertEquals("£", gbp.text(R.id.currencytextview))
        assertEquals("British Pound", gbp.text(R.id.currencyName))
        assertNotNull(gbp.findViewById<ImageView>(R.id.imgFlag).drawable)
        // The default saved order, which is also the order with the default sort.
        assertEquals(listOf("EUR", "GBP", "JPY", "CHF", "CAD", "AUD"), codes())
        // Prices are in units of the first row, EUR: GBP per USD divided by EUR per USD. The 0.006
        // tolerance covers rounding in the display.
        assertEquals(r["GBP"]!! / r["EUR"]!!, price("GBP"), 0.006)
        val saved = Files.readAllLines(StubServers.data)
        try {
            // A row changes, then the base (EUR): each next 5 s poll counts the rows at the new rates.
            setRate("GBP", r["GBP"]!! * 3)
            advance(5000) { abs(price("GBP") - 3 * r["GBP"]!! / r["EUR"]!!) < 0.006 }
            // Doubling EUR halves every other row's price: GBP goes from 3× to 1.5× its first
            // value.
            setRate("EUR", r["EUR"]!! * 2)
            advance(5000) { abs(price("GBP") - 1.5 * r["GBP"]!! / r["EUR"]!!) < 0.006 }
            assertEquals(0.5 * r["JPY"]!! / r["EUR"]!!, price("JPY"), 0.006)
            // The base row always shows exactly 1.
            assertEquals(1.0, price("EUR"), 0.0)
            // A pull shows the spinner and the next answer stops it (the host runs no view animation, whose end
            // would call onRefresh).
            val pull = activity.findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)
            // Pulls down by 60% of the list's height, starting on the EUR row.
            drag(pull, row("EUR"), 0f, list.height * 0.6f)
            assertTrue(pull.isRefreshing)
            advance(5000) { !pull.isRefreshing }
        } finally {
            Files.write(StubServers.data, saved)
        }
    }

    @Test
    fun aServerErrorStopsThePullAndIsReported() {
        val saved = Files.readAllLines(StubServers.data)
        try {
            // The stand-in answers every request with an error status while its data does not read.
            Files.write(StubServers.data, listOf("USD,EUR", "1,x"))
            val pull = activity.findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)
            drag(pull, row("EUR"), 0f, list.height * 0.6f)
            assertTrue(pull.isRefreshing)
            advance(5000) { !pull.isRefreshing }
            assertEquals("Unable to Update Prices", ShadowToast.getTextOfLatestToast())
            // A failed update leaves the earlier rows in place.
            assertEquals(listOf("EUR", "GBP", "JPY", "CHF", "CAD", "AUD"), codes())
            // The Add screen's own request fails the same way.
            ShadowToast.reset()
            // Add is a button in the list header.
            header().findViewById<View>(R.id.buttonAdd).performClick()
            App.waitUntil { ShadowToast.getTextOfLatestToast() == "Unable to Update Prices" }
        } finally {
            Files.write(StubServers.data, saved)
        }
    }

    @Test
    fun keypadConvertsAnExpressionIntoTheOtherRows() {
        val r = rates()
        // Tapping GBP selects it and raises the keypad.
        row("GBP").findViewById<View>(R.id.rlSwipedItem).performClick()
        advance(1000) { home.visibleSymbolKeyboard == View.VISIBLE }
        for (key in listOf(R.id.symbolFunc1, R.id.symbolFunc2, R.id.symbolFuncSybmbol, R.id.symbolFunc5, R.id.symbolFuncMultiply,
            R.id.symbolFunc2, R.id.symbolFuncMinus, R.id.symbolFunc4, R.id.symbolFuncDiv, R.id.symbolFunc8, R.id.symbolFuncPlus)) click(key)
        assertEquals("12.5*2-4/8+", row("GBP").text(R.id.itemtextview))
        // Back removes the trailing +, leaving 12.5*2-4/8. With * and / first, that is 25 - 0.5 =
        // 24.5.
        click(R.id.symbolFuncBack)
        assertEquals("24.5", row("GBP").text(R.id.pricetextview))
        // EUR is priced at 24.5 GBP: 24.5 × EUR/GBP.
        assertEquals(24.5 * r["EUR"]!! / r["GBP"]!!, price("EUR"), 0.006)
        click(R.id.symbolFuncAC)
        // An empty entry counts as 1 at once.
        assertEquals(r["EUR"]!! / r["GBP"]!!, price("EUR"), 0.006)
        // After AC, a digit starts a new entry instead of appending.
        click(R.id.symbolFunc3)
        assertEquals("3", row("GBP").text(R.id.itemtextview))
        assertEquals(3 * r["EUR"]!! / r["GBP"]!!, price("EUR"), 0.006)
        // The handle hides the board, a row shows it again and Back hides it.
        val handle = activity.findViewById<View>(R.id.symbolFuncHideShowKeyBroad)
        val down = SystemClock.uptimeMillis()
        // A raw down and up on the handle, 50 ms apart.
        touch(handle, MotionEvent.ACTION_DOWN, 5f, 5f, down)
        touch(handle, MotionEvent.ACTION_UP, 5f, 5f, down, down + 50)
        advance(1000)
        assertEquals(View.GONE, board.visibility)
        row("JPY").findViewById<View>(R.id.rlSwipedItem).performClick()
        advance(1000) { board.visibility == View.VISIBLE }
        // Back first hides the keypad and stays on home.
        activity.onBackPressed()
        advance(1000)
        assertEquals(View.GONE, board.visibility)
        assertTrue(activity.navController.currentDestination!!.id == R.id.nav_home)
    }

    @Test
    fun searchFiltersTheListAndRowsKeepTheirKeys() {
        val search = activity.binding.appbar.toolbar.menu.findItem(R.id.search).actionView as SearchView
        // Of the six codes, only GBP survives "gb".
        search.setQuery("gb", false)
        App.waitUntil { codes() == listOf("GBP") }
        row("GBP").findViewById<View>(R.id.rlSwipedItem).performClick()
        // The selected key is the code plus =X, and currencySelected holds the bare code.
        assertEquals("GBP=X", home.keySelected)
        assertEquals("GBP", home.currencySelected!!.currency)
        search.setQuery("", false)
        // Clearing the query brings back all six rows.
        App.waitUntil { codes().size == 6 }
        // Back from another screen offers search again.
        val searchItem = activity.binding.appbar.toolbar.menu.findItem(R.id.search)
        header().findViewById<View>(R.id.buttonAdd).performClick()
        // The title changes to the Add screen's string once it is open.
        App.waitUntil { activity.binding.appbar.tvTitle.text == activity.getString(R.string.add_items_srv) }
        assertFalse(searchItem.isVisible)
        activity.onBackPressed()
        App.waitUntil { searchItem.isVisible }
    }

    @Test
    fun swipeLeftRemovesTheCurrency() {
        val r = rates()
        row("GBP").findViewById<View>(R.id.rlSwipedItem).performClick()
        swipeLeft("GBP")
        // GBP is dropped from the saved string, and the rest keep their order.
        assertEquals("USDEUR=X,USDJPY=X,USDCHF=X,USDCAD=X,USDAUD=X", prefs.selectedBitShow)
        assertEquals(listOf("EUR", "JPY", "CHF", "CAD", "AUD"), codes())
        // The removed selection gives way to the first row, which the others are counted from.
        assertEquals("1", row("EUR").text(R.id.pricetextview))
        // JPY is now priced against EUR, the new first row.
        assertEquals(r["JPY"]!! / r["EUR"]!!, price("JPY"), 0.006)
    }

    @Test
    fun editReordersByDragAndDeletes() {
        // Edit mode: the button now reads Done, and rows show drag and delete handles.
        header().findViewById<View>(R.id.buttonEdit).performClick()
        App.layout(activity.window.decorView)
        assertEquals("Done", header().text(R.id.buttonEdit))
        // JPY dragged by its handle to the top (onto the header) lands first.
        drag(list, row("JPY").findViewById(R.id.imageViewEdit), 0f, -row("JPY").bottom.toFloat())
        assertEquals(listOf("JPY", "EUR", "GBP", "CHF", "CAD", "AUD"), codes())
        // Delete removes CHF from both the list and the saved string.
        row("CHF").findViewById<View>(R.id.imageViewDelete).performClick()
        App.layout(activity.window.decorView)
        assertEquals("USDJPY=X,USDEUR=X,USDGBP=X,USDCAD=X,USDAUD=X", prefs.selectedBitShow)
        header().findViewById<View>(R.id.buttonEdit).performClick()
        App.layout(activity.window.decorView)
        assertEquals("Edit", header().text(R.id.buttonEdit))
        assertEquals(listOf("JPY", "EUR", "GBP", "CAD", "AUD"), codes())
        // After Done, the rows no longer have drag handles.
        assertTrue(row("EUR").findViewById<View>(R.id.imageViewEdit) == null)
        // While a search shows only some of them, a drag moves the row dragged among all that are saved.
        (activity.binding.appbar.toolbar.menu.findItem(R.id.search).actionView as SearchView).setQuery("a", false)
        // The query "a" leaves only CAD and AUD shown.
        App.waitUntil { codes() == listOf("CAD", "AUD") }
        header().findViewById<View>(R.id.buttonEdit).performClick()
        App.layout(activity.window.decorView)
        // AUD moves above CAD in the full saved order, while JPY, EUR and GBP keep their places.
        drag(list, row("AUD").findViewById(R.id.imageViewEdit), 0f, -row("AUD").bottom.toFloat())
        assertEquals("USDJPY=X,USDEUR=X,USDGBP=X,USDAUD=X,USDCAD=X", prefs.selectedBitShow)
    }

    @Test
    fun sortCyclesFavorZaAz() {
        // A tap on layoutSort followed by a layout, so the header and rows show the new order.
        val sort = { header().findViewById<View>(R.id.layoutSort).performClick(); App.layout(activity.window.decorView) }
        row("JPY").findViewById<View>(R.id.rlSwipedItem).performClick()
        // Types 3 into JPY, so the test can check that the amount follows the row.
        click(R.id.symbolFunc3)
        // The sort modes cycle Favor → Z-A → A-Z → Favor, and each mode is saved in strTextSorted.
        sort()
        assertEquals("Sort Z-A", header().text(R.id.sorttextview))
        assertEquals(listOf("JPY", "GBP", "EUR", "CHF", "CAD", "AUD"), codes())
        // The tapped row keeps the typed amount wherever the sort puts it.
        assertEquals("3", row("JPY").text(R.id.itemtextview))
        // Other rows show no typed amount.
        assertEquals("", row("EUR").text(R.id.itemtextview))
        assertEquals("Sort Z-A", prefs.strTextSorted)
        sort()
        assertEquals(listOf("AUD", "CAD", "CHF", "EUR", "GBP", "JPY"), codes())
        assertEquals("Sort A-Z", prefs.strTextSorted)
        sort()
        assertEquals(listOf("EUR", "GBP", "JPY", "CHF", "CAD", "AUD"), codes())
        assertEquals("Favor", prefs.strTextSorted)
    }

    @Test
    fun swipeInASortedListRemovesTheRowShown() {
        // One tap sorts Z-A, which puts JPY at the top.
        header().findViewById<View>(R.id.layoutSort).performClick()
        swipeLeft("JPY")
        // The remaining rows keep the Z-A order.
        assertEquals(listOf("GBP", "EUR", "CHF", "CAD", "AUD"), codes())
        // The swiped row is removed from the saved string, not the entry at the same position in
        // the saved order.
        assertFalse(prefs.selectedBitShow.contains("JPY"))
    }

    @Test
    fun addScreenChangesTheSelection() {
        val r = rates()
        header().findViewById<View>(R.id.buttonAdd).performClick()
        App.waitUntil { activity.navController.currentDestination!!.id == R.id.nav_add_items_rva }
        val add = activity.supportFragmentManager.fragments[0].childFragmentManager.primaryNavigationFragment!!
        // Keeps the pages whose adapter has one item per column in the data's header, USD
        // included.
        val pages = { add.childFragmentManager.fragments.map { it as AddItemsRVAFragment.CryptoToUSDFragment }.filter { it.adapterAddWatchList?.itemCount == r.size } }
        App.waitUntil { pages().size == 2 }
        // Sorted by ARG_PARAM: page 0 prices in USD and page 1 prices in EUR.
        val page = pages().sortedBy { it.arguments!!.getInt("ARG_PARAM") }.map { it.bindingSub }
        App.layout(activity.window.decorView)
        assertEquals("Price to (EUR)", activity.findViewById<TextView>(R.id.buttonCrypto).text.toString())
        // Tab 1 prices each currency in EUR, saved ones first.
        val gbp = (0 until page[1].itemsrv.childCount).map { page[1].itemsrv.getChildAt(it) }.first { it.text(R.id.itemtextview) == "GBP" }
        // Tab 1 shows GBP's price in EUR: EUR/GBP.
        assertEquals(r["EUR"]!! / r["GBP"]!!, gbp.text(R.id.pricetextview)!!.toDouble(), 0.006)
        // Typing "swed" in tab 0's search field leaves one row, SEK.
        page[0].searchView.setText("swed")
        App.layout(activity.window.decorView)
        val sek = page[0].itemsrv.getChildAt(0)
        assertEquals(1, page[0].itemsrv.adapter!!.itemCount)
        assertEquals("SEK", sek.text(R.id.itemtextview))
        // Tab 0 prices in USD, so the price is 1/rate.
        assertEquals(1 / r["SEK"]!!, sek.text(R.id.pricetextview)!!.toDouble(), 0.006)
        sek.performClick()
        // Tapping a row appends USDSEK=X to the end of the saved string.
        assertTrue(prefs.selectedBitShow.endsWith(",USDSEK=X"))
        activity.onBackPressed()
        // 8 items: the header plus seven currencies.
        App.waitUntil { activity.navController.currentDestination!!.id == R.id.nav_home && (list.adapter?.itemCount ?: 0) == 8 }
        assertEquals(listOf("EUR", "GBP", "JPY", "CHF", "CAD", "AUD", "SEK"), codes())
    }

    @Test
    fun addScreenLeavesAZeroRateUnpriced() {
        val saved = Files.readAllLines(StubServers.data)
        try {
            // CHF's rate for today becomes 0.
            setRate("CHF", 0.0)
            header().findViewById<View>(R.id.buttonAdd).performClick()
            App.waitUntil { activity.navController.currentDestination!!.id == R.id.nav_add_items_rva }
            val add = activity.supportFragmentManager.fragments[0].childFragmentManager.primaryNavigationFragment!!
            // Waits for the EUR page, ARG_PARAM 1, with more than one item; the elvis applies
            // before the comparison.
            val page = { add.childFragmentManager.fragments.map { it as AddItemsRVAFragment.CryptoToUSDFragment }.find { it.arguments!!.getInt("ARG_PARAM") == 1 && it.adapterAddWatchList?.itemCount ?: 0 > 1 } }
            App.waitUntil { page() != null }
            App.layout(activity.window.decorView)
            // Priced in EUR, a rate of 0 shows no price (the USD tab already did so).
            val rows = page()!!.bindingSub.itemsrv.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            // A zero rate leaves the price text empty.
            assertEquals("", rows.first { it.text(R.id.itemtextview) == "CHF" }.text(R.id.pricetextview))
        } finally {
            Files.write(StubServers.data, saved)
        }
    }

    @Test
    fun panelButtonsOpenToolsForTheSelectedCurrency() {
        row("GBP").findViewById<View>(R.id.rlSwipedItem).performClick()
        advance(1000)
        // Each panel button is paired with the destination it should open.
        val tools = listOf(R.id.symbolFuncConvert to R.id.nav_convert, R.id.symbolFuncPercentage to R.id.nav_percentage,
            R.id.symbolFuncCalculator to R.id.nav_calculator, R.id.symbolFuncConvertCalculator to R.id.nav_textual_percentage,
            R.id.symbolFuncDetail to R.id.nav_detail_coin)
        for ((button, screen) in tools) {
            click(button)
            assertEquals(screen, activity.navController.currentDestination!!.id)
            // Every tool opens with param1 GBP=X, the selected row's key.
            assertEquals("GBP=X", activity.navController.currentBackStackEntry!!.arguments!!.getString("param1"))
            // The Detail screen itself (opened last) is not run here: it is another issue's.
            if (screen == R.id.nav_detail_coin) break
            advance(100)
            // Pops back to home without removing it, so the next button starts from the home
            // screen.
            activity.navController.popBackStack(R.id.nav_home, false)
            advance(100)
        }
    }
}
