/*
 * Shows a live watch list of currency quotes with a slide-up keypad whose arithmetic result is
 * pushed into the list adapter. While the fragment is resumed, listCurrencies runs every five
 * seconds and fetches today's data with Retrofit. onResponse stores the full map in currenciesTerm
 * and the shown map in currencies, and setAdapter rebuilds a CurrencyWatchListAdapter from
 * currencies in the saved selection order. Row and keypad callbacks keep keySelected and
 * currencySelected current, and the navigation buttons pass them to the hosting MainMenu. A
 * separate path fetches quotes with YahooFinance on a worker thread, and saving a cost writes the
 * calculator result into today's date of the first stored trip. onViewCreated must run before
 * onResume, because it creates the mainHandler that onResume and onPause use to start and stop
 * polling.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.currencyc.app.base.BaseFragment
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.ernestoyaquello.dragdropswiperecyclerviewsample.config.local.currentListFragmentConfig
import com.google.android.gms.ads.AdRequest
import com.google.gson.GsonBuilder
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentMainTabletBinding
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.decimalSymbol
import com.cydavo.bitcointicker.helper.invalidInput
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.JsdelivrCurrencyDataItem
import com.cydavo.bitcointicker.models.NewCurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.models.TripCost
import com.cydavo.bitcointicker.models.TripDate
import com.cydavo.bitcointicker.repositories.Constants
import com.cydavo.bitcointicker.repositories.JsdelivrRepository
import com.cydavo.bitcointicker.ui.HeaderItemDecoration
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.CurrencyWatchListAdapter
import com.cydavo.bitcointicker.ui.adapter.MyAdapter
import com.yahoofinance.YahooFinance
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import net.objecthunter.exp4j.ExpressionBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Hosts the watch list and keypad, and acts as a Retrofit callback and as the click listener for
 * both list adapters; most state sits in the public fields below, which setAdapter, onResponse and
 * the keypad handlers read and rewrite.
 */
class MainFragment : BaseFragment(), Callback<Any>, MyAdapter.ItemClickListener, CurrencyWatchListAdapter.ItemClickListener {

    /**
     * Map currently shown, keyed by symbol: either currenciesTerm itself or a sorted, filtered
     * copy made by searchItems; sortListView and the row callbacks read from it.
     */
    var currencies: Map<String, CurrencyItem>? = null
    /**
     * Last full map built from a response; searchItems filters from it, so an empty query brings
     * every entry back.
     */
    var currenciesTerm: Map<String, CurrencyItem>? = null
    /**
     * Host activity, cast in onAttach and cleared in onDetach; every navigation call goes through
     * ?. and does nothing while detached.
     */
    var delegate: MainMenu? = null
    /**
     * Adapter attached to itemsrv; setAdapter replaces it on each rebuild and carries its two
     * calculator strings over.
     */
    var adapterCurrencyWatch: CurrencyWatchListAdapter? = null
    /**
     * When non-null, onResponse and removeItemFromList take their MyAdapter branches instead of
     * the watch-list ones.
     */
    var adapter: MyAdapter? = null
    /**
     * True once a decimal symbol has been typed in the current number; each operator key resets
     * it, so the next number may take its own symbol.
     */
    var checkDecimalSymbol: Boolean = false

