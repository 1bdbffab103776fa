/*
 * Drives the calculator screen through its own keys. type maps each character to a button id,
 * clicks the buttons in order on the nav host's current fragment, and returns the text of
 * etCurrency. The test opens the calculator from the drawer and checks operator precedence,
 * clearing, a grouped result reused by the next calculation, and division by zero.
 */
package com.cydavo.bitcointicker

import android.widget.EditText
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.fragments.CalculatorFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    private val digits = listOf(R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9)
    private val ops = mapOf('+' to R.id.tvPlus, '-' to R.id.tvMinus, 'x' to R.id.tvMultiply, '/' to R.id.tvDevide,
        '%' to R.id.tvPercentage, '.' to R.id.tvDot, '=' to R.id.tvEqual, '<' to R.id.tvBack, 'C' to R.id.tvClear)

    /**
     * Characters not found in ops are read as digits through it - '0', so '7' gives tv7. Any other
     * character falls outside the digits list and throws.
     */
    private fun MainMenu.type(keys: String): String {
        val view = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        keys.forEach { view.findViewById<android.view.View>(ops[it] ?: digits[it - '0']).performClick() }
        return view.findViewById<EditText>(R.id.etCurrency).text.toString()
    }

    @Test
    fun drawerCalculatorEvaluatesAndChainsOnGroupedResult() {
        val activity = App.start()
        activity.binding.navView.menu.performIdentifierAction(R.id.nav_calculator, 0)
        App.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment is CalculatorFragment }
        // 12+3x4 gives 24, not 60, so x binds tighter than +.
        assertEquals("24", activity.type("12+3x4="))
        assertEquals("3.5", activity.type("C7/2="))
        assertEquals("1500+1500", activity.type("C1500+1500"))
        // The result 3000 is shown grouped, as 3,000.
        assertEquals("3,000", activity.type("="))
        // The grouping comma of a result is no decimal point on the next =.
        assertEquals("3,001", activity.type("+1="))
        // On 5/0 the expression stays in the field, and the error appears only as a toast.
        assertEquals("5/0", activity.type("C5/0="))
        assertEquals("Invalid Expression", ShadowToast.getTextOfLatestToast())
    }
}
