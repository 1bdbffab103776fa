/*
 * Hosts the app's drawer, toolbar and navigation host, sends drawer picks and fragment requests to
 * navigation destinations, and sells one in-app product through Play Billing. onCreate inflates
 * the binding, wires navigation and then starts billing. A successful billing connection checks
 * owned purchases and loads product details. removeRewardAds launches the purchase flow from those
 * cached details, and onPurchasesUpdated feeds acknowledgePurchases, which ends in finishPurchase.
 * Many methods share the toolbar title, the homeItem/searchItem visibility, and nameDetails.
 * nameDetails records the last opened coin detail and decides where Back goes from a tool screen.
 */
package com.cydavo.bitcointicker.ui

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.google.firebase.analytics.FirebaseAnalytics
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.ActivityMainMenuBinding
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.acceptTerms
import com.cydavo.bitcointicker.helper.isGooglePlayServicesAvailable
import com.cydavo.bitcointicker.helper.openBitcoinWebsite
import com.cydavo.bitcointicker.helper.openCurrencyConverter
import com.cydavo.bitcointicker.helper.openStockMargetPrices
import com.cydavo.bitcointicker.helper.openWebsite
import com.cydavo.bitcointicker.helper.requestReview
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.fragments.CalculatorFragment
import com.cydavo.bitcointicker.ui.fragments.ConvertFragment
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.cydavo.bitcointicker.ui.fragments.PercentageFragment
import com.cydavo.bitcointicker.ui.fragments.TradeCalculator
import java.util.Locale

/**
 * Both fragments' RemoveRewardAdsListener contracts are met by the one removeRewardAds method.
 * PurchasesUpdatedListener is implemented because setupBilling passes this activity to
 * setListener.
 */
class MainMenu : AppCompatActivity(), TradeCalculator.RemoveRewardAdsListener, com.cydavo.bitcointicker.ui.fragments.TripCostsFragment.RemoveRewardAdsListener, PurchasesUpdatedListener {

    lateinit var binding: ActivityMainMenuBinding
    lateinit var navController: NavController
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var preferenceManager: PreferenceManager

    /**
     * Both menu items are null until onCreateOptionsMenu runs, so every write uses ?. and does
     * nothing before the menu exists.
     */
    private var searchItem: MenuItem? = null
    private var homeItem: MenuItem? = null

    /**
     * Set only by openDetailCoin and passed nowhere else in this class.
     */
    var currencyDetails: CurrencyItem? = null
    /**
     * Name of the last coin opened through openDetailCoin, or empty if none. The destination
     * listener clears it on reaching nav_home. onBackPressed reads it to choose between returning
     * to the detail screen and going home.
     */
    var nameDetails: String = ""
    private var searchView: SearchView? = null
    private var queryTextListener: SearchView.OnQueryTextListener? = null
    /**
     * Latest text typed in the search box, updated on every query change.
     */
    var strTextSearch = ""


    /**
     * Assigned in setupBilling. onDestroy calls endConnection on it, so setupBilling must have run
     * before the activity is destroyed.
     */
    lateinit var billingClient: BillingClient
    /**
     * First result of queryProducts. It stays null until that async query answers with a non-empty
     * list, and removeRewardAds returns early while it is null.
     */
    private var productDetails: ProductDetails? = null
    private val TAG = "PaymentActivity"
    private val UPDATE_INTERVAL: Long = 2000
    /**
     * Derived as half the update interval: 2000 / 2 = 1000.
     */
    private val FASTEST_INTERVAL: Long = UPDATE_INTERVAL / 2