    /**
     * @var calculator symbol selected
     */
    var keySelected: String? = null
    /**
     * Item looked up in currencies for keySelected; createNewCost uses it as the cost currency and
     * falls into its catch when it is null.
     */
    var currencySelected: CurrencyItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns the inflated root, which is the tablet layout on tablets and the phone layout
     * otherwise.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_main, container, false)
        // On tablets the phone layout inflated just above is discarded and the tablet one is used
        // instead.
        if (Utils.isTablet(requireContext())) {
            view = inflater.inflate(R.layout.fragment_main_tablet, container, false)
        }
        // Both layouts are bound with FragmentMainTabletBinding, so the phone layout must contain
        // every view the binding requires, or bind throws.
        this.binding = FragmentMainTabletBinding.bind(view)
        return view
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMainTabletBinding

    /**
     * Stops the polling loop started in onResume and hides the soft keyboard, so listCurrencies is
     * not called again until the next onResume.
     */
    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacks(updateTextTask)
        context?.also {
            Utils.hideKeyboard(binding.itemsrv, it)
        }
    }

    /**
     * Reapplies the additional-features setting, rebuilds the list when the current view has no
     * adapter, and then restarts polling.
     */
    override fun onResume() {
        super.onResume()
        // With the option off, the additionalFeatures block is removed from layout with GONE,
        // while symbolFuncStar1 and symbolFuncStore1 turn INVISIBLE and still keep their space.
        if (binding.llCalculatorSymbol.additionalFeatures != null) {
            if (preferenceManager.isAdditionalFeatures) {
                binding.llCalculatorSymbol.additionalFeatures?.visibility =
                    View.VISIBLE
                binding.llCalculatorSymbol.symbolFuncStar1?.visibility =
                    View.VISIBLE
                binding.llCalculatorSymbol.symbolFuncStore1?.visibility =
                    View.VISIBLE
            } else {
                binding.llCalculatorSymbol.additionalFeatures?.visibility = View.GONE
                binding.llCalculatorSymbol.symbolFuncStar1?.visibility =
                    View.INVISIBLE
                binding.llCalculatorSymbol.symbolFuncStore1?.visibility =
                    View.INVISIBLE
            }
        }
        // Runs when the bound list has no adapter yet although this fragment still holds data and
        // an adapter object, as when the view is created again for a fragment that kept its
        // fields; swipe setup and keypad position are restored before the adapter is rebuilt.
        if (binding.itemsrv != null && binding.itemsrv?.adapter == null && currenciesTerm != null && (adapter != null || adapterCurrencyWatch != null)) {
            setupLayoutBehindItemLayoutOnSwiping(binding.itemsrv)
            binding.itemsrv?.setSwipeListener(onItemSwipeListener)

            binding.itemsrv?.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
            // visibleSymbolKeyboard holds the state recorded by hideSymbolCalculator, so a keypad
            // that was hidden stays hidden.
            binding.llCalculatorSymbol.llCalculatorSymbolBoad?.visibility = visibleSymbolKeyboard
            val params = binding.llCalculatorSymbol.root?.layoutParams as? RelativeLayout.LayoutParams
            val params1 = binding.adView?.layoutParams as? RelativeLayout.LayoutParams
            // The keypad and the ad are stacked with RelativeLayout rules: with the keypad visible
            // the ad goes below it, otherwise the keypad goes below the ad. Each branch first
            // drops the opposite BELOW rule, so the two views never depend on each other, which
            // RelativeLayout rejects.
            if (binding.llCalculatorSymbol.llCalculatorSymbolBoad?.visibility == View.VISIBLE) {
                params?.removeRule(RelativeLayout.BELOW)
                params1?.addRule(RelativeLayout.BELOW, R.id.llCalculatorSymbol)
            } else {
                params1?.removeRule(RelativeLayout.BELOW)
                params?.addRule(RelativeLayout.BELOW, R.id.adView)
            }

            binding.llCalculatorSymbol.root?.layoutParams = params
            binding.adView?.layoutParams = params1
            // Keeps the edit mode of the previous watch-list adapter.
            setAdapter(adapterCurrencyWatch!!.editType)
        }
        // post runs one fetch on the next pass of the main looper; after that the task reschedules
        // itself every 5000 ms until onPause removes it.
        mainHandler.post(updateTextTask)
    }

    private fun onItemSwipedLeft(item: CurrencyItem, position: Int) {
        removeItem(item, position)
    }

    private fun onItemSwipedRight(item: CurrencyItem, position: Int) {
    }

    private fun onItemSwipedUp(item: CurrencyItem, position: Int) {
    }

    private fun onItemSwipedDown(item: CurrencyItem, position: Int) {

    }

    /**
     * Routes each finished swipe by direction; only RIGHT_TO_LEFT has an action, which removes the
     * item from whichever adapter is active.
     */
    private val onItemSwipeListener = object : OnItemSwipeListener<CurrencyItem> {
        override fun onItemSwiped(
            position: Int,
            direction: OnItemSwipeListener.SwipeDirection,
            item: CurrencyItem
        ): Boolean {
            when (direction) {
                OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT -> onItemSwipedLeft(item, position)
                OnItemSwipeListener.SwipeDirection.UP_TO_DOWN -> onItemSwipedDown(item, position)
                OnItemSwipeListener.SwipeDirection.DOWN_TO_UP -> onItemSwipedUp(item, position)
                OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT -> onItemSwipedRight(item, position)
                else -> {
                }
            }

            // Returning false lets the library drop the swiped row from the adapter's data itself;
            // true would leave that to this code.
            return false
        }

    }

    // Removes an item
    private fun removeItem(item: CurrencyItem, position: Int) {
        removeItemFromList(item, position, com.cydavo.bitcointicker.R.string.itemRemovedMessage)
    }

    // Removes an item
    private fun archiveItem(item: CurrencyItem, position: Int) {
        removeItemFromList(item, position, com.cydavo.bitcointicker.R.string.itemArchivedMessage)
    }

    /**
     * Removes the item from MyAdapter when one exists; otherwise it removes from the watch-list
     * adapter by row position.
     */
    private fun removeItemFromList(item: CurrencyItem, position: Int, stringResourceId: Int) {
        if (adapter != null) {
            adapter!!.removeItem(item)
        } else {
            // position - 1 skips the blank item that setAdapter puts at row 0, so swiping row 3
            // removes the element at index 2 of currenciesShow.
            adapterCurrencyWatch?.run { removeItem(currenciesShow.values.elementAt(position - 1)) }
        }
    }

    /**
     * Sets up the list, keypad, swipe handling, banner and pull-to-refresh, then fetches once;
     * mainHandler is created last, which is still before onResume posts to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup the recycler view
        setRVLayoutManager()
        binding.llCalculatorSymbol.root?.visibility = View.VISIBLE
        binding.itemsrv.addItemDecoration(
            HeaderItemDecoration(
                binding.itemsrv,
                false,
                isHeader()
            )
        )
        initSymbolCalculaotr()
        setupLayoutBehindItemLayoutOnSwiping(binding.itemsrv)
        binding.itemsrv?.setSwipeListener(onItemSwipeListener)

        // Swipes toward the right are switched off, so the left-to-right branch of the listener is
        // not reached from this list.
        binding.itemsrv?.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
        loadBanner()
        binding.itemsswipetorefresh.setColorSchemeColors(Color.WHITE)
        // A pull-to-refresh starts the same request that the polling task uses.
        binding.itemsswipetorefresh.setOnRefreshListener {
            listCurrencies()
        }

        // load the list
        listCurrencies()
        mainHandler =  Handler(Looper.getMainLooper())
    }

    lateinit var mainHandler: Handler

    /**
     * Fetches quotes and posts itself again 5000 ms later on the main looper; this loop is started
     * by onResume and cancelled by onPause.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            listCurrencies()
            mainHandler.postDelayed(this, 5000)
        }
    }

    /**
     * Keypad visibility that onResume restores; hideSymbolCalculator sets it to GONE when its
     * slide-out ends.
     */
    var visibleSymbolKeyboard = View.GONE
    /**
     * Falls back to VISIBLE when the layout has no keypad panel.
     */
    fun getVisibleSymbolCalculaotr(): Int {
        return binding.llCalculatorSymbol.llCalculatorSymbolBoad?.visibility
            ?: View.VISIBLE
    }

    /**
     * Wires every keypad control. Navigation buttons forward keySelected to the host; the digit,
     * operator, back, clear and decimal keys all go through onClickCalculator; the star and store
     * keys start the trip-cost flow. The ids ending in 1 are second copies of the same keys and
     * get the same handlers.
     */
    fun initSymbolCalculaotr() {
        binding.llCalculatorSymbol.symbolFuncHideShowKeyBroad?.setOnTouchListener(
            SymbolCalculatorSwipeListener(
                this,
                activity as? AppCompatActivity
            )
        )
        // These buttons pass whatever keySelected holds at tap time, which is null until a row has
        // been chosen.
        binding.llCalculatorSymbol.symbolFuncDetail?.setOnClickListener {
            delegate?.openDetailCoin(keySelected, currencySelected)
        }
        binding.llCalculatorSymbol.symbolFuncConvert?.setOnClickListener {
            delegate?.openConvertFragment(keySelected, null)
        }
        binding.llCalculatorSymbol.symbolFuncPercentage?.setOnClickListener {
            delegate?.openPercentageFragment(keySelected, null)
        }

        binding.llCalculatorSymbol.symbolFuncCalculator?.setOnClickListener {
            delegate?.openCalculatorFragment(keySelected, null)
        }

        binding.llCalculatorSymbol.symbolFuncConvertCalculator?.setOnClickListener {
            delegate?.openTextualPercentageFragment(keySelected, null)
        }

        binding.llCalculatorSymbol.symbolFuncHide?.setOnClickListener {
            hideSymbolCalculator()
        }
        binding.llCalculatorSymbol.symbolFuncHide1?.setOnClickListener {
            hideSymbolCalculator()
        }
        binding.llCalculatorSymbol.symbolFunc0?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc1?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc2?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc3?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc4?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc5?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc6?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc7?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc8?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFunc9?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncMinus?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncMinus1?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncPlus?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncPlus1?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncDiv?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncDiv1?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncMultiply?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncMultiply1?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncBack?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncBack1?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncAC?.setOnClickListener { onClickCalculator(it) }
        binding.llCalculatorSymbol.symbolFuncAC1?.setOnClickListener { onClickCalculator(it) }
        // Star loads quotes with getListCurrencies, which opens the trip-cost screen once quotes
        // arrive.
        binding.llCalculatorSymbol.symbolFuncStar?.setOnClickListener {
            getListCurrencies()
        }
        binding.llCalculatorSymbol.symbolFuncStar1?.setOnClickListener {
            getListCurrencies()
        }
        // Store asks for confirmation before createNewCost writes the current calculator result.
        binding.llCalculatorSymbol.symbolFuncStore?.setOnClickListener {
            openMessageNewCost()
        }
        binding.llCalculatorSymbol.symbolFuncStore1?.setOnClickListener {
            openMessageNewCost()
        }
        // The decimal key shows Utils.decimalSymbol, the same character that onClickCalculator
        // appends and checks for.
        binding.llCalculatorSymbol.symbolFuncSybmbol?.text =
            Utils.decimalSymbol.toString()
        binding.llCalculatorSymbol.symbolFuncSybmbol?.setOnClickListener { onClickCalculator(it) }
    }

    /**
     * Shows a Yes/No dialog; only Yes acts, by calling createNewCost, and nothing is shown when
     * the fragment has no context.
     */
    fun openMessageNewCost() {
        val dialogClickListener =
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        createNewCost()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                    }
                }
            }
        context?.also { context ->
            val title = SpannableString(getContext()?.getString(R.string.title_add_cost))
            // An AlignmentSpan covering the full title length centres the title text.
            title.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                title.length,
                0
            )

            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(getContext()?.getString(R.string.message_add_cost))?.setPositiveButton(
                getContext()?.getString(
                    R.string.yes
                ), dialogClickListener
            )
                ?.setNegativeButton(getContext()?.getString(R.string.no), dialogClickListener)
                ?.show()
        }
    }

    /**
     * Compares day of month, month and year in the default Calendar, so any time during the
     * current local day counts as today.
     */
    fun isToday(date: Date): Boolean {
        val now = Calendar.getInstance()
        val d = Calendar.getInstance()
        d.time = date
        return now[Calendar.DAY_OF_MONTH] == d[Calendar.DAY_OF_MONTH] &&
                now[Calendar.MONTH] == d[Calendar.MONTH] &&
                now[Calendar.YEAR] == d[Calendar.YEAR]
    }

    /**
     * Adds a cost to the first saved trip under today's date, creating the trip and the date when
     * needed, then saves and opens the trip view. The amount is the calculator result in
     * currencySelected, read with the locale's decimal symbol. Any exception ends the method
     * without saving and says so, including a null currencySelected.
     */
    fun createNewCost() {
        // Every !! and every parse below is inside this try; the trip list is only written back
        // through PreferenceManager at the end, so an exception before that stores nothing.
        try {
            var tripShow: ArrayList<Trip>? = null
            context?.also {
                tripShow = PreferenceManager.getInstance(it).tripShow
            }
            val tripDate = ArrayList<TripDate>()
            // Dates are stored as text in this pattern and read back with the same formatter, so
            // both directions use the default locale's month names.
            val sdf = SimpleDateFormat("dd MMM.yyyy")
            val sdt = SimpleDateFormat("HH:mm")
            // No stored trip: builds a trip named New Trip 1 that holds one date for today with
            // one cost.
            if (tripShow.isNullOrEmpty()) {
                tripShow = ArrayList()
                // index is 0 here, because the list was just created.
                val index = tripShow!!.size
                val trip =
                    Trip(Utils.creatRandomId(), "New Trip ${index + 1}", currencySelected!!,
                        tripDate)
                // created trip
                //first date
                val tripDT =
                    TripDate(
                        Utils.creatRandomId(),
                        trip.id,
                        sdf.format(Date()),
                        currencySelected!!, ArrayList()
                    )
                // tripDate is the same list that was handed to the trip, so adding to it fills the
                // trip; the cost name below is computed before the cost is added, which gives New
                // Cost 1.
                tripDate.add(tripDT)
                //first cost
                tripDT.tripCost.add(
                    TripCost(
                        Utils.creatRandomId(),
                        trip.id,
                        tripDT.id,
                        "New Cost ${tripDT.tripCost.size + 1}",
                        currencySelected!!,
                        sdt.format(Date()),
                        adapterCurrencyWatch?.strTextCalculator?.let { BigDecimal(it.replace(decimalSymbol, '.')) } ?: BigDecimal(0),
                        0
                    )
                )
                tripShow!!.add(trip)
            } else {
                // Otherwise only the first stored trip is used; countNewCost tracks the highest
                // number found in names of the form New Cost N.
                var countNewCost = 1
                val trip = tripShow!!.first { true }
                var tripCurrentDate: TripDate? = null
                var noDateToday = true
                if (!trip.tripDate.isNullOrEmpty()) {
                    // Every date is checked, so if several dates parse to today, the last matching
                    // one in the list is the one extended.
                    trip.tripDate.forEach { tdc ->
                        val dateTime = sdf.parse(tdc.date)
                        // SimpleDateFormat.parse throws on text it cannot read, which ends the
                        // method in the outer catch.
                        if (isToday(dateTime!!)) {
                            tripCurrentDate = tdc
                            noDateToday = false
                        }
                    }
                }
                // No date for today: a new list is built with today's date first, followed by the
                // existing dates, so the newest date leads.
                if (noDateToday) {
                    //new trip date
                    val tripDT =
                        TripDate(
                            Utils.creatRandomId(),
                            trip.id,
                            sdf.format(Date()),
                            currencySelected!!, ArrayList()
                        )
                    tripDate.add(tripDT)
                    trip.tripDate.forEach { td ->
                        tripDate.add(td)
                    }
                    //new cost
                    tripDT.tripCost.add(
                        TripCost(
                            Utils.creatRandomId(),
                            trip.id,
                            tripDT.id,
                            "New Cost ${tripDT.tripCost.size + 1}",
                            currencySelected!!,
                            sdt.format(Date()),
                            adapterCurrencyWatch?.strTextCalculator?.let { BigDecimal(it.replace(decimalSymbol, '.')) } ?: BigDecimal(0),
                            0
                        )
                    )
                    trip.tripDate = tripDate
                } else {

                    // Replaces a null or empty cost list with a fresh one before numbering.
                    if (tripCurrentDate?.tripCost == null || tripCurrentDate?.tripCost!!.isEmpty()) {
                        tripCurrentDate!!.tripCost = ArrayList()
                    }
                    // Finds the highest N among names like New Cost N; the prefix New Cost plus
                    // its space is 9 characters, and suffixes that are not integers are skipped by
                    // the inner catch. With New Cost 2, New Cost 5 and Lunch, countNewCost ends at
                    // 5 and the new cost is named New Cost 6.
                    tripCurrentDate!!.tripCost.forEach { it ->
                        if (it.name.startsWith("New Cost ")) {
                            val strIndex = it.name.subSequence(9, it.name.length)
                            try {
                                if (countNewCost < Integer.parseInt(strIndex.toString())) {
                                    countNewCost = Integer.parseInt(strIndex.toString())
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                    //new cost
                    val tripCost = ArrayList<TripCost>()
                    // As with dates, the new cost goes first and the existing costs follow in
                    // their old order.
                    tripCost.add(
                        TripCost(
                            Utils.creatRandomId(),
                            trip.id,
                            tripCurrentDate!!.id,
                            "New Cost ${countNewCost + 1}",
                            currencySelected!!,
                            sdt.format(Date()),
                            adapterCurrencyWatch?.strTextCalculator?.let { BigDecimal(it.replace(decimalSymbol, '.')) } ?: BigDecimal(0),
                            0
                        )
                    )
                    tripCurrentDate!!.tripCost.forEach { it ->
                        tripCost.add(it)
                    }
                    tripCurrentDate!!.tripCost = tripCost
                }
            }

            // Only here is the changed trip list saved; the refresh spinner is switched on while
            // getListCurrencies loads quotes.
            context?.also {
                PreferenceManager.getInstance(it).tripShow = tripShow
                if (binding.itemsswipetorefresh != null) {
                    binding.itemsswipetorefresh?.isRefreshing = true
                }
            }
            // Loads quotes and, when they arrive, opens the trip-cost screen.
            getListCurrencies()
        } catch (ex: Exception) {
            // Any exception ends up here and only shows a message, including a null
            // currencySelected or an amount that BigDecimal cannot parse.
            context?.showMessege("Unable to save the cost")
        }
    }

    /**
     * Moves the keypad below the ad, then slides the keypad panel down by its own height while
     * fading it out.
     */
    fun hideSymbolCalculator() {
        // These are unchecked casts and throw if the parents are not RelativeLayouts, unlike the
        // as? casts in onResume.
        val params = binding.llCalculatorSymbol.root?.layoutParams as RelativeLayout.LayoutParams
        val params1 = binding.adView.layoutParams as RelativeLayout.LayoutParams
        params1.removeRule(RelativeLayout.BELOW)
        params.addRule(RelativeLayout.BELOW, R.id.adView)
        binding.llCalculatorSymbol.root?.layoutParams = params
        binding.adView.layoutParams = params1

        binding.llCalculatorSymbol.llCalculatorSymbolBoad?.animate()
            ?.translationY(0f)
            ?.alpha(0f)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.llCalculatorSymbol.llCalculatorSymbolBoad?.visibility = View.GONE
                    if (adapterCurrencyWatch?.positionSelected != null
                        && adapterCurrencyWatch!!.positionSelected < 0
                    ) {
                        adapterCurrencyWatch!!.positionSelected = 0
                    }
                    binding.itemsrv?.smoothScrollToPosition(adapterCurrencyWatch?.positionSelected ?: 0)
                }
            })
        binding.llCalculatorSymbol.llCalculatorSymbolBoad?.animate()
            ?.translationY(binding.llCalculatorSymbol.llCalculatorSymbolBoad!!.height.toFloat())
            ?.alpha(0f)
            ?.setListener(object : AnimatorListenerAdapter() {
                // At the end the panel leaves the layout and its alpha and offset are reset, so
                // the next slideUpNow starts from a clean state; GONE is also recorded for
                // onResume.
                override fun onAnimationEnd(animation: Animator) {
                    binding.llCalculatorSymbol.llCalculatorSymbolBoad?.visibility = View.GONE
                    binding.llCalculatorSymbol.llCalculatorSymbolBoad?.alpha = 1f
                    binding.llCalculatorSymbol.llCalculatorSymbolBoad?.translationY = 0f
                    visibleSymbolKeyboard = View.GONE
                }
            })
    }

    /**
     * The host must implement MainMenu, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        delegate = context as MainMenu
    }

    /**
     * Older attach path; it casts the fragment's context rather than the activity passed in, with
     * the same MainMenu requirement.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }

    /**
     * Clearing delegate turns later navigation calls into no-ops.
     */
    override fun onDetach() {
        super.onDetach()
        delegate = null
    }

    /**
     * Filters currenciesTerm with a case-insensitive substring match on the key or on its text
     * from Utils.displayStringForDescription, sorts the matches with CompareByComparator and
     * rebuilds the adapter. An empty query restores the unfiltered map, and a null currenciesTerm
     * leaves currencies null.
     */
    fun searchItems(query: String) {
        // filter by key or by its description when a query is given
        currencies = if (query.isNotEmpty()) {
            currenciesTerm?.filterKeys { key ->
                key.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) || Utils.displayStringForDescription(
                    key
                ).lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
            }?.toSortedMap(CompareByComparator())
        } else {
            currenciesTerm
        }
        // The rebuild keeps the current edit mode; with neither adapter present, nothing is
        // redrawn.
        if (adapter != null) {
            setAdapter(adapter!!.editType)
        } else {
            adapterCurrencyWatch?.also {
                setAdapter(it.editType)
            }
        }

    }

    /**
     * Gives the decoration a function that ignores the row position and returns the result of the
     * package-level isHeader().
     */
    private fun isHeader(): (itemPosition: Int) -> Boolean {
        return { _ -> com.cydavo.bitcointicker.ui.fragments.isHeader() }
    }

    /**
     * Resets all six behind-swipe settings to null first, so no earlier look survives. If
     * attached, it then applies either an icon on a coloured background or a pair of custom
     * layouts, depending on currentListFragmentConfig.
     */
    fun setupLayoutBehindItemLayoutOnSwiping(
        rvListFragment: DragDropSwipeRecyclerView
    ) {
        rvListFragment.setBehindSwipedItemBackgroundColor(null)
        rvListFragment.setBehindSwipedItemBackgroundSecondaryColor(null)
        rvListFragment.setBehindSwipedItemIconDrawableId(null)
        rvListFragment.setBehindSwipedItemIconSecondaryDrawableId(null)
        rvListFragment.setBehindSwipedItemLayoutId(null)
        rvListFragment.setBehindSwipedItemSecondaryLayoutId(null)

        // Without a context the list keeps the cleared behind-swipe setup.
        val context = context ?: return

        if (currentListFragmentConfig.isDrawingBehindSwipedItems) {
            if (currentListFragmentConfig.isUsingStandardItemLayout) {
                rvListFragment.setBehindSwipedItemIconDrawableId(R.drawable.ic_remove_item)
                rvListFragment.setBehindSwipedItemBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.swipeBehindBackground
                    )
                )
            } else {
                rvListFragment.setBehindSwipedItemLayoutId(R.layout.behind_swiped_horizontal_list)
                rvListFragment.setBehindSwipedItemSecondaryLayoutId(R.layout.behind_swiped_horizontal_list_secondary)
            }

        }
    }

    /**
     * set layout Manager
     */
    private fun setRVLayoutManager() {
        binding.itemsrv.let { rvListFragment ->
            val linearLayoutManager =
                LinearLayoutManager((rvListFragment).context)
            rvListFragment.layoutManager = linearLayoutManager
        }
    }

    /**
     * Rebuilds the watch-list adapter from currencies, ordered by the saved selection, and
     * attaches it. The saved sort key defaults to Favor, which keeps selection order; any other
     * value makes the adapter re-sort itself.
     */
    fun setAdapter(editType: Boolean) {
        if (binding.itemsrv != null) {

            var strTextSorted = "Favor"
            context?.also {
                strTextSorted = PreferenceManager.getInstance(it).strTextSorted ?: "Favor"
            }
            var selectedBit: String? = null
            context?.also {
                selectedBit = PreferenceManager.getInstance(it).selectedBitShow
            }
            // selectedBitShow must be set, because the !! throws otherwise; a missing context also
            // leaves it null.
            val selectedList = ArrayList<String>(selectedBit!!.split(","))
            val sortByListSelected = sortListView(selectedList)
            if (sortByListSelected != null) {
                val bookmarkList = sortByListSelected.values.toList()
                // Row 0 is a blank placeholder item, so the real items start at index 1.
                val arrayList =
                    ArrayList<CurrencyItem>(bookmarkList.size + 1)

                // Add initial Element
                arrayList.add(
                    CurrencyItem(
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        ""
                    )
                )

                if (sortByListSelected.size > 0) {
                    arrayList.addAll(bookmarkList)

                }
                // Each selection entry is cut to its last five characters, the same form that
                // sortListView matches against keys; for example, USDEUR=X becomes EUR=X. An entry
                // shorter than five characters throws here.
                val formatCurrencyCoin = ArrayList<String>()
                selectedList.forEach {
                    formatCurrencyCoin.add(it.subSequence(it.length - 5, it.length).toString())
                }

                // The strings of the old adapter are copied to the new one, so typed input
                // survives the rebuild; 1 applies only when no earlier adapter exists.
                val strTextCalculator = adapterCurrencyWatch?.strTextCalculator ?: "1"
                val strTextCurrency = adapterCurrencyWatch?.strTextCurrency ?: "1"
                adapterCurrencyWatch = CurrencyWatchListAdapter(
                    binding.itemsrv,
                    editType,
                    sortByListSelected,
                    arrayList,
                    formatCurrencyCoin,
                    strTextSorted,
                    activity as? AppCompatActivity,
                    keySelected,
                    this
                    )
                adapterCurrencyWatch!!.strTextCalculator = strTextCalculator
                adapterCurrencyWatch!!.strTextCurrency = strTextCurrency
                // Favor keeps the selection order from sortListView; any other sort key is applied
                // by the adapter itself.
                if (strTextSorted != "Favor") {
                    adapterCurrencyWatch!!.sortListView()
                }

                adapterCurrencyWatch!!.notifyDataSetChanged()
                adapterCurrencyWatch!!.setTextTimer()
                if (binding.itemsrv != null) {
                    binding.itemsrv?.adapter = adapterCurrencyWatch
                }
            }
        }
    }

    /**
     * Returns the entries of currencies whose keys match the selection, in selection order, or
     * null when currencies is null. For example, with selection USDJPY=X,USDEUR=X and keys EUR=X,
     * JPY=X and GBP=X, the result is JPY=X followed by EUR=X. GBP=X is dropped, and a selected
     * code that has no key is skipped.
     */
    fun sortListView(selectedBit: ArrayList<String>): Map<String, CurrencyItem>? {

        if (currencies != null) {
            val formatCurrencyCoin = ArrayList<String>()
            selectedBit.forEach {
                formatCurrencyCoin.add(it.subSequence(it.length - 5, it.length).toString())
            }
            var currencyLsSorted = currencies

            // Keeps only the keys equal to a selected five-character code.
            currencyLsSorted = currencies?.filter {
                (it.key in formatCurrencyCoin)
            }

            val values = ArrayList(currencyLsSorted?.values?.toList())
            val keys = ArrayList(currencyLsSorted?.keys?.toList())

            val sortByFavor = ArrayList<CurrencyItem>()
            // Walks the selection and appends each matching value, which puts the values in
            // selection order instead of map order.
            formatCurrencyCoin.forEach { coin ->
                keys.forEachIndexed { i, item ->
                    if (coin.subSequence(coin.length - 5, coin.length) == item.subSequence(
                            item.length - 5,
                            item.length
                        )
                    ) {
                        sortByFavor.add(values[i])
                    }
                }
            }
            // Pairs the selected codes that exist as keys with the ordered values; both lists
            // follow selection order, and toMap keeps that order. A code selected twice leaves a
            // single entry.
            currencyLsSorted = formatCurrencyCoin.filter { it in keys }.zip(sortByFavor).toMap()
            return currencyLsSorted
        }
        return currencies
    }

    /**
     * Starts one asynchronous request for today's data, with the date formatted as yyyyMMdd,
     * building a fresh Retrofit and OkHttp client on every call. The result is handed to a
     * ListCurrenciesCallback that holds this fragment. Nothing is sent until a selection is saved,
     * and setup errors are only printed.
     */
    private fun listCurrencies() {
        try {
            context?.also {
                // Because also is inline, this return exits listCurrencies itself.
                if (PreferenceManager.getInstance(it).selectedBitShow == null) {
                    return
                }
                // Lenient Gson accepts loosely formed JSON in the response.
                val gson = GsonBuilder()
                    .setLenient()
                    .create()

                // Request customization: add request headers
                val requestInterceptor = Interceptor { chain ->
                    val original: Request = chain.request()

                    // Each request is rebuilt with JSON Accept and Content-Type headers while
                    // keeping its method and body.
                    val requestBuilder = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Content-Type", "application/json")
                        .method(original.method(), original.body())

                    val request: Request = requestBuilder.build()
                    chain.proceed(request)
                }

                val httpClient = OkHttpClient.Builder()
                httpClient.addInterceptor(requestInterceptor)

                val retrofit = Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL_CURRENCY)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build())
                    .build()
                val currencyAPI: JsdelivrRepository = retrofit.create(JsdelivrRepository::class.java)
                val call: Call<JsdelivrCurrencyDataItem> = currencyAPI.listCurrencies(SimpleDateFormat("yyyyMMdd").format(Date()))
                call.enqueue(ListCurrenciesCallback(this))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Merges a list response into the maps and redraws when needed, then ends the refresh spinner
     * and vibrates if it was showing. In MyAdapter edit mode the data is ignored, and while
     * MyAdapter waits on a removal nothing is merged. With no adapter the data is taken and a
     * read-only watch list is built.
     */
    override fun onResponse(call: Call<Any>?, response: Response<Any>?) {

        if (response != null) {
            if (adapter?.editType == true) {
                if (binding.itemsswipetorefresh != null) {
                    binding.itemsswipetorefresh?.isRefreshing = false
                }
                return
            }
            if (adapter != null && !adapter!!.waitRemove) {
                if (currenciesTerm != null && currenciesTerm!!.size > 0) {
                    // Compares the text forms of the old values and the new body, so a response
                    // that prints the same as before causes no redraw.
                    if (currenciesTerm!!.values.toString() != response.body().toString()) {
                        // A change in the number of items forces a full adapter rebuild instead of
                        // an in-place update.
                        var isChangeSize = currenciesTerm!!.size != (response.body() as List<*>).size
                        var selectedBit : String? = null
                        context?.also {
                            selectedBit =
                                PreferenceManager.getInstance(it).selectedBitShow
                        }
                        // Falls back to a fixed list of ten pairs when no selection is saved.
                        if (selectedBit == null) {
                            selectedBit =
                                "USDT_BTC,USDT_ETH,USDT_LTC,USDT_BCH,USDT_EOS,USDT_XMR,USDT_DASH,USDT_DOGE,USDT_ETC,USDT_ZRX"
                        }
                        // sortListView reads currencies, which at this point still holds the
                        // previous map.
                        val sortByListSelected = sortListView(ArrayList(selectedBit!!.split(",")))
                        if (sortByListSelected != null && adapter!!.currencies.size != sortByListSelected.size) {
                            isChangeSize = true
                        }
                        currenciesTerm =
                            getCurrenciesMapFromList(response.body() as List<NewCurrencyItem>)
                        currencies = currenciesTerm
                        // A size change rebuilds the adapter; otherwise the existing MyAdapter
                        // gets the selection-ordered map and re-sorts in place.
                        if (isChangeSize) {
                            setAdapter(adapter!!.editType)
                        } else {
                            if (sortByListSelected != null) {
                                adapter!!.currencies = sortByListSelected
                                adapter!!.sortListView(true)
                            }
                        }
                    }
                } else {
                    // First data while MyAdapter exists: the maps are stored and the adapter is
                    // rebuilt.
                    currenciesTerm =
                        getCurrenciesMapFromList(response.body() as List<NewCurrencyItem>)
                    currencies = currenciesTerm
                    setAdapter(adapter!!.editType)
                }
            } else if (adapter == null) {
                currenciesTerm =
                    getCurrenciesMapFromList(response.body() as List<NewCurrencyItem>)
                currencies = currenciesTerm
                setAdapter(false)
            }
            adapter?.setTextTimer()
        }
        // vibrateDevice runs only when the spinner was showing when the response arrived.
        if (binding.itemsswipetorefresh != null) {
            if (binding.itemsswipetorefresh.isRefreshing) {
                vibrateDevice()
            }
            binding.itemsswipetorefresh?.isRefreshing = false
        }
    }

    /**
     * Logs the error and stops the spinner; both maps keep their last data.
     */
    override fun onFailure(call: Call<Any>?, t: Throwable) {
        Log.i("TAG", "$t")
        if (binding.itemsswipetorefresh != null) {
            binding.itemsswipetorefresh?.isRefreshing = false
        }
    }

    private fun getCurrenciesMapFromList(body: List<NewCurrencyItem>): Map<String, CurrencyItem> {
        // Keys the items by symbol in a HashMap, so a repeated symbol keeps its last item and the
        // order is lost; sortListView later restores selection order.
        val currencyItems: Map<String, CurrencyItem> =
            body.associateByTo(HashMap(), { item -> (item.symbol) }, {
                convertNewToCurrencyItem(
                    it
                )
            })
        return currencyItems
    }

    /**
     * Puts the symbol in the first and thirteenth arguments, the price in the second and
     * dailyChange in the fifth; every other text argument is empty and the number argument is 0.
     */
    private fun convertNewToCurrencyItem(newItem: NewCurrencyItem): CurrencyItem {
        return CurrencyItem(
            newItem.symbol,
            newItem.price,
            "",
            "",
            newItem.dailyChange,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            newItem.symbol,
            0,
            ""
        )
    }

    /**
     * Records the tapped key and its item, shows the keypad fully transparent and slides it up;
     * currencies!! throws when no data has arrived yet.
     */
    override fun onItemClick(view: View, key: String) {
        Log.i("TAG", key)
        binding.llCalculatorSymbol.llCalculatorSymbolBoad?.visibility = View.VISIBLE
        binding.llCalculatorSymbol.llCalculatorSymbolBoad?.alpha = 0f
        keySelected = key
        currencySelected = currencies!![key]

        // A panel that was GONE has height 0 until it is laid out, so the slide waits for a posted
        // call, by which time the height is known.
        if (binding.llCalculatorSymbol.llCalculatorSymbolBoad.height > 0) {
            slideUpNow(binding.llCalculatorSymbol.llCalculatorSymbolBoad)
        } else {
            binding.llCalculatorSymbol.llCalculatorSymbolBoad?.post {
                slideUpNow(binding.llCalculatorSymbol.llCalculatorSymbolBoad)
            }
        }
    }

    /**
     * Starts the view one height below its place and animates it back while fading in, so the
     * slide distance equals the panel height.
     */
    fun slideUpNow(view: View) {
        view.translationY = view.height.toFloat()
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setListener(SlideUpAnimatorListener(view, this))
    }

    /**
     * Refreshes currencySelected from the current map when a key is set, then asks the host to
     * open the add screen with both values.
     */
    override fun onItemAdd() {
        if (keySelected.isNullOrEmpty()) {
        } else {
            currencySelected = currencies?.get(keySelected!!)
        }
        delegate?.openAddItemsRVA(keySelected, currencySelected)
    }

    /**
     * Stores the selection reported by the adapter, looking up the empty string when the key is
     * null. For USD=X the detail button is disabled and dimmed to 0.2 alpha, other keys re-enable
     * it, and a null or empty key leaves it as it was.
     */
    override fun onSetKeySelected(key: String?) {
        keySelected = key
        currencySelected = currencies?.get(key ?: "")
        if (keySelected.isNullOrEmpty()){

        } else {
            if (keySelected == "USD=X") {
                binding.llCalculatorSymbol.symbolFuncDetail?.isClickable = false
                binding.llCalculatorSymbol.symbolFuncDetail?.isEnabled = false
                binding.llCalculatorSymbol.symbolFuncDetail?.alpha = 0.2F
            } else {
                binding.llCalculatorSymbol.symbolFuncDetail?.isClickable = true
                binding.llCalculatorSymbol.symbolFuncDetail?.isEnabled = true
                binding.llCalculatorSymbol.symbolFuncDetail?.alpha = 1F
            }
        }


    }

    /**
     * Applies one key press to the expression in strTextCurrency, evaluates the result into
     * strTextCalculator and redraws the list. Any exception, such as pressing back on an empty
     * expression, is logged and leaves strTextCalculator unchanged.
     */
    fun onClickCalculator(view: View?) {
        try {
            var calculatorResultText = ""
            adapterCurrencyWatch?.also {
                calculatorResultText = it.strTextCurrency ?: ""
            }


            if (view?.id == com.cydavo.bitcointicker.R.id.symbolFunc0
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc1
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc2
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc3
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc4
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc5
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc6
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc7
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc8
                || view?.id == com.cydavo.bitcointicker.R.id.symbolFunc9
            ) {
                val item = (view as TextView).text
                // While bChangeFisrtText is true, the digit replaces the whole text and clears the
                // flag; otherwise the digit is appended.
                if (adapterCurrencyWatch?.bChangeFisrtText == true) {
                    calculatorResultText = item.toString()
                    adapterCurrencyWatch!!.bChangeFisrtText = false
                } else {
                    calculatorResultText += item
                }
                adapterCurrencyWatch?.strTextCurrency = calculatorResultText
            } else if (view?.id == R.id.symbolFuncDiv
                || view?.id == R.id.symbolFuncDiv1
            ) {
                try {
                    //check the previous character so an operator is not added twice
                    if (
                        preventDouble.contains(calculatorResultText.last().toString()) && preventDouble.contains(
                            "/"
                        ) || calculatorResultText.invalidInput("/")
                    ) {
                        return
                    }
                } catch (e: Exception) {
                    Log.e("dd", e.localizedMessage)
                }
                checkDecimalSymbol = false
                calculatorResultText += "/"
                adapterCurrencyWatch?.strTextCurrency = calculatorResultText
            } else if (view?.id == R.id.symbolFuncMultiply
                || view?.id == R.id.symbolFuncMultiply1
            ) {
                try {
                    //check the previous character so an operator is not added twice
                    if (preventDouble.contains(calculatorResultText.last().toString()) && preventDouble.contains(
                            "*"
                        ) || calculatorResultText.invalidInput("*")
                    ) {
                        return
                    }
                } catch (e: Exception) {
                    Log.e("dd", e.localizedMessage)
                }
                checkDecimalSymbol = false
                calculatorResultText += "*"
                adapterCurrencyWatch?.strTextCurrency = calculatorResultText
            } else if (view?.id == R.id.symbolFuncMinus
                || view?.id == R.id.symbolFuncMinus1
            ) {
                try {
                    //check the previous character so an operator is not added twice
                    if (preventDouble.contains(calculatorResultText.last().toString()) && preventDouble.contains(
                            "-"
                        ) || calculatorResultText.invalidInput("-")
                    ) {
                        return
                    }
                } catch (e: Exception) {
                    Log.e("dd", e.localizedMessage)
                }

                checkDecimalSymbol = false
                calculatorResultText += "-"
                adapterCurrencyWatch?.strTextCurrency = calculatorResultText
            } else if (view?.id == R.id.symbolFuncPlus
                || view?.id == R.id.symbolFuncPlus1
            ) {
                try {
                    //check the previous character so an operator is not added twice
                    if (preventDouble.contains(calculatorResultText.last().toString()) && preventDouble.contains(
                            "+"
                        ) || calculatorResultText.invalidInput("+")
                    ) {
                        return
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("dd", e.localizedMessage)
                }
                checkDecimalSymbol = false
                calculatorResultText += "+"
                adapterCurrencyWatch?.strTextCurrency = calculatorResultText
            } else if (view?.id == R.id.symbolFuncBack
                || view?.id == R.id.symbolFuncBack1
            ) {
                // Drops the last character of the expression.
                calculatorResultText = calculatorResultText.substring(0, calculatorResultText.length - 1)
                adapterCurrencyWatch?.strTextCurrency = calculatorResultText
            } else if (view?.id == R.id.symbolFuncAC
                || view?.id == R.id.symbolFuncAC1
            ) {
                calculatorResultText = ""
                adapterCurrencyWatch?.strTextCurrency = calculatorResultText
            } else if (view?.id == R.id.symbolFuncSybmbol) {
                // The decimal key is refused only while the current number already has one. With .
                // as the symbol, 1.5 followed by . is refused, but after 1.5+ the flag is false
                // again, so 1.5+2. is allowed.
                try {
                    //check string previous to verify if dot is the symbol added before
                    if (checkDecimalSymbol && calculatorResultText.contains(Utils.decimalSymbol.toString())) {
                        return
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("dd", e.localizedMessage)
                }
                checkDecimalSymbol = true
                calculatorResultText += Utils.decimalSymbol.toString()
                adapterCurrencyWatch?.strTextCurrency = calculatorResultText
            }
            // An empty expression, or one that exp4j cannot evaluate, yields an empty string, and
            // the result falls back to 1. Otherwise the dot in the Double text is swapped for the
            // locale symbol: with a comma as the symbol, 3*2,5 evaluates to 7.5 and becomes 7,5
            // before removeTrailingZero.
            var result = calculateExpression(calculatorResultText)
            if (result != "") {
                if (result.contains(".")) {
                    result = result.replace(".", decimalSymbol.toString())
                }
                adapterCurrencyWatch?.strTextCalculator = result.removeTrailingZero()
            } else {
                adapterCurrencyWatch?.strTextCalculator = "1"
            }
            adapterCurrencyWatch?.notifyDataSetChanged()
        } catch (ex: java.lang.Exception) {
            Log.e("exception", ex.localizedMessage)
        }
    }

    /**
     * Operators that calculateExpression strips when they end the input.
     */
    var arthimaticOperators = "*/+-%"
    /**
     * Characters after which onClickCalculator refuses another operator.
     */
    var preventDouble = "x*/+-%"
    /**
     * Normalises the text for exp4j, drops one trailing operator so that 12+ evaluates as 12, and
     * returns the Double's toString, such as 12.0. It returns an empty string for empty input, and
     * also on failure, when a message is shown as well.
     */
    private fun calculateExpression(input: String): String {
        // x becomes *, every comma becomes a dot, and apostrophes are removed.
        var inputString = input.replace("x", "*").replace(",", ".").replace("'", "")
        var result = ""
        try {
            if (inputString != "") {
                val lastChar = inputString[inputString.length - 1]
                val index = arthimaticOperators.indexOf(lastChar)
                if (index >= 0) {
                    inputString = inputString.substring(0, inputString.length - 1)
                }
                val expression = ExpressionBuilder(inputString).build()
                result += expression.evaluate().toString()
            }
        } catch (ex: Exception) {
            context?.also {
                it.showMessege("Invalid Expression")
            }
        }
        return result
    }

    /**
     * Switches edit mode by rebuilding the watch-list adapter.
     */
    override fun onItemEdit(type: Boolean) {
        setAdapter(type)
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build() // Create an ad request
        binding.adView.loadAd(adRequest) // Start loading the ad
    }

    /**
     * Builds a comma-separated list of USD<CODE>=X symbols from the currency list and fetches
     * those quotes with YahooFinance on a new thread. On the UI thread it turns them into
     * CurrencyItems for the trip-cost screen. Nothing runs until a selection is saved.
     */
    private fun getListCurrencies() {
        try {
            context?.also {

                if (PreferenceManager.getInstance(it).selectedBitShow == null) {
                    return
                }
                var symbols = ""
                val countries = Currency.listAll(context, null)
                countries?.forEach { currency ->
                    if (!currency.code.isNullOrEmpty()) {
                        if (symbols.isEmpty()) {
                            // Codes are upper-cased in the default locale before being wrapped as
                            // USD<CODE>=X.
                            symbols = "USD${currency.code!!.uppercase(Locale.getDefault())}=X"
                        }
                        symbols += ",USD${currency.code!!.uppercase(Locale.getDefault())}=X"
                    }
                }
                // YahooFinance.get blocks on the network, so it runs on its own thread; view and
                // delegate work goes back through runOnUiThread, which is skipped when the
                // fragment has no activity.
                Thread {
                    try {
                        val curs =
                            YahooFinance.get(symbols.split(",").toTypedArray())
                        val listOfCryptoAndCurrencies = arrayListOf<CurrencyItem>()
                        if (curs != null && !curs.isEmpty()) {
                            activity?.runOnUiThread {
                                curs?.forEach {
                                    // currencyId is the last five characters of the quote symbol,
                                    // so USDEUR=X gives EUR=X, the same cut that setAdapter and
                                    // sortListView use.
                                    val nameCode =
                                        if (it?.value?.symbol != null) it.value.symbol.let {
                                            it.subSequence(it.length - 5, it.length).toString()
                                        } else ""
                                    val currencyItem = CurrencyItem(
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        ""
                                        , ""
                                        , ""
                                        , ""
                                        , 0
                                        , ""
                                    )
                                    // Each missing quote value is stored as 0, and volume is
                                    // truncated to a whole number before it becomes text.
                                    currencyItem.id = it.key
                                    currencyItem.last =
                                        it.value?.quote?.price?.toString() ?: "0"
                                    currencyItem.lowestAsk =
                                        it.value?.quote?.ask?.toString() ?: "0"
                                    currencyItem.highestBid =
                                        it.value?.quote?.bid?.toString() ?: "0"
                                    currencyItem.percentChange =
                                        it.value?.quote?.percentChange?.toString()
                                            ?: "0"
                                    currencyItem.baseVolume =
                                        it.value?.stats?.marketCap?.toString() ?: "0"
                                    currencyItem.quoteVolume =
                                        it.value?.quote?.volume?.toLong()?.toString()
                                            ?: "0"
                                    currencyItem.high24hr =
                                        it.value?.quote?.dayHigh?.toString() ?: "0"
                                    currencyItem.low24hr =
                                        it.value?.quote?.dayLow?.toString() ?: "0"
                                    currencyItem.currencyId = nameCode
                                    currencyItem.currency =
                                        it.value?.currency ?: ""
                                    if (it.value?.currency != null) {
                                        if (it.value?.currency != "ERN") {
                                            if (it.value.currency.contains("Ether")) {
                                                Log.e(
                                                    "currencySymbol=>>>",
                                                    it.value.currency
                                                )
                                            }
                                        } else {
                                            Log.e(
                                                "currencySymbol=>>>",
                                                it.value.currency
                                            )
                                        }
                                    }
                                    // Each currency whose code matches the quote's currency
                                    // supplies description, flag and symbol; the labelled return
                                    // only moves on to the next entry, so with several matches the
                                    // last one's values remain. When Utils.isAlphabet accepts the
                                    // symbol's last character the whole symbol is kept, otherwise
                                    // only that last character.
                                    if (countries != null) {
                                        countries.forEach loopCurrentCurrency@{ curr ->
                                            if (curr.code == currencyItem.currency) {
                                                currencyItem.currencyDesc = curr.name!!
                                                currencyItem.flag = curr.flagId
                                                val symbol = curr.symbol!!
                                                if (Utils.isAlphabet(symbol.last())) {
                                                    currencyItem.currencySymbols = symbol
                                                } else {
                                                    currencyItem.currencySymbols =
                                                        symbol.last().toString()
                                                }
                                                return@loopCurrentCurrency
                                            }
                                        }
                                    }
                                    // Quotes without a price or without a matched flag are left
                                    // out: the price must not read 0 or 0.0, and the flag must be
                                    // positive.
                                    if (currencyItem.last != "0.0" && currencyItem.last != "0" && currencyItem.flag > 0) {
                                        listOfCryptoAndCurrencies.add(currencyItem)
                                    }

                                }
                                val groupCurrenciesMap = listOfCryptoAndCurrencies.map {
                                    it.currencyId to it
                                }.toMap()
                                if (binding.itemsswipetorefresh != null) {
                                    binding.itemsswipetorefresh?.isRefreshing = false
                                }
                                // Opens the trip-cost screen with the selected currency and every
                                // quote that was kept.
                                delegate?.openTripCost(currencySelected, false, false , -1, listOfCryptoAndCurrencies)
                            }
                        } else {
                            // No quotes came back: only the spinner is cleared.
                            activity?.runOnUiThread {

                                if (binding.itemsswipetorefresh != null) {
                                    binding.itemsswipetorefresh?.isRefreshing = false
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // On a fetch or mapping error the spinner is still cleared on the UI
                        // thread before the stack trace is printed.
                        activity?.runOnUiThread {
                            if (binding.itemsswipetorefresh != null) {
                                binding.itemsswipetorefresh?.isRefreshing = false
                            }
                        }
                        e.printStackTrace()
                    }
                }.start()
            }
        } catch (ex: Exception) {
        }
    }


}
