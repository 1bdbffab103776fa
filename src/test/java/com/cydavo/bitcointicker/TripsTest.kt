/*
 * Drives the trip-costs screen end to end under Robolectric. Each test seeds trips in the shared
 * PreferenceManager or builds them from the keypad, starts MainMenu through App.start with
 * additional features on, taps the EUR row of the home list and waits for a TripCostsFragment.
 * Assertions check two sides: saved() turns prefs.tripShow into text, and rows() collects what
 * each visible list row shows. The screen is replaced after changes, so the helpers look up the
 * fragment and its list again on every call instead of holding them.
 */
package com.cydavo.bitcointicker

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.models.TripCost
import com.cydavo.bitcointicker.models.TripDate
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.cydavo.bitcointicker.ui.fragments.TripCostsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** Trip costs (issue 8): from the home keypad's star and store keys to the trip screen and its edits. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class TripsTest {
    private lateinit var activity: MainMenu
    /**
     * A getter, so each use asks PreferenceManager.getInstance for the running application again
     * instead of keeping an instance from an earlier test.
     */
    private val prefs get() = PreferenceManager.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Walks the view tree depth first and keeps the text of every shown, non-blank TextView,
     * EditTexts included. Hidden or empty views add nothing, so a row's list holds only what a
     * user would read, in layout order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown && v.text.isNotBlank()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The current screen is the nav host's primary navigation fragment. The !! throws if the host
     * is absent, and the result is null before any destination is set.
     */
    private fun fragment() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    /**
     * The cast throws unless the trip screen is current, so this is only usable after trips() or
     * openTrips().
     */
    private val list get() = (fragment() as TripCostsFragment).binding.itemsrv

    private fun rows(): List<List<String>> {
        App.waitUntil { true }
        App.layout(activity.window.decorView)
        // Only children attached to the list are read. All nine seeded rows must therefore fit on
        // screen for comparisons with seededRows, which the 1000dp-tall screen in @Config allows.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun row(position: Int): View {
        App.layout(activity.window.decorView)
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // !! fails at once for an off-screen row.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** What tripShow holds, as "trip: date [costs]" lines. */
    private fun saved() = prefs.tripShow!!.map { t ->
        t.name + ": " + t.tripDate.joinToString { d -> d.date + " " + d.tripCost.map { "${it.name} ${it.time} ${it.price}" } }
    }

    /** Home list shown with additional features on (as Settings saves them), then the row of [code] tapped. */
    private fun keypad(code: String) {
        App.waitUntil { fragment() is MainFragment }
        val list = fragment()!!.requireView().findViewById<RecyclerView>(R.id.itemsrv)
        // Waits until the adapter holds at least two items before it searches the attached rows
        // for the code.
        App.waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        App.layout(activity.window.decorView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { code in texts(it) }
            .findViewById<View>(R.id.rlSwipedItem).performClick()
        App.waitUntil { true }
    }

    private fun start() {
        // Set before App.start so the home screen is built with the extra features that the star
        // and store keys belong to.
        prefs.additionalFeatures = true
        activity = App.start()
        keypad("EUR")
    }

    /** Waits for a trip screen other than [old]: every change opens a new one. */
    private fun trips(old: Any? = null): TripCostsFragment {
        // A non-null adapter is also required, so the fragment that is returned already has its
        // list bound.
        App.waitUntil { fragment().let { it is TripCostsFragment && it !== old && it.adapter != null } }
        return fragment() as TripCostsFragment
    }

    private fun openTrips(): TripCostsFragment {
        start()
        key(R.id.symbolFuncStar)
        return trips()
    }

    /**
     * Searches the current screen's view each time, so it fails if that key is not on the screen
     * now shown.
     */
    private fun key(id: Int) = fragment()!!.requireView().findViewById<View>(id).performClick()

    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()

    /**
     * Presses a button on the most recent dialog. The cast fails if that dialog is not an androidx
     * AlertDialog.
     */
    private fun dialog(button: Int = DialogInterface.BUTTON_POSITIVE) =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()

    /** A finger on the list from (x0, y0) to (x1, y1), then the animations run. */
    private fun gesture(x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        fun touch(i: Int, action: Int) {
            // Step i of 20 lies i/20 of the way from start to end, 20 ms after the one before, and
            // all steps share down time t. For example, from x 800 to x 100, step 10 is at x 450
            // and time t + 200.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0))
            App.layout(activity.window.decorView)
        }
        touch(0, MotionEvent.ACTION_DOWN)
        for (i in 1..20) touch(i, MotionEvent.ACTION_MOVE)
        // UP repeats step 20's point and time, so the finger lifts where the last move ended.
        touch(20, MotionEvent.ACTION_UP)
        // Advancing the main looper by a second lets swipe and drag settle animations finish
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Drags the cost at [from] by its handle until its top is just above the row at [to]. */
    private fun drag(from: Int, to: Int) {
        val handle = row(from).findViewById<View>(R.id.imageViewCostEdit)
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        // Positions are made relative to the list, because touches are dispatched to the list in
        // its own coordinates. The finger starts at the centre of the handle.
        val x = at[0] - origin[0] + handle.width / 2f
        val y = at[1] - origin[1] + handle.height / 2f
        // Moves by the gap between the two rows' tops, less 2 px. For example, with tops 300 and
        // 120 the handle moves up 182 px and ends just above the target row.
        gesture(x, y, x, y + row(to).top - row(from).top - 2)
    }

    private fun usd() = CurrencyItem("USDUSD=X", "1", "", "", "", "", "", "", "", "", "USD=X", "USD", "$", 0, "")

    private fun cost(id: String, trip: String, date: String, name: String, time: String, price: String) =
        TripCost(id, trip, date, name, usd(), time, BigDecimal(price), 0)

    /** Tokyo: 01 Jun (Taxi 10, Tea 2.5), 02 Jun (Bus 4); Rome: 03 Jun (Pizza 7); all in USD. */
    private fun seed() {
        // Written before start() or openTrips() so that the trip screen opens on this data.
        prefs.tripShow = arrayListOf(
            Trip("t1", "Tokyo", usd(), arrayListOf(
                TripDate("d1", "t1", "01 Jun.2024", usd(), arrayListOf(
                    cost("c1", "t1", "d1", "Taxi", "10:00", "10"), cost("c2", "t1", "d1", "Tea", "10:05", "2.5"))),
                TripDate("d2", "t1", "02 Jun.2024", usd(), arrayListOf(cost("c3", "t1", "d2", "Bus", "09:00", "4"))))),
            Trip("t2", "Rome", usd(), arrayListOf(
                TripDate("d3", "t2", "03 Jun.2024", usd(), arrayListOf(cost("c4", "t2", "d3", "Pizza", "20:00", "7"))))))
    }

    /**
     * Trip and date rows show the sum of the costs below them: Tokyo is 10 + 2.5 + 4 = 16.5 and
     * its 01 Jun date is 10 + 2.5 = 12.5. Cost rows also carry the time between the name and the
     * price.
     */
    private val seededRows = listOf(
        listOf("Tokyo", "16.5", "USD"), listOf("01 Jun.2024", "12.5", "USD"), listOf("Taxi", "10:00", "10", "USD"),
        listOf("Tea", "10:05", "2.5", "USD"), listOf("02 Jun.2024", "4", "USD"), listOf("Bus", "09:00", "4", "USD"),
        listOf("Rome", "7", "USD"), listOf("03 Jun.2024", "7", "USD"), listOf("Pizza", "20:00", "7", "USD"))

    @Test
    fun storeKeySavesTheResultAsTodaysCostOfTheFirstTrip() {
        start()
        // Keys 1 then 2 enter 12 on the keypad.
        listOf(R.id.symbolFunc1, R.id.symbolFunc2).forEach { key(it) }
        key(R.id.symbolFuncStore)
        dialog()
        var f = trips()
        val eur = f.currencies!!.first { it.currencyId == "EUR=X" }.last.toDouble()
        // Today in the same dd MMM.yyyy form the rows show, formatted with the default locale.
        val today = SimpleDateFormat("dd MMM.yyyy").format(Date())
        val price = prefs.tripShow!![0].tripDate[0].tripCost[0].price
        // The stored price is the 12 divided by the EUR rate. For example, a rate of 0.92 gives
        // about 13.04.
        assertEquals(12 / eur, price.toDouble(), 1e-9)
        val shown = Utils.display2StringForPrice(price.toString())
        val shownRows = rows()
        assertEquals(listOf(listOf("New Trip 1", shown, "USD"), listOf(today, shown, "USD")), shownRows.take(2))
        // Index 1 of a cost row is its time, which depends on the clock, so it is left out of the
        // comparison.
        assertEquals(listOf("New Cost 1", shown, "USD"), shownRows[2].filterIndexed { i, _ -> i != 1 })

        // A second cost goes first on today's date of the first trip.
        activity.onBackPressed()
        keypad("EUR")
        key(R.id.symbolFunc3)
        key(R.id.symbolFuncStore1)
        dialog()
        f = trips(f)
        // single() on both the trips and the dates checks that the second store made no new trip
        // or date.
        assertEquals(listOf("New Cost 2", "New Cost 1"), prefs.tripShow!!.single().tripDate.single().tripCost.map { it.name })
        assertEquals(listOf("New Cost 2", "New Cost 1"), rows().drop(2).map { it[0] })
    }

    @Test
    fun starKeyShowsTripsDatesCostsAndTotals() {
        seed()
        val f = openTrips()
        assertEquals(seededRows, rows())
        assertSame(activity, f.listener)
    }

    @Test
    fun spinnerConvertsEveryCostAndKeepsTheChoice() {
        seed()
        val f = openTrips()
        val eur = f.currencies!!.first { it.currencyId == "EUR=X" }.last
        f.binding.llHeader.spnrCrypto.setSelection(f.currencies!!.indexOfFirst { it.currencyId == "EUR=X" })
        val converted = rows()
        assertEquals("EUR=X", prefs.selectedCurrencyTripCost)
        // Every saved price is multiplied by the EUR rate, so at 0.92 Taxi's 10 becomes 9.2.
        // stripTrailingZeros makes the comparison ignore BigDecimal scale.
        assertEquals(listOf("10", "2.5", "4", "7").map { (BigDecimal(it) * BigDecimal(eur)).stripTrailingZeros() },
            prefs.tripShow!!.flatMap { t -> t.tripDate.flatMap { d -> d.tripCost.map { it.price.stripTrailingZeros() } } })
        assertEquals(List(9) { "EUR" }, converted.map { it.last() })
        // The Tokyo total follows the same factor: 16.5 × 0.92 = 15.18 at that rate.
        assertEquals(Utils.display2StringForPrice((BigDecimal("16.5") * BigDecimal(eur)).toString()), converted[0][1])

        // Reopened on another day's rate, the amounts stay as they were.
        val data = Files.readAllLines(StubServers.data)
        try {
            // The first non-comment line of the data file is its header and gives the EUR column.
            // Its last line is then rewritten with a rate 25% higher.
            val col = data.first { !it.startsWith("#") }.split(",").indexOf("EUR")
            val last = data.last().split(",").toMutableList()
            last[col] = (last[col].toDouble() * 1.25).toString()
            Files.write(StubServers.data, data.dropLast(1) + last.joinToString(","))
            val g = openTrips()
            assertEquals("EUR=X", g.currencies!![g.binding.llHeader.spnrCrypto.selectedItemPosition].currencyId)
            // Equal rows show that the saved amounts are not converted again at the new rate.
            assertEquals(converted, rows())
        } finally {
            // Puts the file back even when an assertion fails, so later tests read the original
            // rates.
            Files.write(StubServers.data, data)
        }
    }

    @Test
    fun addButtonPutsANewTripFirst() {
        seed()
        val f = openTrips()
        f.binding.llHeader.buttonAdd.performClick()
        trips(f)
        // A new trip has no costs, so its total is 0.
        assertEquals(listOf("New Trip 1", "0", "USD"), rows()[0])
        assertEquals(listOf("New Trip 1", "Tokyo", "Rome"), prefs.tripShow!!.map { it.name })
    }

    @Test
    fun editModeSavesEachChange() {
        seed()
        val f = openTrips()
        f.binding.llHeader.buttonEdit.performClick()
        // Each field is focused, set and then unfocused. The saved() check below runs while edit
        // mode is still on, so every change must already be stored by then.
        fun type(position: Int, id: Int, text: String) = row(position).findViewById<TextView>(id).run {
            requestFocus()
            setText(text)
            clearFocus()
        }
        type(0, R.id.trispNametextview, "Kyoto")
        type(1, R.id.dateCosttextview, "04 Jun.2024")
        type(2, R.id.nameCosttextview, "Cab")
        type(2, R.id.timeCosttextview, "11:30")
        type(2, R.id.priceCostTextview, "12.5")
        // Only the first date and its first cost change. Tea and the second date keep their
        // values.
        assertEquals("Kyoto: 04 Jun.2024 [Cab 11:30 12.5, Tea 10:05 2.5], 02 Jun.2024 [Bus 09:00 4]", saved()[0])
        f.binding.llHeader.buttonEdit.performClick()
        // After edit mode ends the totals are recomputed: 12.5 + 2.5 = 15 for the date and 15 + 4
        // = 19 for Kyoto.
        assertEquals(listOf(listOf("Kyoto", "19", "USD"), listOf("04 Jun.2024", "15", "USD"), listOf("Cab", "11:30", "12.5", "USD")),
            rows().take(3))
    }

    @Test
    fun deletesAreSaved() {
        seed()
        var f = openTrips()
        fun swipeLeft(position: Int) = row(position).run { gesture(width * 0.8f, top + height / 2f, width * 0.1f, top + height / 2f) }
        // Row 8 is Pizza, Rome's only cost. Swiping it left removes it at once and leaves the date
        // empty.
        swipeLeft(8)
        f = trips(f)
        assertEquals("Rome: 03 Jun.2024 []", saved()[1])
        // Row 6 is now the Rome trip. Swiping it asks first, and the negative button keeps it.
        swipeLeft(6)
        dialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("Rome", "0", "USD"), rows()[6])
        assertEquals("Rome: 03 Jun.2024 []", saved()[1])

        f.binding.llHeader.buttonEdit.performClick()
        // Row 2 is Taxi. After it goes, row 3 is the 02 Jun date, whose Bus cost goes with it.
        // After that, row 3 is Rome, whose delete needs confirming.
        click(row(2), R.id.imageViewCostDelete)
        f = trips(f)
        click(row(3), R.id.imageViewDateDelete)
        f = trips(f)
        click(row(3), R.id.imageViewTripDelete)
        dialog()
        trips(f)
        assertEquals(listOf("Tokyo: 01 Jun.2024 [Tea 10:05 2.5]"), saved())
        assertEquals(listOf(listOf("Tokyo", "2.5", "USD"), listOf("01 Jun.2024", "2.5", "USD"), listOf("Tea", "10:05", "2.5", "USD")),
            rows())
    }

    @Test
    fun dragMovesACost() {
        seed()
        val f = openTrips()
        f.binding.llHeader.buttonEdit.performClick()
        // Row 5 is Bus and row 3 is Tea. Bus lands between Taxi and Tea under 01 Jun, and 02 Jun
        // is left empty.
        drag(5, 3)
        assertEquals("Tokyo: 01 Jun.2024 [Taxi 10:00 10, Bus 09:00 4, Tea 10:05 2.5], 02 Jun.2024 []", saved()[0])

        // Dragged to the very top, the cost stays under the first trip and the move is saved.
        drag(2, 0)
        // Row 2 is now Taxi. The saved order puts it after Tea, at the end of 01 Jun.
        assertEquals("Tokyo: 01 Jun.2024 [Bus 09:00 4, Tea 10:05 2.5, Taxi 10:00 10], 02 Jun.2024 []", saved()[0])
        trips(f)
        // The Tokyo total is still 16.5, because the costs only moved within the trip.
        assertEquals(listOf("Tokyo", "16.5", "USD"), rows()[0])
    }
}