    /**
     * Steps run in a fixed order. The locale is applied before inflation, and setContentView runs
     * before anything touches binding or the nav host. preferenceManager is created before isPaid
     * is read, and the toolbar becomes the action bar before the options menu is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Force a fixed locale for number and text formatting
        val locale = Locale("en", "US")
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        // Updating the base context's resources makes strings and formats resolved after this
        // point use the en-US configuration.
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)

        binding = ActivityMainMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferenceManager = PreferenceManager.getInstance(this)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        setSupportActionBar(binding.appbar.toolbar)


        // Index 0 is the first header view of the drawer, so the layout must declare at least one
        // header.
        val headerLayout = binding.navView.getHeaderView(0)
        val imageView = headerLayout.findViewById<ImageView>(R.id.imageView)
        imageView.setImageResource(R.drawable.ic_launcher_currency)


        val nav_Menu = binding.navView.menu

        // Hidden from the drawer only; openTradeFragment can still navigate to this destination.
        nav_Menu.findItem(R.id.nav_trade_calculator).isVisible = false

        acceptTerms()



        // setUpNavigation must come first because it assigns navController. setupBilling's
        // callbacks can reach finishPurchase, which edits the drawer menu.
        setUpNavigation()
        setupBilling()

        isGooglePlayServicesAvailable()

        // A paid flag persisted earlier hides the purchase entry at once, without waiting for the
        // asynchronous billing query. finishPurchase does the same after a fresh confirmation.
        if (preferenceManager.isPaid()) {
            val nav_Menu = binding.navView.menu
            nav_Menu.findItem(R.id.nav_in_app_purchase).isVisible = false




        }


    }



    companion object {

        /**
         * Starts the activity and leaves the caller in place.
         */
        fun start(context: Context) {
            val starter = Intent(context, MainMenu::class.java)
            context.startActivity(starter)
        }


