/*
 * Shows a two-page pager for picking currencies to add to a watch list, using current-day USD
 * conversion rates. On view creation it installs a pager adapter and starts an asynchronous rate
 * fetch. When the fetch succeeds, the rates become CurrencyItems, enriched with name, flag and
 * symbol from the local Currency list, and stored in `currencies`. The adapter is then rebuilt so
 * each CryptoToUSDFragment page is recreated and reads the new map from its parent. Pages built
 * before the response arrives see the initial empty map. The segmented buttons and the pager keep
 * each other's selection in sync.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.gson.GsonBuilder
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentAddItemsRvaBinding
import com.cydavo.bitcointicker.databinding.FragmentListAddItemsRvaBinding
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.JsdelivrCurrencyDataItem
import com.cydavo.bitcointicker.models.NewCurrencyItem
import com.cydavo.bitcointicker.repositories.Constants
import com.cydavo.bitcointicker.repositories.JsdelivrRepository
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.AddCurrencyWatchListItemsRVAdapter
import com.cydavo.bitcointicker.ui.adapter.AddItemsRVAdapter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Also acts as a Retrofit callback for a list of NewCurrencyItem; its onResponse replaces
 * `currencies` with a map keyed by symbol and rebuilds the pager the same way the rate fetch does.
 */
class AddItemsRVAFragment : BaseFragment(), Callback<List<NewCurrencyItem>?> {
    lateinit var binding: FragmentAddItemsRvaBinding
    var delegate: MainMenu? = null
    var myAdapter: ViewPagerFragmentAdapter? = null
    /**
     * Child pages read this through parentFragment when their views are created. It is always
     * replaced with a new map, never mutated, so a page keeps whichever map it read until the
     * pager recreates it.
     */
    var currencies: Map<String, CurrencyItem> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentAddItemsRvaBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.segmentedType.setTintColor(Color.parseColor("#FF808080"), Color.parseColor("#FFFFFFFF"))
        // With only two pages, a limit of 2 keeps both pages alive while switching between them.
        binding.viewPager.offscreenPageLimit = 2
        listCurrencies()
        myAdapter = ViewPagerFragmentAdapter(childFragmentManager)
        // The "param1" string argument is handed to every page as its second parameter.
        myAdapter?.keyString = arguments?.get("param1") as? String

        binding.viewPager.adapter = myAdapter

        binding.buttonUSD.setOnClickListener {
            binding.viewPager.currentItem = 0
        }
        binding.buttonCrypto.setOnClickListener {
            binding.viewPager.currentItem = 1
        }

