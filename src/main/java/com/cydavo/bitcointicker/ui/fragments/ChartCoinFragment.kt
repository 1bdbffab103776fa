/*
 * Shows a full-screen paged chart for one currency in landscape and, while resumed, requests a
 * year of weekly candlestick history every 5 seconds through a newly built Retrofit service.
 * onViewCreated reads the currency id from the arguments, builds the pager adapter, wires the
 * bottom time selector and starts the first request. onResume then starts the repeating handler
 * task, which onPause cancels while switching back to portrait. Retrofit delivers results to this
 * fragment as its callback, and choices on the time selector move the pager. The host activity
 * must implement MainMenu, which receives the back-button navigation.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.currencyc.app.base.BaseFragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentFullScreenChartBinding
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem2
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.repositories.Constants
import com.cydavo.bitcointicker.repositories.PoloniexRepository
import com.cydavo.bitcointicker.ui.BottomChartSegement
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.ChartPagerAdapter
import com.yahoofinance.histquotes2.QueryInterval2

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class  ChartCoinFragment : BaseFragment(), Callback<CurrencyHistoryDataItem2>, BottomChartSegement.OnTimePositionChangeListener {
    lateinit var binding: FragmentFullScreenChartBinding
    lateinit var mainHandler: Handler
    var param1: String = ""
    var delegate: MainMenu? = null
    lateinit var pagerAdapter: ChartPagerAdapter


    /**
     * Reposts itself after each run, so one post starts a request every 5000 ms until
     * removeCallbacks in onPause breaks the chain.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            currencyHistory()
            mainHandler.postDelayed(this, 5000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the chain here means no requests are enqueued while the fragment is not
        // resumed.
        mainHandler.removeCallbacks(updateTextTask)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        // mainHandler is created in onViewCreated, which runs before onResume, so it is set by
        // now. The first run fires at once, so a request follows the one already started in
        // onViewCreated.
        mainHandler.post(updateTextTask)
        activity?.requestedOrientation
        // Landscape is requested only when it is not already the requested orientation.
        if(activity?.requestedOrientation!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
              activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFullScreenChartBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps up to 8 pages on each side of the current one alive, so switching time ranges does
        // not recreate those chart pages.
        binding.viewPager.offscreenPageLimit = 8

        // The !! throws if the arguments are absent or param1 is not a String, so the fragment
        // must be created with that argument.
        param1 = (arguments?.get("param1") as? String)!!

        val param2 = arguments?.getSerializable("param2") as? CurrencyItem

        if (param1 != null) {
            pagerAdapter = ChartPagerAdapter(childFragmentManager, param1)
            binding.viewPager.adapter = pagerAdapter
        }

        binding.pageIndicatorView.setTime(1)
        binding.pageIndicatorView.timePositionChangeListener = this

        currencyHistory()


        mainHandler = Handler(Looper.getMainLooper())

        // The click passes the same currency id and item back to the host so it can open the
        // detail screen.
        binding.root.findViewById<ImageButton>(R.id.btn_back_state)?.let {
            it.setOnClickListener {
                delegate?.openDetailCoin(param1, param2)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement MainMenu.
        delegate = context as MainMenu
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        delegate = null
    }

    /**
     * Each call builds a new Gson, OkHttpClient and Retrofit service and enqueues one asynchronous
     * request. Its result arrives in onResponse or onFailure on this fragment.
     */
    private fun currencyHistory() {
        try {
            param1?.let {
                val endDate = Date().time / 1000 // Current time in seconds
                // Calculate start date 1 year ago
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, -1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.clear(Calendar.MINUTE)
                calendar.clear(Calendar.SECOND)
                calendar.clear(Calendar.MILLISECOND)
                // Example: called mid-afternoon, startDate is midnight of the same calendar day
                // one year earlier and endDate is now, both in seconds, so the range spans just
                // over a year.
                val startDate = calendar.timeInMillis / 1000 // Start of the day 1 year ago in seconds

                val gson: Gson = GsonBuilder().setLenient().create()

                // The interceptor adds JSON Accept and Content-Type headers to every request and
                // keeps the original method and body.
                val builder = OkHttpClient.Builder().addInterceptor { chain ->
                    val original: Request = chain.request()
                    val request: Request = original.newBuilder()
                            .header("Accept", "application/json")
                            .header("Content-Type", "application/json")
                            .method(original.method(), original.body())
                            .build()
                    chain.proceed(request)
                }

                val targetService = Retrofit.Builder()
                        .baseUrl(Constants.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(builder.build())
                        .build().create(PoloniexRepository::class.java)

                val historyCall = targetService.currencyHistoryCandlesticks(
                        it,
                        startDate,
                        endDate,
                        QueryInterval2.oneweek.tag,
                        500
                )

                historyCall.enqueue(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onResponse(call: Call<CurrencyHistoryDataItem2>, response: Response<CurrencyHistoryDataItem2>) {
        if (response != null && response.body() != null) {
            Log.i("TAG", "======") // Log success

            val entryList = ArrayList<Any>()
        }
    }

    override fun onFailure(call: Call<CurrencyHistoryDataItem2>, t: Throwable) {
        Log.i("TAG", "======") // Log failure
    }


    override fun onTimePositionChanged(timePosition: Int) {
        // The selector counts from 1 and pages count from 0, so position 1 shows page 0.
        binding.viewPager.currentItem = timePosition - 1 // time positions start at 1
    }
}