        /**
         * Kotlin picks this overload whenever the argument's static type is an Activity, so the
         * caller is finished and removed from the back stack. Pass it typed as Context to keep it.
         */
        fun start(context: Activity) {
            val starter = Intent(context, MainMenu::class.java)
            context.startActivity(starter)
            context.finish()
        }

    }
    /**
     * Finds the visible screen as the primary navigation fragment of the nav host's child manager.
     * For the calculator, convert and percentage tools, Back returns to the coin detail if one was
     * opened and otherwise goes home. For example, after opening detail "BTC" and then the
     * calculator, Back calls popBackDetailCoin. On MainFragment, an open symbol calculator is
     * hidden first, and only a second Back falls through to the default behaviour.
     */
    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

        when (currentFragment) {
            is CalculatorFragment -> {
                if (nameDetails.isEmpty()) openHome() else popBackDetailCoin()
            }

            is ConvertFragment -> {
                if (nameDetails.isEmpty()) openHome() else popBackDetailCoin()
            }

            is PercentageFragment -> {
                if (nameDetails.isEmpty()) openHome() else popBackDetailCoin()

            }

            is MainFragment -> {
                if (currentFragment.getVisibleSymbolCalculaotr() == View.VISIBLE) {
                    currentFragment.hideSymbolCalculator()
                } else {
                    super.onBackPressed()
                }
            }
            else -> {
                super.onBackPressed()
            }
        }


    }


    /**
     * Toggles the whole root layout, including toolbar and drawer. GONE also removes it from
     * layout, unlike INVISIBLE.
     */
    fun showHideContent(show: Boolean) {
        if (show) {
            binding.root.visibility = View.VISIBLE
        } else {
            binding.root.visibility = View.GONE
        }
    }


    /**
     * findNavController needs the nav host already in the content view, so this runs only after
     * setContentView.
     */
    private fun setUpNavigation() {
        navController = findNavController(R.id.nav_host_fragment)

        binding.appbar.drawerMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }



        val nav_Menu = binding.navView.menu
        // Hidden from the drawer, though the listener below still has a branch for it.
        nav_Menu.findItem(R.id.nav_currency_converter).isVisible = false
        // Every pick first shows the home action and hides search; only the nav_home branch
        // reverses that. The popBackStack(id, false) then navigate pattern pops back to the
        // destination if it is already on the stack and keeps it. Only when it is absent does it
        // push a new copy, so repeated picks never stack duplicates.
        binding.navView.setNavigationItemSelectedListener {

            homeItem?.isVisible = true
            searchItem?.isVisible = false
            when (it.itemId) {

                R.id.nav_settings -> {
                    if (navController.popBackStack(R.id.nav_settings, false).not())
                        navController.navigate(R.id.nav_settings)
                }

                R.id.nav_trade_calculator -> {
                    if (navController.popBackStack(R.id.nav_trade_calculator, false).not()) {
                        navController.navigate(R.id.nav_trade_calculator)
                        // Set only on a fresh navigation; when the pop succeeds, the destination
                        // listener's trade calculator branch supplies the title.
                        binding.appbar.tvTitle.text = getString(R.string.trade_calculator)
                    }
                }


                // These branches open external screens or links through helper extensions and do
                // not touch navController.
                R.id.nav_currency_converter -> {
                    openCurrencyConverter()
                }

                R.id.nav_stock_market_prices -> {
                    openStockMargetPrices()
                }

                R.id.nav_convert -> {
                    if (navController.popBackStack(R.id.nav_convert, false).not())
                        navController.navigate(R.id.nav_convert)

                }

                R.id.nav_calculator -> {
                    if (navController.popBackStack(R.id.nav_calculator, false).not())
                        navController.navigate(R.id.nav_calculator)

                }

                R.id.nav_percentage -> {
                    if (navController.popBackStack(R.id.nav_percentage, false).not()) {
                        navController.navigate(R.id.nav_percentage)
                        // The destination listener has no nav_percentage branch, so this
                        // assignment is the only title set on this path.
                        binding.appbar.tvTitle.text = getString(R.string.calculator)
                    }
                }

                R.id.nav_bit_coin -> {
                    openBitcoinWebsite()

                }

                R.id.nav_website -> {
                    openWebsite()
                }
                R.id.nav_rate -> {
                    requestReview()
                }

                R.id.nav_share -> {
                    if (navController.popBackStack(R.id.nav_share, false).not())
                        navController.navigate(R.id.nav_share)

                }
                R.id.nav_disclaimer -> {
                    if (navController.popBackStack(R.id.nav_disclaimer, false).not())
                        navController.navigate(R.id.nav_disclaimer)

                }
                R.id.nav_other_product -> {
                    if (navController.popBackStack(R.id.nav_other_product, false).not())
                        navController.navigate(R.id.nav_other_product)

                }

                R.id.nav_full_screen_chart -> {
                    if (navController.popBackStack(R.id.nav_full_screen_chart, false).not())
                        navController.navigate(R.id.nav_full_screen_chart)

                }

                // Starts the purchase flow instead of navigating; nothing appears until
                // productDetails has loaded.
                R.id.nav_in_app_purchase -> {
                    removeRewardAds()
                }

                R.id.nav_home -> {
                    homeItem?.isVisible = false
                    searchItem?.isVisible = true
                    if (navController.popBackStack(R.id.nav_home, false).not())
                        navController.navigate(R.id.nav_home)

                }
                R.id.nav_detail_coin -> {
                    if (navController.popBackStack(R.id.nav_detail_coin, false).not())
                        navController.navigate(R.id.nav_detail_coin)

                }

            }
            // Closes the drawer after any pick. Returning false tells NavigationView not to mark
            // the item as selected.
            binding.drawerLayout.closeDrawers()
            false
        }
        // Ensures the settings entry is shown whatever the menu resource declares.
        nav_Menu.findItem(R.id.nav_settings).isVisible = true

        // The Navigation library calls this on every navigate and pop, and once at registration
        // for the current destination, so home's title is set at startup. Destinations without a
        // branch, such as detail, chart and trip cost, keep the title their open method set before
        // navigating.
        navController.addOnDestinationChangedListener { _, destination, _ ->

            val title = getString(R.string.home_currency)
            when (destination.id) {
                R.id.nav_home -> {
                    // Home ends the visit to a coin detail, so Back from a tool goes home again.
                    nameDetails = ""
                    binding.appbar.tvTitle.text = title
                    homeItem?.isVisible = false
                    searchItem?.isVisible = true
                }
                R.id.nav_calculator -> {
                    binding.appbar.tvTitle.text = getString(R.string.calculator)
                }

                R.id.nav_convert -> {
                    binding.appbar.tvTitle.text = getString(R.string.convert_calculator)
                }

                R.id.nav_settings -> {
                    binding.appbar.tvTitle.text = getString(R.string.settings)
                }
                R.id.nav_disclaimer -> {
                    binding.appbar.tvTitle.text = getString(R.string.disclaimer)
                }
                R.id.nav_share -> {
                    binding.appbar.tvTitle.text = getString(R.string.share)
                }

                R.id.nav_in_app_purchase -> {
                    binding.appbar.tvTitle.text = getString(R.string.in_app_purchase)
                }
                R.id.nav_other_product -> {
                    binding.appbar.tvTitle.text = getString(R.string.other_product)
                }

                R.id.nav_textual_percentage -> {
                    binding.appbar.tvTitle.text = getString(R.string.percentage)
                }
                R.id.nav_trade_calculator -> {
                    binding.appbar.tvTitle.text = getString(R.string.trade_calculator)
                }
                R.id.nav_add_items_rva -> {
                    binding.appbar.tvTitle.text = getString(R.string.add_items_srv)
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Only a cancelled result for request code 101 shows a toast; every other result passes
     * straight through. super is still called so fragments receive their results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 101) {
            when (resultCode) {

                RESULT_CANCELED -> Toast.makeText(
                    this@MainMenu,
                    "Unable to Access Location",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The current screen is taken as the first child of the last top-level fragment, which is the
     * nav host. Search is wired only when that screen is MainFragment; other screens get the home
     * action instead. The method always returns true, so the menu is displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        searchItem = menu.findItem(R.id.search)
        homeItem = menu.findItem(R.id.home)
        val lastFragment = this.supportFragmentManager.fragments.lastOrNull()
        val currentFragment = lastFragment?.childFragmentManager?.fragments?.firstOrNull()

        if (currentFragment is MainFragment) {
            homeItem?.isVisible = false
            searchItem?.isVisible = true
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchItem?.let {
                searchView = it.actionView as SearchView
            }

            if (searchView != null) {
                searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
                // Each text change re-resolves the current fragment, because it may have been
                // replaced since the menu was built, and asks it to filter its list. Submit is
                // consumed without further action because filtering already happened while typing.
                queryTextListener = object : SearchView.OnQueryTextListener {

                    override fun onQueryTextChange(newQuery: String): Boolean {
                        strTextSearch = newQuery
                        val fragments = this@MainMenu.supportFragmentManager.fragments
                        val lastFragment = fragments.lastOrNull()
                        val currentFragment =
                            lastFragment?.childFragmentManager?.fragments?.firstOrNull()
                        (currentFragment as MainFragment).searchItems(newQuery)
                        return true
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        return true
                    }
                }
                searchView?.setOnQueryTextListener(queryTextListener)
                // Restores the title when search closes. Returning false lets SearchView run its
                // default close handling.
                searchView?.setOnCloseListener {
                    binding.appbar.tvTitle.visibility = View.VISIBLE
                    false
                }

                // Hides the title while the expanded search field takes the toolbar space.
                searchView!!.setOnSearchClickListener {
                    binding.appbar.tvTitle.visibility = View.GONE
                }
            }
        }else {
            homeItem?.isVisible = true
            searchItem?.isVisible = false
        }
        return true
    }

    /**
     * The home action pops to or opens nav_home. The search action re-attaches the query listener.
     * Every item is still passed to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.home -> {
                homeItem?.isVisible = false
                searchItem?.isVisible = true
                if (navController.popBackStack(R.id.nav_home, false).not())
                    navController.navigate(R.id.nav_home)
            }
            R.id.search -> {
                searchView?.setOnQueryTextListener(queryTextListener)
            }
        }



        return super.onOptionsItemSelected(item)
    }


    /**
     * If the detail screen is on the back stack, it is popped to and the title is left unchanged.
     * Otherwise a new detail screen opens without arguments and the title comes from nameDetails
     * with ".SW" removed; for example "XYZ.SW" becomes "XYZ".
     */
    fun popBackDetailCoin() {
        if (navController.popBackStack(R.id.nav_detail_coin, false).not()) {
            navController.navigate(R.id.nav_detail_coin)
            if(nameDetails.isNotEmpty()) {
                if (nameDetails.contains(".SW")) {
                    nameDetails = nameDetails.replace(".SW","")
                }
                binding.appbar.tvTitle.text = Utils.displayStringForDescription(nameDetails)
            }

        }
    }

    /**
     * A null name does nothing. The name and currency are stored before navigating, so Back
     * handling knows a detail was visited even when the pop reuses an existing screen. The title
     * first shows the name without ".SW", then is replaced by "USD/" plus the currency code when
     * currency is non-null; for example, a currency "EUR" gives "USD/EUR". Menu items change only
     * on a fresh navigation.
     */
    fun openDetailCoin(name: String?, currency: CurrencyItem?) {
        if (name != null) {
            val bundle = Bundle()
            bundle.putString("param1", name)
            bundle.putSerializable("param2", currency)
            nameDetails = name
            currencyDetails = currency

            if (name.contains(".SW")) {
                val subName = name.replace(".SW","")

                binding.appbar.tvTitle.text = Utils.displayStringForDescription(subName)
            } else {
                binding.appbar.tvTitle.text = Utils.displayStringForDescription(name)
            }
            currencyDetails?.let { binding.appbar.tvTitle.text = "USD/" + it.currency }


            if (navController.popBackStack(R.id.nav_detail_coin, false).not()) {
                navController.navigate(R.id.nav_detail_coin, bundle)

                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }


        }
    }

    /**
     * Same pattern as openDetailCoin, but nameDetails is not recorded, so Back handling is
     * unaffected by viewing a chart.
     */
    fun openChartCoin(name: String?, currency: CurrencyItem?) {
        if (name != null) {
            val bundle = Bundle()
            bundle.putString("param1", name)
            bundle.putSerializable("param2", currency)
            binding.appbar.tvTitle.text = Utils.displayStringForDescription(name)
            if (navController.popBackStack(R.id.nav_full_screen_chart, false).not()) {
                navController.navigate(R.id.nav_full_screen_chart, bundle)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        }
    }


    /**
     * Turns each map entry into a pair and spreads them into bundleOf; for example, mapOf("a" to
     * 1) gives a Bundle with key "a" mapped to 1. bundleOf throws IllegalArgumentException for a
     * value type Bundle cannot hold.
     */
    fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())


    /**
     * Nothing happens for a null currency. Otherwise the edit flag, currency, empty-list flag,
     * scroll position and whole list go in as param1 to param5 for the trip cost destination.
     */
    fun openTripCost(
        currency: CurrencyItem?,
        editType: Boolean,
        hasEmptyList: Boolean,
        currentScrolly: Int,
        currencies: java.util.ArrayList<CurrencyItem>
    ) {
        if (currency != null) {
            val bundle = Bundle()
            bundle.putBoolean("param1", editType)
            bundle.putSerializable("param2", currency)
            bundle.putBoolean("param3", hasEmptyList)
            bundle.putInt("param4", currentScrolly)
            bundle.putSerializable("param5", currencies)
            binding.appbar.tvTitle.text = Utils.displayStringForDescription("Trip Cost")
            if (navController.popBackStack(R.id.nav_trip_cost, false).not()) {
                navController.navigate(R.id.nav_trip_cost, bundle)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        }
    }

    /**
     * Three cases apply. With both arguments null, the screen opens without arguments under the
     * fixed convert title. With a name, the name and currency are passed in the bundle. With a
     * null name but a currency, nothing happens. The calculator, trade, percentage and textual
     * percentage openers below follow the same pattern.
     */
    fun openConvertFragment(name: String?, currency: CurrencyItem?) {
        if (name == null && currency == null) {
            if (navController.popBackStack(R.id.nav_convert, false).not()) {
                navController.navigate(R.id.nav_convert)
                binding.appbar.tvTitle.text = getString(R.string.convert_calculator)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        } else if (name != null) {
            val bundle = Bundle()
            bundle.putString("param1", name)
            bundle.putSerializable("param2", currency)
            binding.appbar.tvTitle.text = Utils.displayStringForDescription(name)
            if (navController.popBackStack(R.id.nav_convert, false).not()) {
                navController.navigate(R.id.nav_convert, bundle)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        }
    }

    fun openCalculatorFragment(name: String?, currency: CurrencyItem?) {
        if (name == null && currency == null) {
            if (navController.popBackStack(R.id.nav_calculator, false).not()) {
                navController.navigate(R.id.nav_calculator)
                binding.appbar.tvTitle.text = getString(R.string.calculate)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        } else if (name != null) {
            val bundle = Bundle()
            bundle.putString("param1", name)
            bundle.putSerializable("param2", currency)
            binding.appbar.tvTitle.text = Utils.displayStringForDescription(name)
            if (navController.popBackStack(R.id.nav_calculator, false).not()) {
                navController.navigate(R.id.nav_calculator, bundle)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        }
    }

    fun openTradeFragment(name: String?, currency: CurrencyItem?) {
        if (name == null && currency == null) {
            if (navController.popBackStack(R.id.nav_trade_calculator, false).not()) {
                navController.navigate(R.id.nav_trade_calculator)
                binding.appbar.tvTitle.text = getString(R.string.trade_calculator)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        } else if (name != null) {
            val bundle = Bundle()
            bundle.putString("param1", name)
            bundle.putSerializable("param2", currency)
            binding.appbar.tvTitle.text = Utils.displayStringForDescription(name)
            if (navController.popBackStack(R.id.nav_trade_calculator, false).not()) {
                navController.navigate(R.id.nav_trade_calculator, bundle)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        }
    }

    fun openPercentageFragment(name: String?, currency: CurrencyItem?) {
        if (name == null && currency == null) {
            if (navController.popBackStack(R.id.nav_percentage, false).not()) {
                navController.navigate(R.id.nav_percentage)
                binding.appbar.tvTitle.text = getString(R.string.percentage)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        } else if (name != null) {
            val bundle = Bundle()
            bundle.putString("param1", name)
            bundle.putSerializable("param2", currency)
            // The title comes from the currency's description rather than from the name, and a
            // null currency passes null to the display helper.
            binding.appbar.tvTitle.text = Utils.displayStringForDescription(currency?.currencyDesc)
            if (navController.popBackStack(R.id.nav_percentage, false).not()) {
                navController.navigate(R.id.nav_percentage, bundle)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        }
    }

    fun openTextualPercentageFragment(name: String?, currency: CurrencyItem?) {
        if (name == null && currency == null) {
            if (navController.popBackStack(R.id.nav_textual_percentage, false).not()) {
                navController.navigate(R.id.nav_textual_percentage)
                binding.appbar.tvTitle.text = getString(R.string.trade_calculator)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        } else if (name != null) {
            val bundle = Bundle()
            bundle.putString("param1", name)
            bundle.putSerializable("param2", currency)
            binding.appbar.tvTitle.text = Utils.displayStringForDescription(name)
            if (navController.popBackStack(R.id.nav_textual_percentage, false).not()) {
                navController.navigate(R.id.nav_textual_percentage, bundle)
                homeItem?.isVisible = true
                searchItem?.isVisible = false
            }
        }
    }


    /**
     * No null check is made, so a null key or currency goes into the bundle as is. The title comes
     * from the destination listener's nav_add_items_rva branch.
     */
    fun openAddItemsRVA(currencyKey: String?, currency: CurrencyItem?) {
        val bundle = Bundle()
        bundle.putString("param1", currencyKey)
        bundle.putSerializable("param2", currency)
        if (navController.popBackStack(R.id.nav_add_items_rva, false).not()) {
            navController.navigate(R.id.nav_add_items_rva, bundle)
            homeItem?.isVisible = true
            searchItem?.isVisible = false
        }
    }

    /**
     * Pops to home if it is on the back stack and otherwise navigates there. Menu items change
     * only on a fresh navigation.
     */
    fun openHome() {
        if (navController.popBackStack(R.id.nav_home, false).not()) {
            navController.navigate(R.id.nav_home)
            homeItem?.isVisible = true
            searchItem?.isVisible = false
        }
    }


    /**
     * Closes the Play Billing connection before the activity is torn down; billingClient must
     * already be initialised.
     */
    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    /**
     * Another entry point to the purchase flow, identical to the fragments' callback.
     */
    fun requestPaymment() {
        removeRewardAds()
    }


    /**
     * Builds the client with this activity as the purchase listener and with pending purchases
     * enabled. Owned purchases and product details are requested only after setup reports OK.
     * Until then productDetails stays null, and the purchase entry does nothing.
     */
    private fun setupBilling() {
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        billingClient.startConnection(object :
            BillingClientStateListener {
            override fun onBillingSetupFinished(billResult: BillingResult) {
                if (billResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    print("onBillingSetupFinished")
                    queryPurchases()
                    queryProducts()

                }
            }

            override fun onBillingServiceDisconnected() {
                print("onBillingSetupFinished")

            }
        })


    }

    /**
     * Asks Play for owned one-time products. If any is purchased and contains
     * BillingData.productId, the app is marked paid; this path does not acknowledge. An empty or
     * failed result leaves an already stored paid flag unchanged, so it is never reset here.
     */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")

        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (list.isNotEmpty()) {
                    if (list.any { isCompletedPurchase(it) }) {
                        finishPurchase()
                    }
                } else print("empty")
            } else {
                Log.e(TAG, billingResult.debugMessage)
            }
        }
    }


    /**
     * Requests details for just the one product ID. If the returned list is empty, productDetails
     * stays null.
     */
    private fun queryProducts() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(BillingData.productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()


        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            productDetails = productDetailsList.firstOrNull()
        }
    }

    /**
     * Called by Play Billing after a purchase flow. On OK with a list, each purchase goes to
     * acknowledgePurchases. A user cancel or any other code leaves state unchanged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                acknowledgePurchases(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
            print("")
        }

    }


    /**
     * Requires both the purchased state and this app's product ID, so pending purchases or other
     * products do not count.
     */
    private fun isCompletedPurchase(purchase: Purchase): Boolean {
        return purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                && purchase.products.contains(BillingData.productId)
    }

    /**
     * Null or incomplete purchases are ignored. Play requires one-time purchases to be
     * acknowledged, or they are refunded after three days. An unacknowledged one is therefore
     * acknowledged first and only marks the app paid if that returns OK. An already acknowledged
     * one is finished straight away.
     */
    private fun acknowledgePurchases(purchases: Purchase?) {
        if (purchases != null && isCompletedPurchase(purchases)) {
            if (!purchases.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchases.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    if (it.responseCode == BillingClient.BillingResponseCode.OK
                        && purchases.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        finishPurchase()

                    }
                }
            } else {
                finishPurchase()
            }
        }
    }

    /**
     * Stores the paid flag, mirrors it in BillingData and hides the purchase entry. Calling it
     * again repeats the same writes with the same result.
     */
    private fun finishPurchase() {
        preferenceManager.setPaid(true)
        BillingData.paid = true
        val nav_Menu = binding.navView.menu
        nav_Menu.findItem(R.id.nav_in_app_purchase).isVisible = false

    }

    /**
     * Returns silently until product details have loaded. Otherwise it launches the Play purchase
     * sheet for the single product, and the outcome arrives later in onPurchasesUpdated.
     */
    override fun removeRewardAds() {


        if (productDetails == null) {
            return
        }

        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails!!)
                    .build()
            )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        billingClient.launchBillingFlow(this, billingFlowParams)

    }



}