        // The label takes its text from the currency field of the CurrencyItem passed as "param2".
        binding.buttonCrypto.text = "Price to (${((arguments?.getSerializable("param2")) as? CurrencyItem)?.currency})"
        binding.buttonUSD.text = "Price to (USD)"
        binding.buttonUSD.isChecked = true
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Together with the button click listeners, this gives two-way sync: swiping to page 0
            // checks the USD button, and any other page checks the crypto button.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.buttonUSD.isChecked = true
                } else {
                    binding.buttonCrypto.isChecked = true
                }
            }

        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be a MainMenu; any other host makes this cast throw.
        delegate = context as MainMenu?
    }

    /**
     * This older overload reads the fragment's `context` property instead of its parameter, with
     * the same MainMenu requirement.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the delegate on detach means no reference to the activity is held after the
        // fragment leaves it.
        delegate = null
    }

    /**
     * Yields a function that is true only for position 0.
     */
    private val isHeader: (pos: Int) -> Boolean
        get() = { pos: Int -> pos == 0 }

    /**
     * Always has exactly two pages. Each page receives its position as its first parameter and
     * `keyString` as its second.
     */
    class ViewPagerFragmentAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {
        var keyString: String? = null

        override fun getCount(): Int {
            return 2
        }

        /**
         * Returns a new fragment each time the pager asks for one. Values set on `keyString`
         * afterwards only reach pages created later.
         */
        override fun getItem(position: Int): Fragment {
            return CryptoToUSDFragment.newInstance(position, keyString)
        }
    }

    /**
     * Runs the fetch only when a context is available and the selected-items preference is
     * non-null; otherwise nothing is requested and `currencies` stays as it is.
     */
    private fun listCurrencies() {
        try {
            val selbase = context?.let { PreferenceManager.getInstance(it).selectedBitShow }
            if (selbase != null) {
                val gson = GsonBuilder()
                    .setLenient()
                    .create()
                val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
                // Rebuilds each outgoing request with JSON Accept and Content-Type headers,
                // keeping the original method and body.
                httpClient.addInterceptor { chain: Interceptor.Chain ->
                    val original = chain.request()
                    val request = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Content-Type", "application/json")
                        .method(original.method(), original.body())
                        .build()
                    chain.proceed(request)
                }
                val client: OkHttpClient = httpClient.build()
                val retrofit = Retrofit.Builder().baseUrl(Constants.BASE_URL_CURRENCY)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build()
                val currencyAPI = retrofit.create(JsdelivrRepository::class.java)

                // Rates are requested for the current day.
                val desiredDate = SimpleDateFormat("yyyyMMdd").format(Date())
                // The date string is eight digits in year, month, day order, taken from the device
                // clock in the default time zone.
                val call: Call<JsdelivrCurrencyDataItem> = currencyAPI.listCurrencies(desiredDate)
                call.enqueue(object : Callback<JsdelivrCurrencyDataItem> {
                    override fun onResponse(call: Call<JsdelivrCurrencyDataItem>, response: Response<JsdelivrCurrencyDataItem>) {
                        // This callback runs after listCurrencies has returned, so the surrounding
                        // try does not cover it; a response without a body is handled as a failure.
                        val body = response.body() ?: return onFailure(call, Exception("HTTP ${response.code()}"))
                        // Only the "USD" entry of the conversions map is used; its keys are
                        // currency codes and its values are rates.
                        val conversion = body.conversions["USD"]

                        // If the USD entry is missing or empty, nothing is updated and no message
                        // is shown.
                        if (conversion != null && conversion.isNotEmpty()) {
                            activity?.runOnUiThread() {
                                // Each rate becomes a mostly blank CurrencyItem. For example, key
                                // k with value 1.5 gives id and currency "k", last "1.5" and
                                // currencyId "k=X".
                                val newList = conversion.map { priceItem ->
                                    CurrencyItem(
                                        priceItem.key,  // id
                                        priceItem.value.toString(),  // last
                                        "",  // lowestAsk
                                        "",  // highestBid
                                        "",  // percentChange
                                        "",  // baseVolume
                                        "",  // quoteVolume
                                        "",  // isFrozen
                                        "",  // high24hr
                                        "",  // low24hr
                                        priceItem.key + "=X",  // currencyId
                                        priceItem.key,  // currency
                                        "",  // currencySymbols
                                        0,  // flag
                                        ""   // currencyDesc
                                    )
                                }.toMutableList()


                                // The local Currency list is loaded again for every fetched item,
                                // and each item is enriched from every entry whose code equals its
                                // currency. Items with no match keep an empty description, flag 0
                                // and an empty symbol.
                                for (item in newList) {
                                    val currencyList = Currency.listAll(context, null)
                                    if (currencyList != null) {
                                        for (currency in currencyList) {
                                            if (currency.code == item.currency) {
                                                item.currencyDesc = currency.name!!
                                                item.flag = currency.flagId
                                                // If Utils.isAlphabet accepts the symbol's last
                                                // character, the whole symbol is kept; otherwise
                                                // only that last character is. For example, "US$"
                                                // would become "$" when "$" is not accepted.
                                                if (Utils.isAlphabet(currency.symbol!!.last())) {
                                                    item.currencySymbols = currency.symbol!!
                                                } else {
                                                    item.currencySymbols = currency.symbol!!.last().toString()
                                                }
                                            }
                                        }
                                    }
                                }

                                // Keyed by currencyId, the "code=X" form. If two items share a
                                // key, the later one wins.
                                currencies = newList.map { it.currencyId to it }.toMap()
                                setAddItemsAdapter()
                            }
                        }
                    }

                    override fun onFailure(call: Call<JsdelivrCurrencyDataItem>, t: Throwable) {
                        // Also reached from onResponse when the body is null; the message is
                        // posted to the UI thread because Retrofit callbacks may arrive off it.
                        activity?.runOnUiThread { context?.showMessege("Unable to Update Prices") }
                    }
                })
            }
        } catch (e: Exception) {
            // Only errors raised while building the client or enqueuing the call land here; errors
            // inside the callbacks are not caught by this try.
            e.printStackTrace()
        }
    }

    /**
     * Assigning a new adapter makes the pager drop its current pages and create fresh
     * CryptoToUSDFragments, which then pick up the current `currencies`. Nothing happens if the
     * fragment has no activity.
     */
    fun setAddItemsAdapter() {
        if (binding.viewPager != null) {
            activity?.runOnUiThread() {
                myAdapter = ViewPagerFragmentAdapter(childFragmentManager)
                myAdapter?.keyString = arguments?.get("param1") as? String
                binding.viewPager.adapter = myAdapter
            }
        }
    }

    /**
     * Expects a non-null body. Unlike the rate fetch, this path keys the map by symbol rather than
     * by the "code=X" id.
     */
    override fun onResponse(call: Call<List<NewCurrencyItem>?>, response: Response<List<NewCurrencyItem>?>) {
        response?.let {
            currencies = getCurrenciesMapFromList(it.body()!!) // convert to Map
            setAddItemsAdapter()
        }
    }

    override fun onFailure(call: Call<List<NewCurrencyItem>?>, t: Throwable) {
        Log.i("TAG", t.toString())
    }

    private fun getCurrenciesMapFromList(list: List<NewCurrencyItem>): Map<String, CurrencyItem> {
        val currencyMap = HashMap<String, CurrencyItem>()
        for (item in list) {
            // If two items share a symbol, the later item overwrites the earlier one.
            currencyMap[item.symbol] = convertNewToCurrencyItem(item)
        }
        return currencyMap
    }

    /**
     * Carries price into last and dailyChange into percentChange, and uses the symbol as both id
     * and currencySymbols. All other fields are blank and flag is 0.
     */
    private fun convertNewToCurrencyItem(newItem: NewCurrencyItem): CurrencyItem {
        return CurrencyItem(
            id = newItem.symbol,
            last = newItem.price,
            lowestAsk = "",
            highestBid = "",
            percentChange = newItem.dailyChange,
            baseVolume = "",
            quoteVolume = "",
            isFrozen = "",
            high24hr = "",
            low24hr = "",
            currencyId = "",
            currency = "",
            currencySymbols = newItem.symbol,
            flag = 0,
            currencyDesc = ""
        )
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * One pager page. It combines the parent's `currencies` map with the user's saved selection
     * and shows them in a searchable list.
     */
    class CryptoToUSDFragment : BaseFragment() {
        private var param1: Int = 0
        private var param2: String? = null
        lateinit var bindingSub: FragmentListAddItemsRvaBinding
        var adapterAdd: AddItemsRVAdapter? = null
        var adapterAddWatchList: AddCurrencyWatchListItemsRVAdapter? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.let {
                // The page position set by the pager adapter; page 0 is the USD page.
                param1 = it.getInt("ARG_PARAM", 0) // Default to 0 if key is not found
                param2 = it.getString("ARG_PARAM2", null) // Default to null if key is not found
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            bindingSub = FragmentListAddItemsRvaBinding.inflate(inflater)
            return bindingSub.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val selectedItem = context?.let { PreferenceManager.getInstance(it).selectedBitShow }
            // The preference is a comma-separated list and must be present here. Each entry keeps
            // only its last five characters, so every entry needs at least five. An entry ending
            // in "EUR=X" yields "EUR=X", the same form as a currencyId built from a three-letter
            // code.
            var selItems = selectedItem!!.split(",").toMutableList()
            var itemsLast5 = arrayListOf<String>()
            for (item in selItems) {
                val last5Char = item.subSequence(startIndex = item.length - 5, endIndex = item.length).toString()
                itemsLast5.add(last5Char)
            }

            // Requires this page to be hosted by an AddItemsRVAFragment. The map is read once, as
            // it is at this moment.
            val currencies = (parentFragment as AddItemsRVAFragment).currencies
            adapterAddWatchList = AddCurrencyWatchListItemsRVAdapter(currencies, itemsLast5, activity as? AppCompatActivity, param1, param2)
            bindingSub.itemsrv.adapter = adapterAddWatchList
            // The list starts by showing the selected items; the search listener below switches
            // between this view and search results.
            adapterAddWatchList!!.fillSelectedListView()
            setRVLayoutManager()
            bindingSub.searchView.hint = getString(R.string.search_place_holder_currency)
            bindingSub.searchView?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    adapterAddWatchList!!.strTextSearch = bindingSub.searchView?.text.toString()
                    // Non-empty search text shows filtered results, and clearing the text returns
                    // to the selected-items list.
                    if (adapterAddWatchList?.strTextSearch != null && adapterAddWatchList!!.strTextSearch.length > 0) adapterAddWatchList?.fillSearchViewListView() else adapterAddWatchList?.fillSelectedListView()
                }

                override fun afterTextChanged(s: Editable) {}
            })
            loadBanner()
        }

        fun setRVLayoutManager() {
            // LinearLayoutManager defaults to a vertical list.
            val recyclerViewLayoutManager = LinearLayoutManager(bindingSub.itemsrv.context)
            bindingSub.itemsrv.layoutManager = recyclerViewLayoutManager
        }

        companion object {
            @JvmStatic
            fun newInstance(param1: Int, param2: String?): CryptoToUSDFragment {
                val fragment = CryptoToUSDFragment()
                val args = Bundle()
                args.putInt("ARG_PARAM", param1)
                args.putString("ARG_PARAM2", param2)
                fragment.arguments = args
                return fragment
            }
        }

        private fun loadBanner() {
            // Loads a default ad request into the banner in this page's layout.
            val adRequest = AdRequest.Builder().build()
            bindingSub.adView.loadAd(adRequest)
        }
    }
}
