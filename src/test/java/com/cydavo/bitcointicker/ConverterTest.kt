/*
 * Tests ConvertFragment, opened from the home panel and from the drawer. converter waits until the
 * nav host's primary fragment is a ConvertFragment. texts collects every TextView's text under a
 * view, which is used to read a dialog. type focuses one field and then clicks keys, so the input
 * goes into that field. The first test appends two EUR rows to StubServers.data to fix today's
 * quote and the recent range, and restores the file in finally. The second test checks the stored
 * prices and the toast shown without a network.
 */
package com.cydavo.bitcointicker

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cydavo.bitcointicker.room.PriceDatabase
import com.cydavo.bitcointicker.room.entries.Price
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.fragments.ConvertFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ConverterTest {
    private val digits = listOf(R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9)

    private fun MainMenu.converter(): ConvertFragment {
        App.waitUntil { screen() is ConvertFragment }
        return screen() as ConvertFragment
    }

    private fun MainMenu.screen() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    /**
     * Walks the tree depth-first in child order. Views that are neither a ViewGroup nor a TextView
     * add nothing.
     */
    private fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    /** Taps the field, then the keys: digits, '.', 'C' clear, 'k' 10^-3, 'h' 10^-2. */
    private fun ConvertFragment.type(field: EditText, keys: String) {
        // The keypad writes into the focused field, so the focus must move before any key is
        // clicked.
        field.requestFocus()
        val ids = mapOf('.' to R.id.tvDot, 'C' to R.id.tvClear, 'k' to R.id.tenRaise3, 'h' to R.id.tenRaise2)
        // Characters not in ids are digits: for example '2' gives tv2 through it - '0'.
        keys.forEach { requireView().findViewById<View>(ids[it] ?: digits[it - '0']).performClick() }
    }

    @Test
    fun homePanelConverterConvertsAtTheQuoteAndShowsItsStats() {
        val orig = Files.readAllLines(StubServers.data)
        try {
            // Today EUR quotes 1.085 after a day at 0.5, so the year's low and high and the last bar are known.
            val eur = orig.first { !it.startsWith("#") }.split(",").indexOf("EUR")
            // Copies the last row with only the EUR field replaced by v.
            fun row(v: String) = orig.last().split(",").toMutableList().also { it[eur] = v }.joinToString(",")
            // The rows are appended in order, 0.5 first and 1.085 last, so 1.085 becomes today's
            // quote.
            Files.write(StubServers.data, orig + row("0.5") + row("1.085"))
            val activity = App.start()
            activity.openConvertFragment("EUR=X", null)
            val f = activity.converter()
            App.waitUntil { ShadowToast.getTextOfLatestToast() != null } // its price update ends in this test
            val b = f.binding
            App.waitUntil { b.etBTCCurrent.text.isNotBlank() }
            assertEquals("EUR", b.spnrCrypto.selectedItem)
            assertEquals("1.085", b.etBTCCurrent.text.toString())
            f.type(b.etBTC, "2000")
            // 2000 × 1.085 = 2170, shown grouped as 2,170.
            assertEquals("2,170", b.etCurrency.text.toString())
            // k multiplies the field by 10^-3: 2000 becomes 2, and 2 × 1.085 = 2.17.
            f.type(b.etBTC, "k")
            assertEquals("2" to "2.17", b.etBTC.text.toString() to b.etCurrency.text.toString())
            // h multiplies by 10^-2: 2 becomes 0.02, and 0.02 × 1.085 = 0.0217, which is shown as
            // 0.02.
            f.type(b.etBTC, "h")
            assertEquals("0.02" to "0.02", b.etBTC.text.toString() to b.etCurrency.text.toString())
            // C clears the currency field before 217 is typed, and 217 / 1.085 = 200 goes back
            // into etBTC.
            f.type(b.etCurrency, "C217")
            assertEquals("200", b.etBTC.text.toString())
            // Changing the quote converts the other way: 200 × 2.5 = 500 into etCurrency.
            f.type(b.etBTCCurrent, "C2.5")
            assertEquals("500", b.etCurrency.text.toString())

            // The info chip swaps the keypad for the stats panel.
            b.chipInfo.performClick()
            assertEquals(View.VISIBLE to View.GONE, b.viewStats.visibility to b.viewCalculator.visibility)
            // The stats load asynchronously. textCell4 ends up holding the two appended closes.
            App.waitUntil { b.textCell4.text.contains("1.085") }
            assertEquals("1.08489 / 1.08511", b.textCell1.text.toString())
            assertEquals("0.499251 / 1.08663", b.textCell3.text.toString())
            assertEquals("0.5 / 1.085", b.textCell4.text.toString())
        } finally {
            Files.write(StubServers.data, orig)
        }
    }

    @Test
    fun openingTheConverterStoresThePriceList() {
        val activity = App.start()
        activity.binding.navView.menu.performIdentifierAction(R.id.nav_convert, 0)
        activity.converter()
        // The latest dialog is the progress dialog that opening the converter shows.
        val hud = ShadowDialog.getLatestDialog()
        assertTrue(hud.window!!.decorView.texts().contains("Updating Prices"))
        App.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Prices Updated", ShadowToast.getTextOfLatestToast())
        // The progress dialog is closed by the time the result toast appears.
        assertFalse(hud.isShowing)
        var prices: List<Price>? = null
        // observeForever needs no lifecycle owner. Its callback arrives on the main looper, which
        // waitUntil keeps running.
        PriceDatabase.getInstance(activity).priceDao().getAllPrices().observeForever { prices = it }
        App.waitUntil { prices != null }
        // Despite its name, this list holds every non-comment line: the first is the column names
        // and the last is today's row.
        val header = Files.readAllLines(StubServers.data).filter { !it.startsWith("#") }
        val eur = header.first().split(",").indexOf("EUR")
        // compareTo ignores scale, so 1.0 and 1.00 count as equal.
        assertEquals(0, BigDecimal(prices!!.single { it.id == "USD_EUR" }.last).compareTo(BigDecimal(header.last().split(",")[eur])))

        // Going home first lets the next drawer action open a new converter.
        activity.openHome()
        // Resetting the toasts makes sure the wait below sees only the new toast.
        ShadowToast.reset()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network means there is no connection, which leads to the failure toast.
        shadowOf(cm).setActiveNetworkInfo(null)
        activity.binding.navView.menu.performIdentifierAction(R.id.nav_convert, 0)
        activity.converter()
        App.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Unable to Upate Prices", ShadowToast.getTextOfLatestToast())
    }
}
