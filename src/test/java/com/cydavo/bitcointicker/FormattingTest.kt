/*
 * Checks the number helpers under an en-US default locale, which @Before sets and @After puts
 * back. check passes each input to a rule and compares the result, naming the input in the failure
 * message. The cases cover grouping, decimal limits, removal of trailing zeros, names built from
 * tickers, and empty or zero results for input that does not parse.
 */
package com.cydavo.bitcointicker

import android.widget.EditText
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.doubleDecimal
import com.cydavo.bitcointicker.helper.invalidInput
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.setFormate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.util.Locale

/** The number rules of helper/Utils.kt and helper/Tools.kt, under the locale MainMenu forces. */
@RunWith(RobolectricTestRunner::class)
class FormattingTest {
    private val locale = Locale.getDefault()

    @Before
    fun forceLocale() = Locale.setDefault(Locale("en", "US"))

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    /**
     * "$input" makes a null input read "null" in the failure message.
     */
    private fun check(rule: (String?) -> String, vararg cases: Pair<String?, String>) =
        cases.forEach { (input, expected) -> assertEquals("$input", expected, rule(input)) }

    @Test
    fun priceIsGroupedWithUpToNineDecimals() = check(Utils::displayStringForPrice,
        "1234.5" to "1,234.5", "100.0" to "100", "0.1085" to "0.1085", "-1234.5" to "-1,234.5",
        "33.333333333333336" to "33.333333333", "1234567.1234567891" to "1,234,567.123456789",
        "1E-8" to "0.00000001", "0.00001234" to "0.00001234", "Infinity" to "", "abc" to "", null to "")

    @Test
    fun twoDecimalPriceKeepsSmallValuesInFull() = check(Utils::display2StringForPrice,
        "1.1935" to "1.19", "0.9765" to "0.98", "-3.14159" to "-3.14", "6000.0" to "6,000",
        "1,234.567" to "1,234.57", "0.005" to "0.005", "0.000012345" to "0.000012345", "abc" to "", null to "")

    @Test
    fun percentIsTheValueWithTwoDecimalsOrSmallValuesInFull() = check(Utils::displayStringForPercent,
        "1.5" to "1.5%", "-2.345" to "-2.35%", "123456.789" to "123,456.79%", "0" to "0%",
        "0.005" to "0.005%", "-0.0001" to "-0.0001%", "0.00005" to "0.00005%", "0.00001234" to "0.00001234%",
        "abc" to "", null to "")

    @Test
    fun aCommaLocaleKeepsTheDecimals() {
        // A German default locale groups with dots and uses a comma as the decimal separator.
        Locale.setDefault(Locale.GERMANY)
        check(Utils::displayStringForPercent, "1.5" to "1,5%", "0.005" to "0,005%")
        check(Utils::displayStringForPrice, "1234.5" to "1.234,5")
    }

    @Test
    fun removeTrailingZeroDropsZerosAndGrouping() = check({ it!!.removeTrailingZero() },
        "4.0" to "4", "-0.50" to "-0.5", "1." to "1", "1,234.500" to "1234.5", "1,000,000.0" to "1000000", "6000" to "6000")

    @Test
    fun descriptionNamesTheTickersOfAPair() = check(Utils::displayStringForDescription,
        "ETH_BTC" to "Ethereum / Bitcoin", "BTC" to "Bitcoin", "XYZ_ABC" to "XYZ / ABC", "EUR=X" to "EUR=X", null to "Bitcoin")

    /**
     * The field is built with the instance, when the Robolectric application already exists.
     */
    private val field = EditText(RuntimeEnvironment.getApplication())

    @Test
    fun typedAmountIsGroupedKeepingItsDecimals() = check({ field.setText(it); field.setFormate(); field.text.toString() },
        "5000" to "5,000", "1234.50" to "1,234.50", "1234." to "1,234.", "2." to "2.", "-1234.5" to "-1,234.5")

    @Test
    fun amountFieldReadsGroupedTextAndZeroOnFailure() {
        // Empty text, "." and "-" all read as zero in both the BigDecimal and the double forms.
        for ((text, value) in listOf("1,234.5" to "1234.5", "7" to "7", "" to "0", "." to "0", "-" to "0")) {
            field.setText(text)
            // compareTo ignores scale, so 1234.5 matches 1234.50.
            assertEquals(text, 0, BigDecimal(value).compareTo(field.bigDecimal()))
            assertEquals(text, value.toDouble(), field.doubleDecimal(), 0.0)
        }
    }

    @Test
    fun secondDecimalPointInAnOperandIsRejected() {
        // A point is rejected only when the last operand already has one. In 12.5+3 the last
        // operand is 3, so a point is allowed, and a digit is never rejected.
        assertEquals(true, "12.5".invalidInput("."))
        assertEquals(true, "12.5+3.4".invalidInput("."))
        assertEquals(false, "12.5+3".invalidInput("."))
        assertEquals(false, "12.5".invalidInput("3"))
    }
}
