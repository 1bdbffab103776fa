/*
 * Opens the textual percentage screen from the home panel for the EUR row and checks each of its
 * six sentence answers, typing two fields at a time. An answer view is read only while it is
 * visible, so a hidden answer reads as empty.
 */
package com.cydavo.bitcointicker

import android.view.View
import android.widget.EditText
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.cydavo.bitcointicker.ui.fragments.TextualPercentageFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextualPercentageTest {
    @Test
    fun homePanelTextualPercentageAnswersEachQuestion() {
        val activity = App.start()
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        val main = screen() as MainFragment
        App.waitUntil { main.currencies?.containsKey("EUR=X") == true }
        // Selecting the EUR row shows the calculator panel, whose convert-calculator key opens the
        // screen.
        main.onItemClick(main.requireView(), "EUR=X")
        main.binding.llCalculatorSymbol.symbolFuncConvertCalculator.performClick()
        App.waitUntil { screen() is TextualPercentageFragment }
        val b = (screen() as TextualPercentageFragment).binding
        // Typed a key at a time; a divisor of zero gives no answer.
        fun ask(first: EditText, a: String, second: EditText, c: String, answer: android.widget.TextView): String {
            first.requestFocus()
            // Appends one character at a time, so the field passes through each intermediate value
            // as if typed.
            a.forEach { first.append("$it") }
            second.requestFocus()
            c.forEach { second.append("$it") }
            return if (answer.visibility == View.VISIBLE) answer.text.toString() else ""
        }
        // 25% of 80 = 20; 200 × 1.15 = 230; 80 × 0.75 = 60.
        assertEquals("25% of 80 is 20", ask(b.cal1Percent, "25", b.cal1BaseValue, "80", b.cal1Amount))
        assertEquals("200 increased by 15% is 230", ask(b.cal2BaseValue, "200", b.cal2Percent, "15", b.cal2ValueIncrease))
        assertEquals("80 decreased by 25% is 60", ask(b.cal3BaseValue, "80", b.cal3Percent, "25", b.cal3ValueDecrease))
        // Multiplied before divided: a ratio rounded first would give 99899.9 and 3000.024.
        assertEquals("From 7 to 7000 is an increase of 99900%", ask(b.cal4ValueIncrease, "7000", b.cal4BaseValue, "7", b.cal4Percent))
        b.cal4BaseValue.setText("0")
        // A base of 0 would divide by zero, so the answer is hidden.
        assertEquals(View.GONE, b.cal4Percent.visibility)
        // 1 / 0.5 × 100 = 200.
        assertEquals("Adding 1 to 0.5 is a change of 200%", ask(b.cal5Amount, "1", b.cal5BaseValue, "0.5", b.cal5Percent))
        // 540 × 100 / 18 = 3000; a percent of 0 below hides the answer instead of dividing.
        assertEquals("540 is 18% of 3000", ask(b.cal6Amount, "540", b.cal6Percent, "18", b.cal6BaseValue))
        b.cal6Percent.setText("0")
        assertEquals(View.GONE, b.cal6BaseValue.visibility)
    }
}
