/*
 * Checks the percentage screen, which fills five linked fields from any two known ones, through
 * its on-screen keypad. Helpers find the current nav destination, wait for PercentageFragment, tap
 * keys by character and read the fields in a fixed order: base, percent, amount, increased,
 * decreased. One test opens the screen from the drawer. The other appends a priced EUR row to the
 * shared data file, opens the screen for that currency, and restores the file afterwards.
 */
package com.cydavo.bitcointicker

import android.view.View
import android.widget.EditText
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.cydavo.bitcointicker.ui.fragments.PercentageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class PercentageTest {
    /**
     * Indexed by digit value, so digits[c - '0'] is the key for character c; type accepts only
     * digits, '.' and 'C'.
     */
    private val digits = listOf(R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9)

    private fun MainMenu.screen() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    private fun MainMenu.percentage(): PercentageFragment {
        App.waitUntil { screen() is PercentageFragment }
        return screen() as PercentageFragment
    }

    /** Taps the field (null: none), then the keys: digits, '.', 'C' clear. */
    private fun PercentageFragment.type(field: EditText?, keys: String) {
        field?.requestFocus()
        keys.forEach { requireView().findViewById<View>(if (it == '.') R.id.tvDot else if (it == 'C') R.id.tvClear else digits[it - '0']).performClick() }
    }

    private fun PercentageFragment.shown() = binding.run {
        listOf(etBaseValue, etPercent, etAmount, etValueIncreased, etValueDecrease).map { it.text.toString() }
    }

    @Test
    fun drawerPercentageSolvesFromAnyTwoFields() {
        val activity = App.start()
        activity.binding.navView.menu.performIdentifierAction(R.id.nav_percentage, 0)
        val f = activity.percentage()
        f.type(null, "5000")
        f.type(f.binding.etPercent, "20")
        // 5000 at 20% gives an amount of 1000, so 6000 increased and 4000 decreased; values of
        // four or more digits are shown with a grouping comma.
        assertEquals(listOf("5,000", "20", "1,000", "6,000", "4,000"), f.shown())
        // Clearing the increased field and typing 6600 keeps the 20%: base 6600 / 1.2 = 5500,
        // amount 1100, decreased 4400.
        f.type(f.binding.etValueIncreased, "C6600")
        assertEquals(listOf("5,500", "20", "1,100", "6,600", "4,400"), f.shown())
        // Value increased and value decreased give the rest.
        f.type(f.binding.etValueDecrease, "C3000")
        // With 6600 increased and 3000 decreased, the base is their mean 4800, the amount 1800,
        // and the percent 1800 / 4800 = 37.5.
        assertEquals(listOf("4,800", "37.5", "1,800", "6,600", "3,000"), f.shown())
    }

    @Test
    fun withACurrencyTheBaseIsItsPrice() {
        val orig = Files.readAllLines(StubServers.data)
        try {
            // The first non-comment line is the header, so the EUR column index comes from it.
            val eur = orig.first { !it.startsWith("#") }.split(",").indexOf("EUR")
            // Appends a copy of the last row with EUR set to 1.085; the last row is the one served
            // as the current price.
            Files.write(StubServers.data, orig + orig.last().split(",").toMutableList().also { it[eur] = "1.085" }.joinToString(","))
            val activity = App.start()
            val main = activity.screen() as MainFragment
            App.waitUntil { main.currencies?.containsKey("EUR=X") == true }
            // As the coin detail's bar opens it.
            activity.openPercentageFragment("EUR=X", main.currencies!!["EUR=X"])
            val f = activity.percentage()
            assertFalse(f.binding.etBaseValue.isEnabled)
            // Keys typed with no field tapped go to the value decreased.
            f.type(null, "1")
            // Base 1.085 and decreased 1 give amount 0.085, percent 0.085 / 1.085 × 100 =
            // 7.834101382, and increased 1.17.
            assertEquals(listOf("1.085", "7.834101382", "0.085", "1.17", "1"), f.shown())
            f.type(f.binding.etPercent, "C10")
            // At 10% the amount is 0.1085; increased 1.1935 and decreased 0.9765 are shown rounded
            // to 1.19 and 0.98.
            assertEquals(listOf("1.085", "10", "0.1085", "1.19", "0.98"), f.shown())
        } finally {
            // Restored in finally, so later tests read the unchanged rows even when an assertion
            // above fails.
            Files.write(StubServers.data, orig)
        }
    }
}
