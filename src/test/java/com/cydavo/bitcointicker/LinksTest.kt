/*
 * Drives MainMenu's drawer under Robolectric and checks which intents the links, share button,
 * other-products page and disclaimer start. Each destination is opened by performing its menu
 * item, then waiting until the nav host's primary fragment has a view. Clicks are checked by
 * popping the application's started-activity queue one intent per pop, so every click needs
 * exactly one read, in the same order. The settings test flips a stored preference and reads its
 * effect back on the home screen. The products test later turns on activity checking, so that an
 * unresolved intent fails and the fallback link is taken.
 */
package com.cydavo.bitcointicker

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.PdfViewer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings, other apps, share, disclaimer and the drawer's links, from MainMenu's drawer. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    /**
     * Pops the oldest intent the application has started, or gives null when none is queued; a
     * second call never sees the same intent.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun open(activity: MainMenu, id: Int): View {
        activity.binding.navView.menu.performIdentifierAction(id, 0)
        // The new destination is created asynchronously, so its view is awaited first; requireView
        // would throw while it is still null.
        App.waitUntil { screen(activity)?.view != null }
        return screen(activity)!!.requireView()
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen; the host itself
     * must exist or the !! throws.
     */
    private fun screen(activity: MainMenu): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private fun assertView(url: String) {
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    @Test
    fun settingsShowsOrHidesTheExtraKeys() {
        val activity = App.start()
        // The switch starts off, so the first click turns it on and the second turns it off,
        // matching true then false.
        for (on in listOf(true, false)) {
            open(activity, R.id.nav_settings).findViewById<CompoundButton>(R.id.switchAdditionalFeatures).performClick()
            assertEquals(on, PreferenceManager.getInstance(activity).isAdditionalFeatures)
            val home = open(activity, R.id.nav_home)
            // Home must be back in the window before the visibility of its keys is read.
            App.waitUntil { home.isAttachedToWindow }
            for (key in listOf(R.id.symbolFuncStar1, R.id.symbolFuncStore1))
                // Turned off, the extra keys are INVISIBLE rather than GONE, so they keep their
                // space in the layout.
                assertEquals(if (on) View.VISIBLE else View.INVISIBLE, home.findViewById<View>(key).visibility)
        }
    }

    @Test
    fun otherProductsOpenTheirStorePages() {
        val activity = App.start()
        val view = open(activity, R.id.nav_other_product)
        // Product views are found by composed resource names, so products 1 to 12 each need both
        // an img and a txt id; each click must start exactly one view intent whose id ends in that
        // product's number.
        for (n in 1..12) for (name in listOf("img${n}Product", "txt${n}ProductName")) {
            view.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName)).performClick()
            assertView("market://details?id=com.example.app$n")
        }
        // Without a store app the web page opens.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // From here Robolectric throws ActivityNotFoundException for an intent nothing resolves,
        // so the market link fails and only the https filter registered below matches.
        app.checkActivities(true)
        val browser = ComponentName("browser", "Browser")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        view.findViewById<View>(R.id.txt3ProductName).performClick()
        assertView("https://play.google.com/store/apps/details?id=com.example.app3")
    }

    @Test
    fun shareOpensTheShareSheetWithTheAppLink() {
        val activity = App.start()
        open(activity, R.id.nav_share).findViewById<View>(R.id.btn_share).performClick()
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent as EXTRA_INTENT, and its text must be the app's
        // own store link.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.cydavo.bitcointicker", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun disclaimerShowsVersionAndEmailAndOpensItsLinks() {
        val activity = App.start()
        val view = open(activity, R.id.nav_disclaimer)
        assertEquals("1.0", view.findViewById<TextView>(R.id.tvAppVersion).text)
        val email = view.findViewById<TextView>(R.id.tvEmail)
        assertEquals("support@example.com", email.text)
        // The email text is clickable and starts a mailto intent, checked here by its data only.
        email.performClick()
        assertEquals("mailto:support@example.com", nextStarted()!!.dataString)
        view.findViewById<View>(R.id.tvWebsite).performClick()
        assertView("https://www.example.com/converter")
        // Both legal links open PdfViewer on a bundled asset path, passed as the filePath extra.
        for ((link, pdf) in listOf(R.id.tvPrivacyPolicy to "GDPR/en/GDPR.pdf", R.id.tvTermsOfUse to "GDPR/en/Terms and Conditions.pdf")) {
            view.findViewById<View>(link).performClick()
            val intent = nextStarted()!!
            assertEquals(PdfViewer::class.java.name, intent.component!!.className)
            assertEquals(pdf, intent.getStringExtra("filePath"))
        }
    }

    @Test
    fun drawerLinksStartTheirViews() {
        val activity = App.start()
        val menu = activity.binding.navView.menu
        for ((id, url) in listOf(
            R.id.nav_website to "https://www.example.com/converter",
            R.id.nav_bit_coin to "https://www.example.com/bitcoin-app",
            R.id.nav_stock_market_prices to "https://www.example.com/stock-prices",
        )) {
            // These items start a view intent directly instead of navigating, so nothing is
            // awaited.
            menu.performIdentifierAction(id, 0)
            assertView(url)
        }
        // Rate: the review flow is asked first; without the Play Store it fails and the store page opens.
        menu.performIdentifierAction(R.id.nav_rate, 0)
        // Asserting null here proves the store intent is not started at the moment of the tap.
        assertNull(nextStarted())
        var intent: Intent? = null
        // Polls until an intent is popped and keeps it in intent, since the wait condition
        // consumes whatever it finds.
        App.waitUntil { nextStarted()?.also { intent = it } != null }
        assertEquals("market://details?id=com.cydavo.bitcointicker", intent!!.dataString)
    }
}
