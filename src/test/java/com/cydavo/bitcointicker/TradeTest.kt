/*
 * Checks the trade calculator end to end: opening it for the home list's EUR row, calculating into
 * OutputActivity, reading both result pages, exporting the PDF through a share, and the paid and
 * unpaid paths. Paid state lives in two places, the stored preference and the static BillingData
 * flag. The @After resets only the flag, so each test that needs paid state sets it through the
 * preference first. Results are read by building OutputActivity from the intent the menu started,
 * which consumes that intent.
 */
package com.cydavo.bitcointicker

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.activities.OutputActivity
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.cydavo.bitcointicker.ui.fragments.TradeCalculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J6-J8: the trade calculator (reached through MainMenu.openTradeFragment), its results, the PDF and the purchase. */
@RunWith(RobolectricTestRunner::class)
class TradeTest {
    /**
     * A getter, so each use fetches the PreferenceManager instance for the current application.
     */
    private val prefs get() = PreferenceManager.getInstance(RuntimeEnvironment.getApplication())

    /** BillingData is a static object: the next tests start unpaid. */
    @After
    fun unpaid() {
        BillingData.paid = false
    }

    /** Opens the trade calculator for the home list's EUR row and fills budget 1000, buy 10, profit 100, stop 10%, fees 5/5 or 1%. */
    private fun openTrade(menu: MainMenu): TradeCalculator {
        val host = menu.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        val home = host.fragments[0] as MainFragment
        // The EUR row arrives with the loaded currencies, so it is awaited before being passed on.
        App.waitUntil { home.adapterCurrencyWatch?.currencies?.get("EUR=X") != null }
        menu.openTradeFragment("EUR=X", home.adapterCurrencyWatch!!.currencies["EUR=X"])
        // The trade calculator is pushed on top, so it is the host's last fragment.
        App.waitUntil { host.fragments.last() is TradeCalculator }
        return (host.fragments.last() as TradeCalculator).apply {
            binder.etInvestBudget.setText("1000")
            binder.etStockBuyPrice.setText("10")
            binder.etWantedProfit.setText("100")
            binder.etStopLoss.setText("10")
            binder.etFeeValueBuy.setText("5")
            binder.etFeeValueSell.setText("5")
            binder.etFeePercentage.setText("1")
        }
    }

    /**
     * Pops the intent the menu started and runs the activity through setup; each call needs a new
     * calculate click before it.
     */
    private fun output(menu: MainMenu) =
        Robolectric.buildActivity(OutputActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()

    private val ids = listOf(
        R.id.etQuantityToBuy, R.id.etStockBuyPrice, R.id.etStockSellPrice, R.id.etStopLossPrice, R.id.etInvestedMoney,
        R.id.etInvestedBudget, R.id.etEffectiveProfit, R.id.etPercentageIncrease, R.id.etBuyingFee, R.id.etSellingFee
    )

    /**
     * mapNotNull skips ids missing from a page, so page 0 yields five values and page 1 all ten,
     * in the order of ids.
     */
    private fun page(out: OutputActivity, i: Int) =
        ids.mapNotNull { out.pagerAdapter!!.getItem(i).requireView().findViewById<TextView>(it)?.text?.toString() }

    @Test
    fun paidCalculateShowsOutputAndDetails() {
        prefs.setPaid(true)
        val menu = App.start()
        val trade = openTrade(menu)
        assertFalse(menu.binding.navView.menu.findItem(R.id.nav_trade_calculator).isVisible)
        assertTrue(trade.binder.btnCalculate.isEnabled)
        assertEquals("Wanted profit", trade.binder.etWantedProfit.hint.toString())
        trade.binder.btnCalculate.performClick()
        val fixed = output(menu)
        // With fixed fees, 99 shares at 10 plus the 5 buy fee fit in 1000 but 100 would not; 99 ×
        // 11.11 ≈ 990 + 100 + 5 + 5; the stop 10% below 10 is 9.
        assertEquals(listOf("99", "10", "11.11", "9", "100"), page(fixed, 0))
        // 990 is 99 × 10 invested, and 11.11 is also the rise from 10 to the sell price, in
        // percent.
        assertEquals(listOf("99", "10", "11.11", "9", "990", "1,000", "100", "11.11", "5", "5"), page(fixed, 1))
        trade.binder.switchPercentageFee.performClick()
        trade.binder.btnCalculate.performClick()
        // At 1%, the buy fee 9.9 is 1% of 990; the sell price rises to 11.22 to cover a sell fee
        // of about 1% of 99 × 11.22 = 11.11, and the rise becomes 12.22%.
        assertEquals(listOf("99", "10", "11.22", "9", "990", "1,000", "100", "12.22", "9.9", "11.11"), page(output(menu), 1))
    }

    @Test
    fun unpaidResultsStayLockedAndUnlockGoesToThePurchase() {
        val menu = App.start()
        val trade = openTrade(menu)
        // Unpaid, the button is disabled, so the click below produces no output.
        assertFalse(trade.binder.btnCalculate.isEnabled)
        trade.binder.btnCalculate.performClick()
        trade.binder.btnUnLock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is started directly; unlock goes to MainMenu, which is the fragment's listener.
        assertNull(shadowOf(menu).nextStartedActivity)
        assertSame(menu, trade.listener)
        assertFalse(prefs.isPaid())
    }

    @Test
    fun exportPdfSharesTheFileThroughTheFileProvider() {
        prefs.setPaid(true)
        val menu = App.start()
        openTrade(menu).binder.btnCalculate.performClick()
        val out = output(menu)
        out.pagerAdapter!!.getItem(0).requireView().findViewById<View>(R.id.btnGenerate).performClick()
        // Writing the PDF and sharing it run asynchronously, so the started intent is only peeked
        // at, not consumed.
        App.waitUntil { shadowOf(out).peekNextStartedActivity() != null }
        val share = shadowOf(out).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI must use the app's FileProvider content authority.
        assertEquals("content://com.cydavo.currency.market.prices.android.fileprovider", "${uri.scheme}://${uri.authority}")
        val file = File(out.getExternalFilesDir(null), out.getString(R.string.app_name) + ".pdf")
        // Every PDF begins with %PDF, and ISO-8859-1 maps each byte to one character.
        assertEquals("%PDF", String(file.readBytes().copyOf(4), Charsets.ISO_8859_1))
    }

    @Test
    fun completedPurchaseSetsPaidAndHidesTheDrawerItem() {
        val menu = App.start()
        val item = menu.binding.navView.menu.findItem(R.id.nav_in_app_purchase)
        menu.binding.navView.menu.performIdentifierAction(R.id.nav_in_app_purchase, 0)
        // With billing unavailable, tapping the item changes nothing.
        assertTrue(item.isVisible)
        assertFalse(prefs.isPaid())
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // A Purchase built from JSON; only productId differs between the two calls below.
        fun purchase(id: String) = Purchase("""{"productId":"$id","purchaseState":0,"acknowledged":true,"purchaseToken":"t"}""", "")
        menu.onPurchasesUpdated(ok, listOf(purchase("other_product")))
        // A purchase of another product leaves the app unpaid.
        assertFalse(prefs.isPaid())
        menu.onPurchasesUpdated(ok, listOf(purchase(BillingData.productId)))
        assertTrue(prefs.isPaid())
        // The matching product sets the paid state and hides the purchase item.
        assertFalse(item.isVisible)
    }
}
