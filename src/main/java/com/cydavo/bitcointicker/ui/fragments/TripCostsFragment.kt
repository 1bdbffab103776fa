package com.cydavo.bitcointicker.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.currencyc.app.base.BaseFragment
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnListScrollListener
import com.ernestoyaquello.dragdropswiperecyclerviewsample.config.local.currentListFragmentConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentTripBinding
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.models.TripDate
import com.cydavo.bitcointicker.ui.DragDropSwipeRecyclerViewWrapContent
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.CustomDropDownTripAdapter
import com.cydavo.bitcointicker.ui.adapter.TripAdapter
import java.math.BigDecimal
import java.math.MathContext
import java.text.SimpleDateFormat

class TripCostsFragment : BaseFragment(), TripAdapter.ItemClickListener {
    interface RemoveRewardAdsListener {
        fun removeRewardAds()
    }

    // The reward ad:
    var rewardedAd: RewardedAd? = null

    // Host listener for removing the reward ads:
    var listener: RemoveRewardAdsListener? = null

    // Flag that indicates if the user has earned the reward (or not):
    var rewarded = false

    // Flag that indicates if the list is being edited or done:
    var editType = false

    // Trips shown in the list
    var trips: ArrayList<Trip>? = null
    lateinit var binding: FragmentTripBinding
    var delegate: MainMenu? = null
    var currencies: ArrayList<CurrencyItem>? = null
    var currency: CurrencyItem? = null
    var adapter: TripAdapter? = null
    var currentScrolly = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard and clears focus so no field keeps input focus while the fragment is
        // paused.
        context?.let { Utils.hideKeyboard(binding.itemsrv, it) }
        if (context != null) {
            val view = requireActivity().currentFocus
            view?.clearFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, because the adapter is rebuilt here with its current edit
        // mode. It is skipped until setAdapter has created an adapter.
        if (binding?.itemsrv == null || adapter == null) {
            return
        }
        // Prepare the layouts to be displayed behind each item when swiping on them:
        setupLayoutBehindItemLayoutOnSwiping(binding.itemsrv)

        // Set this fragment as the swipe listener:
        binding.itemsrv?.setSwipeListener(onItemSwipeListener)

        // Disable swipe behavior:
        binding.itemsrv?.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)

        // Prepare the scroll listener:
        binding.itemsrv?.setScrollListener(onListScrollListener)

