/*
 * Shows a full-screen, landscape pager of charts for the symbol passed in the intent as "param1",
 * with a page indicator kept in step with the pager in both directions. On each resume a
 * main-thread loop reruns the history fetch every 5 seconds, and pausing removes it. Each fetch
 * pulls one year of daily quotes on a background thread and turns every row that has a close price
 * into a CurrencyHistoryDataItem in a local list. Landscape is forced on resume and released after
 * 5 seconds; until then the back button does nothing, and a portrait configuration closes the
 * screen.
 */
package com.cydavo.bitcointicker.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.cydavo.bitcointicker.databinding.FullScreenChartBinding
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem2
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.adapter.ChartPagerAdapter
import com.yahoofinance.YahooFinance
import com.yahoofinance.histquotes2.QueryInterval
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Call
import retrofit2.Callback
import java.util.Calendar
import java.util.Locale

class FullScreenChart : AppCompatActivity(), Callback<CurrencyHistoryDataItem2>,
    BottomChartSegement.OnTimePositionChangeListener {
    lateinit var binding: FullScreenChartBinding
    lateinit var pagerAdapter: ChartPagerAdapter

    //Handler and runnable for the realtime update....
    lateinit var mainHandler: Handler
    var param1: String = ""
    var currencyItem: CurrencyItem? = null
    lateinit var preferenceManager: PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Programmatically change locale of App
        val locale = Locale("en", "US")
        // Sets the process default locale and this context's resources to US English before the
        // layout is inflated, so the views below are built under that configuration.
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        baseContext.resources
            .updateConfiguration(configuration, baseContext.resources.displayMetrics)


        binding = FullScreenChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferenceManager = PreferenceManager.getInstance(this)
        // Keeps up to 8 pages on each side of the current one alive, so their fragments are not
        // rebuilt while swiping.
        binding.viewPager.offscreenPageLimit = 8
        // toString() turns a missing extra into the text "null", so param1 is always a non-null
        // String and the null checks on it always pass.
        param1 = intent.getStringExtra("param1").toString()
        // as? yields null when the extra is absent or is not a CurrencyItem, rather than throwing.
        currencyItem = intent.getSerializableExtra("currencyItem") as? CurrencyItem

        if (param1 != null) {
            pagerAdapter = ChartPagerAdapter(supportFragmentManager, param1)
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Pager positions start at 0 but the indicator counts from 1, so page 0 shows time
                // 1.
                override fun onPageSelected(position: Int) {
                    binding.pageIndicatorView.setTime(position + 1)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        binding.pageIndicatorView.setTime(1)
        // Taps on the indicator come back through onTimePositionChanged, which moves the pager.
        binding.pageIndicatorView.timePositionChangeListener = this

        currencyHistory()
        // Must be set before onResume, because updateTextTask posts itself through this handler.
        mainHandler = Handler(Looper.getMainLooper())
        binding.btnBackState.setOnClickListener {
            // The flag only turns true 5 seconds after onResume, so earlier taps are ignored.
            if (orientationLockReleased) finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    //Runnable task that reloads the history every 5 seconds

    private val updateTextTask: Runnable = object : Runnable {
        override fun run() {
            currencyHistory()
            mainHandler.postDelayed(this, 5000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop while paused; onResume posts it again, which also fetches right away.
        mainHandler.removeCallbacks(updateTextTask)
    }

    override fun onResume() {
        super.onResume()
        mainHandler.post(updateTextTask)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // This delayed task is not removed on pause, so it still fires 5 seconds later and lets
        // the sensor choose the orientation again.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                orientationLockReleased = true
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }, 5000)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // When this callback is delivered, a switch to portrait closes the screen instead of
        // letting it redraw.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) finish()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Written by the delayed task in onResume and read by the back button; nothing sets it back to
     * false.
     */
    var orientationLockReleased = false


    private fun currencyHistory() {
        try {

            if (param1 != null) {
                // Get calendar set to current date and time


                val calendar = Calendar.getInstance()

                // Subtract 1 year from the current date
                calendar.add(Calendar.YEAR, -1)
                // Set the calendar to the beginning of the day
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                // With the hour set to 0 and these fields cleared, a run at 15:42 gives
                // 00:00:00.000 on the same day one year earlier.
                calendar.clear(Calendar.MINUTE)
                calendar.clear(Calendar.SECOND)
                calendar.clear(Calendar.MILLISECOND)
                val from_time = calendar.timeInMillis / 1000
                // The quote download is network I/O, so it runs off the main thread; the calendar
                // built above is captured as the start date.
                Thread {
                    try {
                        val to: Calendar = Calendar.getInstance() // End Date
                        val stock =
                            YahooFinance.get(param1, calendar, to, QueryInterval.oneday)
                        if (stock != null) {
                            val items: MutableList<CurrencyHistoryDataItem> = ArrayList()

                            Currency.listAll(baseContext, null)
                            for (currencyHistory in stock.getHistory()) {
                                // Rows without a close are skipped; high, low, open and volume are
                                // read without a null check.
                                if (currencyHistory.getClose() != null) {
                                    // Converts milliseconds to whole seconds, e.g.
                                    // 1,700,000,000,000 ms becomes 1,700,000,000, which still fits
                                    // in an Int.
                                    val date_time = (currencyHistory.date.timeInMillis / 1000).toInt()
                                    val high = currencyHistory.getHigh().toDouble()
                                    val low = currencyHistory.getLow().toDouble()
                                    val open = currencyHistory.getOpen().toDouble()
                                    val close = currencyHistory.getOpen().toDouble()
                                    val price = currencyHistory.getClose().toDouble()
                                    val shares = currencyHistory.getVolume().toDouble()
                                    val trades = currencyHistory.getVolume().toDouble()
                                    val commodity = currencyHistory.getSymbol()
                                    // The same quote short name is attached to every row of this
                                    // fetch.
                                    val currency = stock.getQuote().shortName
                                    val cst = ""
                                    val currencyHistoryDataItem =
                                        CurrencyHistoryDataItem(
                                            date_time,
                                            high,
                                            low,
                                            open,
                                            close,
                                            price,
                                            shares,
                                            trades,
                                            0.0,
                                            commodity,
                                            cst,
                                            currency
                                        )
                                    items.add(currencyHistoryDataItem)
                                }
                            }


                        }
                    } catch (e: Exception) {
                        // Any failure in the thread is only printed; the loop runs the fetch again
                        // 5 seconds later.
                        e.printStackTrace()
                    }
                }
                    .start()
            }
        } catch (e: Exception) {
            // Catches errors raised while setting up the fetch on the main thread; errors inside
            // the thread are handled by the inner catch.
            e.printStackTrace()
        }
    }


    /**
     * Retrofit callback: a response with a body is only logged, and its content is not read.
     */
    override fun onResponse(
        call: Call<CurrencyHistoryDataItem2>,
        response: retrofit2.Response<CurrencyHistoryDataItem2>?
    ) {
        if (response != null && response.body() != null) {
            Log.i("TAG", "======")
        }
    }

    override fun onFailure(call: Call<CurrencyHistoryDataItem2>, t: Throwable) {
        Log.i("TAG", "======")
    }

    override fun onTimePositionChanged(timePosition: Int) {
        // Converts the 1-based indicator value to the 0-based page, e.g. 3 selects page 2; the
        // guard skips reassigning a page that is already shown.
        if (binding.viewPager.currentItem != timePosition - 1) {
            binding.viewPager.currentItem = timePosition - 1
        }
    }


    companion object {
        /**
         * Copies the request with Accept and Content-Type set to JSON, replacing any earlier
         * values for those headers, and keeps its method and body unchanged.
         */
        private fun currencyHistoryInterceptor(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder().header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .method(originalRequest.method(), originalRequest.body())
            val newRequest = builder.build()
            return chain.proceed(newRequest)
        }
    }
}
