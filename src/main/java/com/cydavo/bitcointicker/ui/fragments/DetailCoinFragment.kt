/*
 * Shows one quoted symbol, passed as the "param1" argument, together with a CurrencyItem passed as
 * "param2". It fills in price, description, change, bid/ask and volume cells, and a pager of
 * charts. It loads a banner ad, and its buttons forward navigation to the MainMenu host. From
 * onResume to onPause a main-looper Handler reruns a task every five seconds. Each run stamps the
 * time and starts a background thread that fetches a year of daily history, reduces it to low/high
 * and open/close, and posts those back to the UI. The Retrofit callback methods only log.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentDetailCoinBinding
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem2
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.ChartPagerAdapter
import com.yahoofinance.YahooFinance
import com.yahoofinance.histquotes2.QueryInterval

import com.currencyc.app.base.BaseFragment

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import retrofit2.Call
import retrofit2.Callback

class DetailCoinFragment : BaseFragment(), Callback<CurrencyHistoryDataItem2> {
    /**
     * Symbol from the arguments; an empty value sends the user home instead of building the chart
     * pager.
     */
    var param1: String = ""
    /**
     * Host set in onAttach and cleared in onDetach, so button taps after detach do nothing through
     * the safe calls.
     */
    var delegate: MainMenu? = null
    lateinit var pagerAdapter: ChartPagerAdapter
    lateinit var mainHandler: Handler
    lateinit var binding: FragmentDetailCoinBinding
    /**
     * True shows the change as a percentage, false as an absolute amount; taps on the text or its
     * layout flip it.
     */
    var percentageOrValue: Boolean = true

    /**
     * Runs on the main looper and reposts itself after 5000 ms, so it loops until onPause removes
     * it. Each pass starts a new history fetch.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            val currentDateTime = Calendar.getInstance().time
            val timeUpdate = SimpleDateFormat("HH:mm").format(currentDateTime)
            this@DetailCoinFragment.binding.tvHint.text = "Time Update: " + timeUpdate
            currencyHistory()
            mainHandler.postDelayed(this, 5000L)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending repost so no updates or fetches start while the fragment is paused.
        mainHandler.removeCallbacks(updateTextTask)
    }

    override fun onResume() {
        super.onResume()
        // Starts the loop at once. mainHandler is already set because onViewCreated runs before
        // onResume.
        mainHandler.post(updateTextTask)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_detail_coin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = FragmentDetailCoinBinding.bind(view)
        // The ViewPager keeps up to 7 pages on each side of the current one alive instead of
        // recreating them on swipe.
        binding.viewPager.offscreenPageLimit = 7
        // A missing or non-String "param1" becomes the empty string.
        param1 = arguments?.get("param1") as? String ?: ""
        val currencyItem = arguments?.getSerializable("param2") as? CurrencyItem
        if (param1.isNotEmpty()) {
            pagerAdapter = ChartPagerAdapter(childFragmentManager, param1)
            binding.viewPager.adapter = pagerAdapter
        } else {
            delegate?.openHome()
        }
        binding.pageIndicatorView.setClickListener { position ->
            binding.viewPager.currentItem = position
        }
        binding.itemtextview.text = Utils.displayFullStringForPrice(currencyItem?.last)
        // Strip the exchange suffix (e.g. ".SW") from the symbol
        var description = param1
        if (description.contains(".SW")) {
            // Cuts at the last dot. For example "NESN.SW" has its last dot at index 4 and length
            // 7, so dropLast(3) leaves "NESN".
            val dotIndex = description.lastIndexOf(".")
            description = description.dropLast(description.length - dotIndex)
        }
        binding.desctextview.text = Utils.displayStringForDescription(description)
        // When an item was passed, its currency replaces the trimmed symbol as the description.
        currencyItem?.let { binding.desctextview.text = it.currency }

        binding.llBaseVolume.visibility = View.GONE
        binding.llQuoteVolume.visibility = View.GONE
        setStringPercent(currencyItem)
        binding.percentextview?.setOnClickListener {
            percentageOrValue = !percentageOrValue
            setStringPercent(currencyItem)
        }
        binding.layoutPercent?.setOnClickListener {
            percentageOrValue = !percentageOrValue
            setStringPercent(currencyItem)
        }
        //Table1
        binding.textCell1.text =
            "${Utils.display2StringForPrice(currencyItem?.highestBid.toString())} / ${
                Utils.display2StringForPrice(currencyItem?.lowestAsk.toString())
            }"

        binding.textCell2.text =
            "${Utils.display2StringForPrice(currencyItem?.lowestAsk.toString())} / ${
                Utils.display2StringForPrice(currencyItem?.highestBid.toString())
            }"

        binding.textCell5.text = Utils.display2StringForPrice(currencyItem?.baseVolume.toString())
        binding.textCell6.text = Utils.display2StringForPrice(currencyItem?.quoteVolume.toString())

        // A missing or empty percentChange counts as 0.0 and gets the unchanged background.
        val percentDouble = currencyItem?.percentChange?.toDoubleOrNull() ?: 0.0
        if (percentDouble < 0.0) {
            binding.layoutPercent.background =
                activityContext?.resources?.getDrawable(R.drawable.round_downprice)
        } else if (percentDouble > 0.0) {
            binding.layoutPercent.background =
                activityContext?.resources?.getDrawable(R.drawable.round_upprice)
        } else {
            binding.layoutPercent.background =
                activityContext?.resources?.getDrawable(R.drawable.round_unchangeprice)
        }
        // Fills the yearly cells once right away, before the repeating task takes over in
        // onResume.
        currencyHistory()
        // Must be assigned here, since onResume posts to it and would fail on an uninitialized
        // lateinit.
        mainHandler = Handler(Looper.getMainLooper())
        loadBanner()
        binding.llCalculator.btnBackState?.setOnClickListener {
            delegate?.onBackPressed()
        }
        // Opens the full-screen chart with the same symbol and the serializable item as extras.
        binding.llCalculator.btnChart?.setOnClickListener {
            activity?.apply {
                val intent = Intent(activity, FullScreenChart::class.java)
                intent.putExtra("param1", param1)
                intent.putExtra("currencyItem", currencyItem)
                startActivity(intent)
            }
        }
        binding.llCalculator.btnConvert?.visibility = View.GONE
        binding.llCalculator.btnTrade?.visibility = View.GONE

        binding.llCalculator.btnConvert?.setOnClickListener {
            delegate?.openConvertFragment(param1, currencyItem)
        }
        binding.llCalculator.btnPercentage?.setOnClickListener {
            delegate?.openPercentageFragment(param1, currencyItem)
        }
        binding.llCalculator.btnCalculator?.setOnClickListener {
            delegate?.openCalculatorFragment(param1, currencyItem)
        }
        binding.llCalculator.btnConvertCalculator?.setOnClickListener {
            delegate?.openTextualPercentageFragment(param1, currencyItem)
        }
        binding.llCalculator.btnTrade?.setOnClickListener {
            delegate?.openTradeFragment(param1, currencyItem)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a MainMenu, or this cast throws ClassCastException.
        delegate = context as MainMenu
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = activityContext as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        delegate = null
    }

    /**
     * Does nothing for a null item. Otherwise it writes either percentChange times 100 or the
     * absolute change, depending on percentageOrValue. For example 0.0523 becomes 5.2300 before
     * formatting.
     */
    fun setStringPercent(currencyItem: CurrencyItem?) {
        if (currencyItem != null) {
            try {
                if (percentageOrValue) {
                    binding.percentextview?.setText(Utils.displayStringForPercent(
                        currencyItem.percentChange?.toBigDecimal()?.times(BigDecimal(100))
                            .toString()
                    ))
                } else {
                    // The absolute change is last - last / (1 + percentChange). For example, last
                    // 110 and percentChange 0.10 give 110 - 100 = 10. The quotient keeps the scale
                    // of last. A percentChange of -1 or a null value throws, and the catch below
                    // clears the text.
                    binding.percentextview?.setText(
                        Utils.displayStringForCountDecimal(
                            BigDecimal(currencyItem.last).minus(
                                (BigDecimal(currencyItem.last!!).divide(
                                    (BigDecimal(currencyItem.percentChange!!).plus(
                                        BigDecimal(
                                            1
                                        )
                                    )), RoundingMode.HALF_EVEN
                                ))
                            ).toString(), 4
                        ))
                }
            } catch (e: Exception) {
                // Any failure in parsing or dividing leaves the change text empty rather than
                // stale.
                binding.percentextview?.setText("")
            }
        }
    }

    private fun loadBanner() {
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()
        // Start loading the ad in the background.
        binding.adView.loadAd(adRequest)
    }

    /**
     * The start date is one year back with the hour set to 0 and minutes, seconds and milliseconds
     * cleared. The end date is taken inside the thread when it runs. Only the thread start is on
     * the caller's thread.
     */
    private fun currencyHistory() {
        try {
            if (param1 != null) {
                val from = Calendar.getInstance()
                from.add(Calendar.YEAR, -1)
                from.set(Calendar.HOUR_OF_DAY, 0)
                from.clear(Calendar.MINUTE)
                from.clear(Calendar.SECOND)
                from.clear(Calendar.MILLISECOND)
                // YahooFinance.get runs on its own Thread, which keeps this network call off the
                // main thread. Each call spawns a separate thread.
                Thread {
                    try {
                        val to = Calendar.getInstance()
                        val stock =
                            YahooFinance.get(param1, from, to, QueryInterval.oneday)
                        stock?.let {
                            val currencyHistoryList: MutableList<CurrencyHistoryDataItem> =
                                ArrayList()
                            for (history in it.history) {
                                // Each history row becomes a CurrencyHistoryDataItem. Its
                                // timestamp is the date in whole seconds, so 1,700,000,000,500 ms
                                // becomes 1,700,000,000.
                                currencyHistoryList.add(
                                    CurrencyHistoryDataItem(
                                        (history.date.timeInMillis / 1000).toInt(),
                                        history.high.toDouble(),
                                        history.low.toDouble(),
                                        history.open.toDouble(),
                                        history.open.toDouble(),
                                        history.close.toDouble(),
                                        history.volume.toDouble(),
                                        history.volume.toDouble(),
                                        0.0,
                                        history.symbol,
                                        "",
                                        it.quote.shortName
                                    )
                                )
                            }
                            // An empty history leaves all four values at 0.0, and those zeros are
                            // displayed.
                            var high = 0.0
                            var low = 0.0
                            var open = 0.0
                            var close = 0.0
                            // High and low start from the first row and are widened by scanning
                            // every row. For example highs 10, 12, 11 give 12, and lows 8, 7, 9
                            // give 7.
                            if (currencyHistoryList.size > 0) {
                                high = currencyHistoryList[0].high
                                low = currencyHistoryList[0].low
                                for (day in currencyHistoryList) {
                                    if (day.high > high) {
                                        high = day.high
                                    }
                                    if (day.low < low) {
                                        low = day.low
                                    }
                                }
                                // Open and close both come from the last element of the list, not
                                // the first.
                                open = currencyHistoryList[currencyHistoryList.size - 1].open
                                close = currencyHistoryList[currencyHistoryList.size - 1].close
                            }
                            // UI views may only be touched on the main thread. If the fragment is
                            // detached, activity is null and the update is skipped.
                            activity?.runOnUiThread {
                                binding.textCell3?.text =
                                    "${Utils.display2StringForPrice(low.toString())} / ${
                                        Utils.display2StringForPrice(high.toString())
                                    }"
                                binding.textCell4?.text =
                                    "${Utils.display2StringForPrice(open.toString())} / ${
                                        Utils.display2StringForPrice(close.toString())
                                    }"
                            }
                        }
                    } catch (e: Exception) {
                        // A failed fetch or conversion is only printed, so cells keep their
                        // previous values.
                        e.printStackTrace()
                    }
                }.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds JSON Accept and Content-Type headers to an OkHttp request while keeping its method and
     * body, then passes it down the chain.
     */
    private fun addJsonHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .method(originalRequest.method(), originalRequest.body())
        val request: Request = requestBuilder.build()
        return chain.proceed(request)
    }

    override fun onResponse(
        call: Call<CurrencyHistoryDataItem2>,
        response: retrofit2.Response<CurrencyHistoryDataItem2>?
    ) {
        if (response != null) {
            if (response.body() != null) {
                if (response?.body()?.data != null) {
                    Log.i("TAG", "======")
                    val currencyHistoryList: MutableList<CurrencyHistoryDataItem> = ArrayList()
                }
            }
        }
    }

    /**
     * Failures are only logged; nothing on screen changes.
     */
    override fun onFailure(call: Call<CurrencyHistoryDataItem2>, t: Throwable) {
        Log.i("TAG", "======")
    }
}
