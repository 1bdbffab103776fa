/*
 * Starts the app under Robolectric and checks the first-run terms dialog, the home list, and that
 * each drawer item reaches its destination. The first test starts with the terms not accepted,
 * follows both legal links and then accepts. The second checks the exact set of visible drawer
 * items, opens each screen in order and checks its fragment class and toolbar title. It then taps
 * the purchase item while billing is unavailable. Started intents are popped from the
 * application's queue one at a time.
 */
package com.cydavo.bitcointicker

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.PdfViewer
import com.cydavo.bitcointicker.ui.fragments.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The app's start: first-run terms, the home list, and every drawer destination. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun firstRunShowsTermsAndHome() {
        val activity = App.start(termsAccepted = false)
        // single fails unless exactly one shown dialog contains the accept button.
        val terms: Dialog = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.btnAccept) != null }
        assertTrue(terms.isShowing)
        for ((link, pdf) in listOf(R.id.tvTerms to "GDPR/en/Terms and Conditions.pdf", R.id.tvPrivacy to "GDPR/en/GDPR.pdf")) {
            terms.findViewById<View>(link).performClick()
            val intent = nextStarted()
            assertEquals(PdfViewer::class.java.name, intent.component!!.className)
            assertEquals(pdf, intent.getStringExtra("filePath"))
            // Opening the asset throws if the PDF path is not bundled, so each path must name a
            // real file.
            activity.assets.open(pdf).close()
        }
        terms.findViewById<View>(R.id.btnAccept).performClick()
        assertFalse(terms.isShowing)
        // Accepting both closes the dialog and stores the acceptance.
        assertTrue(PreferenceManager.getInstance(activity).isTermsAccepted)

        val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
        // The home list loads asynchronously, so the test waits for more than one row.
        App.waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        assertEquals("Currencies", activity.binding.appbar.tvTitle.text)
    }

    @Test
    fun drawerOpensEachScreen() {
        val activity = App.start()
        // linkedMapOf keeps insertion order, so home is opened last and the activity ends on its
        // start screen; percentage and calculator share one title.
        val screens = linkedMapOf(
            R.id.nav_convert to (ConvertFragment::class.java to "Converter"),
            R.id.nav_calculator to (CalculatorFragment::class.java to "Calculator"),
            R.id.nav_percentage to (PercentageFragment::class.java to "Calculator"),
            R.id.nav_share to (ShareFragment::class.java to "Share"),
            R.id.nav_other_product to (ProductFragment::class.java to "Other products"),
            R.id.nav_settings to (SettingsFragment::class.java to "Settings"),
            R.id.nav_disclaimer to (DisclaimerFragment::class.java to "Disclaimer"),
            R.id.nav_home to (MainFragment::class.java to "Currencies"),
        )
        // These items start something other than a drawer screen, so they are not in screens.
        val links = setOf(R.id.nav_stock_market_prices, R.id.nav_bit_coin, R.id.nav_website, R.id.nav_rate, R.id.nav_in_app_purchase)
        val menu = activity.binding.navView.menu
        val visible = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }.toSet()
        // Exact set equality: any added, removed or hidden item makes this fail.
        assertEquals(screens.keys + links, visible)
        for ((id, screen) in screens) {
            menu.performIdentifierAction(id, 0)
            App.waitUntil { current(activity)?.view != null }
            // The converter's price update ends with a toast: let it end here, not in a later test.
            if (id == R.id.nav_convert) App.waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(screen.first, current(activity)!!.javaClass)
            assertEquals(screen.second, activity.binding.appbar.tvTitle.text)
        }

        // Billing answers BILLING_UNAVAILABLE here: the purchase item opens nothing and the app stays unpaid.
        menu.performIdentifierAction(R.id.nav_in_app_purchase, 0)
        // The condition holds at once, so this gives App.waitUntil only its single pass before the
        // checks.
        App.waitUntil { true }
        assertNull(nextStarted())
        // Both the stored flag and BillingData's flag must stay false.
        assertFalse(PreferenceManager.getInstance(activity).isPaid() || BillingData.paid)
        assertTrue(menu.findItem(R.id.nav_in_app_purchase).isVisible)
    }

    private fun current(activity: MainMenu): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
}