        // Reload the list in the current edit mode
        adapter?.editType?.let { setAdapter(it) }
    }

    private val onItemSwipeListener: OnItemSwipeListener<Any> =
        object : OnItemSwipeListener<Any> {
            override fun onItemSwiped(
                position: Int,
                direction: OnItemSwipeListener.SwipeDirection,
                item: Any
            ): Boolean {
                // Only right-to-left swipes remove an item. Left-to-right is disabled on the list,
                // and the other directions do nothing.
                when (direction) {
                    OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT -> {
                        onItemSwipedLeft(item, position)
                    }
                    OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT -> {
                        onItemSwipedRight(item, position)
                    }
                    OnItemSwipeListener.SwipeDirection.DOWN_TO_UP -> {
                        onItemSwipedUp(item, position)
                    }
                    OnItemSwipeListener.SwipeDirection.UP_TO_DOWN -> {
                        onItemSwipedDown(item, position)
                    }
                    else -> {}
                }
                // A trip waits for its confirmation, so the list keeps its row; other rows it removes.
                return item is Trip
            }
        }
    private val onListScrollListener: OnListScrollListener =
        object : OnListScrollListener {
            override fun onListScrolled(
                scrollDirection: OnListScrollListener.ScrollDirection,
                distance: Int
            ) {
                // A running total of the signed scroll distance. It is only ever added to here.
                currentScrolly += distance
            }

            override fun onListScrollStateChanged(scrollState: OnListScrollListener.ScrollState) {}
        }

    private fun onItemSwipedLeft(item: Any, position: Int) {
        removeItem(item, position)
    }

    private fun onItemSwipedRight(item: Any, position: Int) {}
    private fun onItemSwipedDown(item: Any, position: Int) {}
    private fun onItemSwipedUp(item: Any, position: Int) {}
    private fun removeItem(item: Any, position: Int) {
        removeItemFromList(item, position, R.string.itemRemovedMessage)
    }

    private fun removeItemFromList(item: Any, position: Int, stringResourceId: Int) {
        adapter?.removeItemSelect(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadBanner()

        //get Currencies object list
        currencies = arguments?.getSerializable("param5") as? ArrayList<CurrencyItem>

        //choose for default settings
        currency = null
        // The default currency is the first item with id "USD=X". Without one, currency stays null
        // and no list is built.
        currencies?.let {
            for (item in it) {
                if (item.currencyId == "USD=X") {
                    currency = item
                    break
                }
            }
        }

        setRVLayoutManager()

        // Prepare the layouts to be displayed behind each item when swiping on them:
        setupLayoutBehindItemLayoutOnSwiping(binding.itemsrv)

        // Set this fragment as the swipe listener:
        binding.itemsrv?.setSwipeListener(onItemSwipeListener)
        // Prepare the scroll listener:
        binding.itemsrv?.setScrollListener(onListScrollListener)

        // You can disable the behavior of swiping on a specific direction like shown here:
        binding.itemsrv?.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)

        //Setup add button
        binding.llHeader.buttonAdd?.setOnClickListener { onItemAdd() }

        //Setup edit button
        binding.llHeader.buttonEdit?.setOnClickListener {
            // Flips the mode first, so onItemEdit rebuilds the adapter with the new value.
            editType = !editType
            onItemEdit(editType)
        }

        //Setup Crypto Spinner
        updateSpinner()

        //Load the trips and show them
        listTrips()

        //Hide keyboard when back
        context?.let { Utils.hideKeyboard(binding.itemsrv, it) }
        if (context != null) {
            val view = requireActivity().currentFocus
            view?.clearFocus()
        }
    }

    fun updateSpinner() {
        currencies?.let { list ->
            val adapter = context?.let { CustomDropDownTripAdapter(it, list) }
            binding.llHeader.spnrCrypto?.adapter = adapter
            binding.llHeader.spnrCrypto?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    changeSpinner()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // A currency id saved in preferences overrides the default.
        var id: String? = currency?.currencyId
        if (context != null) {
            id = PreferenceManager.getInstance(requireContext()).selectedCurrencyTripCost ?: id
        }

        // Selecting an index can fire onItemSelected, which runs changeSpinner and converts the
        // stored prices. If several items share the id, the last one wins. With no match, the
        // selection is left unchanged.
        currencies?.forEachIndexed { index, item ->
            if (id != null && item.currencyId == id) {
                binding.llHeader.spnrCrypto?.setSelection(index)
            }
        }
    }

    fun changeSpinner() {
        //Change all prices
        if (binding.llHeader.spnrCrypto != null) {
            val index: Int = binding.llHeader.spnrCrypto!!.selectedItemPosition
            val selectedValue = currencies?.get(index)
            // Conversion only runs while a currency is already set. If no default was found,
            // picking a spinner item leaves currency null and the stored trips are not converted.
            if (selectedValue != null && currency != null) {
                currency = selectedValue
                if (context != null) {
                    PreferenceManager.getInstance(requireContext())
                        .setSelectedCurrencyTripCost(currency!!.currencyId)
                    // Trips are re-read from preferences so the conversion works on the stored
                    // copy, which is written back below. Otherwise prices could be converted twice
                    // from a stale list.
                    trips = PreferenceManager.getInstance(requireContext()).tripShow
                }
                if (trips != null && trips!!.size > 0) {
                    for (t in trips!!) {
                        if (t.getTripDate() != null) {
                            for (d in t.getTripDate()) {
                                if (d != null && d.getTripCost() != null) {
                                    for (td in d.getTripCost()) {
                                        val price: BigDecimal =
                                            if (currency == null || currency!!.last == null) {
                                                BigDecimal(0)
                                            } else if (td?.currency?.last != null) {
                                                // Converts each cost into the selected currency as
                                                // selected.last / cost.currency.last * price, with
                                                // the cost currency's fresh quote when listed. For
                                                // example, with selected last 0.9, cost last 1.8 and
                                                // price 100, the result is 0.9 / 1.8 * 100 = 50.
                                                // DECIMAL128 keeps 34 significant digits, so
                                                // divisions such as 1 / 3 round instead of throwing
                                                // ArithmeticException.
                                                BigDecimal(currency!!.last!!)
                                                    .divide(
                                                        BigDecimal((currencies?.firstOrNull { it.currencyId == td.currency?.currencyId } ?: td.currency)?.last!!),
                                                        MathContext.DECIMAL128
                                                    )
                                                    .multiply(
                                                        td.price!!
                                                    )
                                            } else {
                                                BigDecimal(0)
                                            }
                                        // The cost is always switched to the selected currency. If
                                        // either last value is missing, its price is reset to 0,
                                        // so that amount is lost rather than kept in the old
                                        // currency.
                                        td.setCurrency(currency!!)
                                        td.setPrice(price)
                                    }
                                }
                            }
                        }
                    }
                    if (context != null) {
                        PreferenceManager.getInstance(requireContext()).setTripShow(trips)
                    }
                }
            }

            // runOnUiThread runs the block immediately when already on the UI thread and posts it
            // otherwise.
            activity?.runOnUiThread {
                adapter?.creatTripsShow()
                adapter?.currency = currency!!
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Parent Fragment to send information.
     *
     * @param context Context of parent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainMenu, or this cast throws ClassCastException. The reward listener
        // is optional and stays null if the host does not implement it.
        delegate = context as MainMenu
        listener = context as? RemoveRewardAdsListener
    }

    /**
     * super.onAttach(Context) calls this overload when hosted by an activity, so both overloads
     * assign the same delegate and listener.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
        listener = activity as? RemoveRewardAdsListener
    }

    override fun onDetach() {
        super.onDetach()
        delegate = null
        listener = null
    }

    /**
     * Reloads the list in the current edit mode.
     * @param query
     */
    fun searchItems(query: String) {
        adapter?.editType?.let { setAdapter(it) }
    }

    /**
     * Function needed to indicate which positions are headers.
     *
     * @return A function that receives the position and tells whether it is a header.
     */
    private val isHeader: (Int) -> Boolean
        get() = { _: Int -> false }

    /**
     * Prepare the layouts to be displayed behind the items when swiping on them.
     * There are two ways to do this:
     * - Creating a standard item layout
     * - Creating a custom XML layout resource.
     * <p>
     * The one indicated by the current config will be chosen at runtime.
     */
    fun setupLayoutBehindItemLayoutOnSwiping(list: DragDropSwipeRecyclerView) {
        // Reset the standard item config, just in case:
        list.setBehindSwipedItemBackgroundColor(null)
        list.setBehindSwipedItemBackgroundSecondaryColor(null)
        list.setBehindSwipedItemIconDrawableId(null)
        list.setBehindSwipedItemIconSecondaryDrawableId(null)

        // Reset the custom layout config as well:
        list.setBehindSwipedItemLayoutId(null)
        list.setBehindSwipedItemSecondaryLayoutId(null)

        // Set the background if it is specified in the current config:
        val context = context
        val currentConfig = currentListFragmentConfig
        // With no config, drawing turned off, or no context, nothing is drawn behind swiped items.
        if (currentConfig != null && currentConfig.isDrawingBehindSwipedItems && context != null) {
            if (currentConfig.isUsingStandardItemLayout) {
                // The standard layout is being used.
                // Set the necessary parameters for both directions:
                list.setBehindSwipedItemIconDrawableId(R.drawable.ic_remove_item)
                list.setBehindSwipedItemIconSecondaryDrawableId(R.drawable.ic_archive_item)
                list.setBehindSwipedItemBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.swipeBehindBackground
                    )
                )
                list.setBehindSwipedItemBackgroundSecondaryColor(
                    ContextCompat.getColor(
                        context,
                        R.color.swipeBehindBackgroundSecondary
                    )
                )
                // If we specify the icon will be centered, it will be placed in the center of the visible part of the item.
                // In other words, it will be centered in within the space that is left after deducting the swiping distance.
                list.setBehindSwipedItemCenterIcon(true)
            } else {
                // A custom layout is being used.
                // Provide the following layouts:
                list.setBehindSwipedItemLayoutId(R.layout.behind_swiped_horizontal_list)
                list.setBehindSwipedItemSecondaryLayoutId(R.layout.behind_swiped_horizontal_list_secondary)
            }
        }
    }

    private fun setRVLayoutManager() {
        val layoutManager: RecyclerView.LayoutManager =
            DragDropSwipeRecyclerViewWrapContent(binding.itemsrv?.context)

        // Set the layout manager:
        binding.itemsrv?.setLayoutManager(layoutManager)
    }

    /**
     * Setup Recycler View.
     */
    private fun setAdapter(type: Boolean) {
        trips?.let { tps ->

            if (binding.itemsrv == null || currency == null) {
                return
            }
            //Create the current list
            val all: ArrayList<Any> = ArrayList()
            val views: ArrayList<Any> = ArrayList()
            if (tps != null && tps.size > 0) {
                for (t in tps) {
                    all.add(t)
                    if (t.getTripDate() != null) {
                        for (d in t.getTripDate()) {
                            all.add(d)

                            if (d != null && d.getTripCost() != null) {
                                for (td in d.getTripCost()) {
                                    all.add(td)
                                }
                            }
                        }
                    }
                }
            }

            adapter = TripAdapter(
                binding.itemsrv, type, currency!!, all, activity as? AppCompatActivity, this@TripCostsFragment
            )

            adapter?.creatTripsShow()
            adapter?.notifyDataSetChanged()
            binding?.itemsrv?.setAdapter(adapter)
            //Scroll to the position passed in the arguments (the adapter must exist first)
            val posi: Int = requireArguments().getInt("param4", -1)
            // A value of -1 (no argument) or 0 means no scroll, since the list already starts at
            // the top. Positions at or beyond the adapter's drag-list size are ignored.
            if (posi > 0) {
                if (posi < adapter?.listDrag!!.size) {
                    binding.itemsrv?.scrollToPosition(posi)
                }
            }
        }
    }

    private fun listTrips() {
        //load trips to show
        if (context != null) {
            trips = PreferenceManager.getInstance(requireContext()).tripShow
        }
        arguments?.getBoolean("param3", true)

        // Edit mode comes from the "param1" argument and defaults to false.
        editType = arguments != null && requireArguments().getBoolean("param1", false)

        setAdapter(editType)
        if (editType) {
            binding.llHeader.buttonEdit?.setText("Done")
            context?.resources
                ?.getColor(R.color.colorAccent)?.let { binding.llHeader.buttonEdit?.setTextColor(it) }
        } else {
            binding.llHeader.buttonEdit?.setText("Edit")
            context?.resources
                ?.getColor(android.R.color.holo_orange_dark)?.let { binding.llHeader.buttonEdit?.setTextColor(it) }
        }
    }

    override fun onItemClick(view: View, key: Any?) {
        //Hide keyboard when back
        context?.let { Utils.hideKeyboard(binding.itemsrv, it) }
        if (context != null) {
            val focusedView = requireActivity().currentFocus
            focusedView?.clearFocus()
        }
    }

    fun onItemAdd() {
        context?.let { Utils.hideKeyboard(binding.itemsrv, it) }
        if (context != null) {
            trips = PreferenceManager.getInstance(requireContext()).tripShow
            val view = requireActivity().currentFocus
            view?.clearFocus()
        }

        @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat("dd MMM.yyyy")

        // An empty list is replaced too, so a fresh mutable list is always used before adding.
        if (trips.isNullOrEmpty()) trips = ArrayList()

        //Get the name "New Trip ?"
        var newTripNumber = 0
        // The new name uses one more than the largest number after "New Trip ". The 9 skipped
        // characters are that prefix. "New Trip 2", "New Trip 7" and "New Trip x" give 8. Suffixes
        // that do not parse as Int are ignored, and with none the result is 1.
        trips?.let {
            for (t in it) {
                if (t.getName().startsWith("New Trip ")) {
                    val ts = t.getName().subSequence(9, t.getName().length)
                    try {
                        if (newTripNumber < ts.toString().toInt()) {
                            newTripNumber = ts.toString().toInt()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        newTripNumber += 1

        val tripDateslist = ArrayList<TripDate>()
        val nt = Trip(
            Utils.creatRandomId(), "New Trip $newTripNumber", currency ?: return, tripDateslist
        )
        // Inserted at index 0 so the new trip is first. That is why openTripCost below is passed
        // position 0.
        trips!!.add(0, nt)

        // Saved before the trip screen opens, because that screen gets the trips only through
        // preferences.
        if (context != null) {
            PreferenceManager.getInstance(requireContext()).setTripShow(trips)
        }

        if (delegate != null) {
            delegate?.openTripCost(
                currency, adapter?.editType ?: false,
                true, 0, currencies!!
            )
        }
    }

    /**
     * Turn On/Off the Edit/Drag/Swipe options.
     */
    fun onItemEdit(type: Boolean) {
        setAdapter(type)
        //Hide keyboard when back
        context?.let { Utils.hideKeyboard(binding.itemsrv, it) }
        if (context != null) {
            val view = requireActivity().currentFocus
            view?.clearFocus()
        }

        // The label follows the editType field, not the type parameter. Callers in this class pass
        // editType, so both agree.
        if (editType) {
            binding.llHeader.buttonEdit?.setText("Done")
            context?.resources
                ?.getColor(R.color.colorAccent)?.let { binding.llHeader.buttonEdit?.setTextColor(it) }
        } else {
            binding.llHeader.buttonEdit?.setText("Edit")
            context?.resources
                ?.getColor(android.R.color.holo_orange_dark)?.let { binding.llHeader.buttonEdit?.setTextColor(it) }
        }
    }

    override fun reloadDragDropView(itemPosition: Int) {
        if (delegate != null) {
            delegate?.openTripCost(
                currency, adapter?.editType ?: false,
                true, itemPosition, currencies!!
            )
        }
    }

    private fun loadBanner() {

        val displayMetrics: DisplayMetrics = Resources.getSystem().getDisplayMetrics()
        val height: Int = displayMetrics.heightPixels
        // Sizes the banner from the full screen height in dp: up to 400 gives 32dp, under 720
        // gives 50dp, and anything larger gives 90dp. Resources.getSystem() reports the whole
        // display, not this window.
        if (Utils.pxToDp(height) <= 400) {
            binding.adView?.setMinimumHeight(Utils.dpToPx(32))
        } else if (Utils.pxToDp(height) < 720) {
            binding.adView?.setMinimumHeight(Utils.dpToPx(50))
        } else {
            binding.adView?.setMinimumHeight(
                Utils.dpToPx(
                    90
                )
            )
        }
        // Create an ad request.
        val adRequest: AdRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        binding.adView.loadAd(adRequest)
    }

    /**
     * Prepare the reward ads to be used.
     */
    fun prepareRewardAd() {
        // Disable the edit button:
        binding.llHeader.buttonEdit?.setEnabled(false)

        // Gray out the edit button (if not Paid!):
        if (!preferenceManager.isPaid()) {
            context?.resources?.getColor(R.color.darker_gray)
                ?.let { binding.llHeader.buttonEdit?.setTextColor(it) }
        }
        RewardedAd.load(
            requireContext(),
            getString(R.string.rewarded_ad_id),
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        rewardedAd = null
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        super.onAdLoaded(ad)
                        rewardedAd = ad

                        // Re-enable the edit button:
                        binding.llHeader.buttonEdit?.setEnabled(true)
                        if (editType) {
                            binding.llHeader.buttonEdit?.setText("Done")
                            context?.resources?.getColor(R.color.colorAccent)
                                ?.let { binding.llHeader.buttonEdit?.setTextColor(it) }
                        } else {
                            binding.llHeader.buttonEdit?.setText("Edit")
                            context?.resources?.getColor(android.R.color.holo_orange_dark)
                                ?.let { binding.llHeader.buttonEdit?.setTextColor(it) }
                        }
                    }
                })
    }

    /**
     * Shows the reward ad.
     */
    private fun showRewardAd() {
        // Does nothing when no ad has loaded. The reward flag is set only through this listener.
        rewardedAd?.show(requireActivity(), OnUserEarnedRewardListener {
            // Mark as ready to remove ads and edit:
            rewarded = true
        })
    }

    /**
     * Callback for the rewarded ad.
     */
    val rewardCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()

            // Prepare the next reward ad:
            prepareRewardAd()

            // Proceed with the editing if the user was properly rewarded:
            if (rewarded) {
                // Reset the reward flag to its original state:
                rewarded = false

                // edit or done mode
                editType = !editType
                onItemEdit(editType)
            }
        }
    }
}
