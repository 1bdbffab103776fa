/*
 * Shows a price-history line chart for one symbol over a chosen time range. newInstance stores the
 * symbol and a range index in the arguments, onCreate reads them back, and onViewCreated labels
 * the range, styles the chart and calls currencyHistory. currencyHistory fetches quotes on a
 * background thread into the shared items list, then runs setData on the UI thread. setData scales
 * the closes, makes x values relative to the first timestamp, and either updates the existing data
 * set or builds a red or green one. onResponse is a second, Retrofit-callback path that fills the
 * same items list from rows of numbers and also ends in setData.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentChartBinding
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem2
import com.yahoofinance.YahooFinance
import com.yahoofinance.histquotes2.QueryInterval
import com.yahoofinance.histquotes2.QueryInterval2
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing Callback lets the fragment itself be handed to Retrofit as the receiver of a
 * CurrencyHistoryDataItem2 response; onResponse and onFailure fulfil that contract.
 */
class ChartFragment : Fragment() , Callback<CurrencyHistoryDataItem2> {

    /**
     * Symbol handed to YahooFinance.get; while it is null, currencyHistory starts no fetch at all.
     */
    private var param1: String? = null
    /**
     * Range index from 0 to 7, matching the labels set in onViewCreated; setData dereferences it
     * with !!, so it must be set before any data is drawn.
     */
    private var param2: Int? = null
    /**
     * Timestamp in seconds of the first item seen by the latest setData call; every x value is an
     * offset from it.
     */
    private var startTime: Int=0
    /**
     * Assigned in onViewCreated; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChartBinding
    /**
     * Written by the fetch thread in currencyHistory and by onResponse, and read by setData on the
     * UI thread.
     */
    private var items: ArrayList<CurrencyHistoryDataItem> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle both params stay null; a bundle lacking "param2" yields 0 from
        // getInt, which selects the one-day range.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getInt("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chart, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentChartBinding.bind(view)
        // Any index outside 0 to 7 leaves the label text as the layout defines it.
        if (param2==0)
        binding.timetextview.text="1 day"
        else if (param2==1)
        binding.timetextview.text="5 days"
        else if (param2==2)
        binding.timetextview.text="1 month"
        else if (param2==3)
            binding.timetextview.text="6 months"
        else if (param2==4)
            binding.timetextview.text="1 year"
        else if (param2==5)
            binding.timetextview.text="5 years"
        else if (param2==6)
            binding.timetextview.text="All"
        else if (param2==7)
            binding.timetextview.text="YTD"


        // Enables touch, drag, scaling and pinch zoom, and turns on highlighting while dragging.
        binding.chart1.description.isEnabled = false
        binding.chart1.setTouchEnabled(true)
        binding.chart1.dragDecelerationFrictionCoef = 0.9f
        binding.chart1.setDragEnabled(true)
        binding.chart1.setScaleEnabled(true)
        binding.chart1.setDrawGridBackground(false)
        binding.chart1.isHighlightPerDragEnabled = true
        binding.chart1.setPinchZoom(true)
        // set an alternative background color
        binding.chart1.setBackgroundColor(Color.TRANSPARENT)

        // The legend is fully styled, but the last line disables it, so none is drawn.
        val l = binding.chart1.legend
        l.form = Legend.LegendForm.LINE
        l.textSize = 11f
        l.textColor = Color.BLACK
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.isEnabled=false


        val xAxis = binding.chart1.xAxis
        xAxis.textSize = 11f
        xAxis.textColor = Color.BLACK
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(false)

        // Both axes are shown and later get the same minimum and maximum; only their label
        // formatters differ.
        val leftAxis = binding.chart1.axisLeft
        leftAxis.textColor = Color.BLACK
        leftAxis.setDrawGridLines(true)
        leftAxis.isGranularityEnabled = true
        val rightAxis = binding.chart1.axisRight
        rightAxis.isEnabled =true
        rightAxis.textColor = Color.BLACK
        rightAxis.setDrawGridLines(true)
        rightAxis.isGranularityEnabled = true
        // Runs last because setData, reached through the fetch, relies on the binding and the axis
        // setup done above.
        currencyHistory()
    }

    /**
     * The green flag picks the line colour and the fill drawable, but only when a new data set is
     * created.
     */
    private fun setData(green: Boolean) {
        var close: Double
        // This first pass finds the raw close range; minClose is read only when maxClose is below
        // 0.01, and then every close is below its starting value of 100000.
        var maxClose = 0.0
        var minClose = 100000.0
        for (i in items.indices) {
            close = items[i].close
            if (maxClose < close) maxClose = close
            if (minClose > close) minClose = close
        }
        // very small prices are scaled up by a power of ten matching their decimal places
        var ext=1
        // If Utils.displayStringForPrice gives "0.00123" for a minimum close of 0.00123, decimals
        // is 5 and ext becomes 100000, so that close plots as 123; otherwise ext stays 1.
        if (maxClose <0.01 && maxClose>0)
        {   if (Utils.displayStringForPrice(minClose.toString()).contains(".")){
            var decimals=Utils.displayStringForPrice(minClose.toString()).split(".")[1].length
            for (i in 0 until decimals) ext*=10}
        }

        var values = ArrayList<Entry>()
        var zero =1f
        var maxValue = 0.0
        var minValue = Double.MAX_VALUE
        // The second pass scales every close by ext and tracks the scaled range that the axes will
        // use.
        for (i in items.indices) {
            val item=items[i]
            val datekey = item.date
            val scaledClose=item.close*ext
            if (maxValue < scaledClose) maxValue = scaledClose
            if (minValue > scaledClose) minValue = scaledClose
            // The first item fixes startTime and zero, so its x is 0 and the right axis formatter
            // is built from its scaled close.
            if (i==0){
                startTime=datekey
                zero=(scaledClose).toFloat()
            }
            // With startTime 1000 and a later item dated 1300, the entry's x is 300; the index i
            // is attached to the entry as its data.
            values.add(Entry((datekey-startTime).toFloat(), (scaledClose).toFloat(), i))
        }
        // The formatter receives startTime and the range index to turn offsets back into axis
        // labels.
        binding.chart1.xAxis.valueFormatter=DateTimeValueFormatter(startTime,param2!!)
        val left = binding.chart1.axisLeft
        this.run {
            // Pinning the axis bounds to the data range keeps the line filling the chart's full
            // height.
            left.axisMaximum = maxValue.toFloat()
            left.axisMinimum = minValue.toFloat()
            left.valueFormatter=YValueFormatter(ext)
        }
        val right = binding.chart1.axisRight
        right.run {
            axisMaximum = maxValue.toFloat()
            axisMinimum = minValue.toFloat()
            valueFormatter=YPercentValueFormatter(zero)
        }

        var set1: LineDataSet
        // When a data set already exists, only its values are swapped and the chart is notified,
        // so the colour and fill chosen at creation are kept.
        if (binding.chart1.getData() != null &&
            binding.chart1.getData().getDataSetCount() > 0) {
            set1 = binding.chart1.getData().getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.calcMinMax()
            binding.chart1.getData().notifyDataChanged()
            binding.chart1.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, null)
            set1.axisDependency = YAxis.AxisDependency.LEFT
            // The context is null once the fragment is detached; then no colour is applied and the
            // default is used.
            var color =context?.resources?.getColor(R.color.red)
            if (green)
                color =context?.resources?.getColor(R.color.green)
            if (color != null) {
                set1.setColor(color)
            }
            set1.setCircleColor(Color.BLACK)
            set1.setDrawCircles(false)
            set1.lineWidth = 0.5f
            set1.setCircleRadius(.61f)

            set1.setFillAlpha(65)
            set1.setFillColor(Color.MAGENTA)
            set1.setHighLightColor(Color.rgb(244, 117, 117))
            set1.setDrawCircleHole(true)
            set1.setDrawValues(false)
            set1.valueTypeface = Typeface.DEFAULT
            // The fill drawable follows the same red or green choice and is null without a
            // context.
            var fill=context?.let { contextCompat->
                ContextCompat.getDrawable( contextCompat,
                    R.drawable.fade_red)
            }
            if (green){
                fill=context?.let { contextCompat->
                    ContextCompat.getDrawable( contextCompat,
                        R.drawable.fade_green)
                }
            }
            set1.fillDrawable =fill
            set1.setDrawFilled(true)
            set1.calcMinMax()
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            val data = LineData(dataSets)
            data.setValueTextColor(Color.BLACK)
            data.setValueTextSize(9f)
            binding.chart1.data = data
        }
        // Replays a 1500 ms left-to-right drawing animation on every update.
        binding.chart1.animateX(1500)
    }


    /**
     * Sets the calendar to the start of the chosen range and the matching query interval, then
     * fetches and parses off the main thread.
     */
    private fun currencyHistory() {


        try {
            if (param1!=null){
                val nowMilliseconds = Date().time
                val now=nowMilliseconds/1000

                var interval =  QueryInterval.fiveminutes
                var intervalString =  QueryInterval2.fiveminutes.tag
                val calendar = Calendar.getInstance()
                var before=0
                // Range 0 starts at midnight today in the device's time zone, sampled every five
                // minutes.
                if (param2==0){
                    calendar[Calendar.HOUR_OF_DAY] = 0 // at 0:00
                    calendar.clear(Calendar.MINUTE)
                    calendar.clear(Calendar.SECOND)
                    calendar.clear(Calendar.MILLISECOND)
                    before=(calendar.timeInMillis/1000).toInt()

                    interval =  QueryInterval.fiveminutes
                    intervalString =  QueryInterval2.fifteenminutes.tag
                }else if (param2==1){
                    // Each range moves the calendar back first and then snaps it to midnight; for
                    // example, range 1 starts at midnight five days ago.
                    calendar.add(Calendar.DAY_OF_YEAR, -5)
                    calendar[Calendar.HOUR_OF_DAY] = 0 // at 0:00
                    calendar.clear(Calendar.MINUTE)
                    calendar.clear(Calendar.SECOND)
                    calendar.clear(Calendar.MILLISECOND)
                    before=(calendar.timeInMillis/1000).toInt()

                    interval =  QueryInterval.thirtyminutes
                    intervalString =  QueryInterval2.thirtyminutes.tag
                }else if (param2==2){
                    calendar.add(Calendar.MONTH, -1)
                    calendar[Calendar.HOUR_OF_DAY] = 0 // at 0:00
                    calendar.clear(Calendar.MINUTE)
                    calendar.clear(Calendar.SECOND)
                    calendar.clear(Calendar.MILLISECOND)
                    before=(calendar.timeInMillis/1000).toInt()

                    interval =  QueryInterval.onehour
                    intervalString =  QueryInterval2.onehour.tag
                }else if (param2==3){
                    calendar.add(Calendar.MONTH, -6)
                    calendar[Calendar.HOUR_OF_DAY] = 0 // at 0:00
                    calendar.clear(Calendar.MINUTE)
                    calendar.clear(Calendar.SECOND)
                    calendar.clear(Calendar.MILLISECOND)
                    before=(calendar.timeInMillis/1000).toInt()

                    interval =  QueryInterval.oneday
                    intervalString =  QueryInterval2.oneday.tag
                }else if (param2==4){
                    calendar.add(Calendar.YEAR, -1)
                    calendar[Calendar.HOUR_OF_DAY] = 0 // at 0:00
                    calendar.clear(Calendar.MINUTE)
                    calendar.clear(Calendar.SECOND)
                    calendar.clear(Calendar.MILLISECOND)
                    before=(calendar.timeInMillis/1000).toInt()

                    interval =  QueryInterval.oneday
                    intervalString =  QueryInterval2.oneday.tag
                }else if (param2==5){
                    calendar.add(Calendar.YEAR, -5)
                    calendar[Calendar.HOUR_OF_DAY] = 0 // at 0:00
                    calendar.clear(Calendar.MINUTE)
                    calendar.clear(Calendar.SECOND)
                    calendar.clear(Calendar.MILLISECOND)
                    before=(calendar.timeInMillis/1000).toInt()

                    interval =  QueryInterval.onemonths
                    intervalString =  QueryInterval2.onemonths.tag
                }else if (param2==6){
                    // Range 6 reaches back 100 years to take in all history the source has, in
                    // monthly steps.
                    calendar.add(Calendar.YEAR, -100)
                    calendar[Calendar.HOUR_OF_DAY] = 0 // at 0:00
                    calendar.clear(Calendar.MINUTE)
                    calendar.clear(Calendar.SECOND)
                    calendar.clear(Calendar.MILLISECOND)

                    interval =  QueryInterval.onemonths
                    intervalString =  QueryInterval2.onemonths.tag
                }else if (param2==7){
                    // Adding 0 years keeps the current year; setting DAY_OF_YEAR to 1 then moves
                    // to January 1 for the year-to-date range.
                    calendar.add(Calendar.YEAR, 0)
                    calendar[Calendar.DAY_OF_YEAR] = 1
                    calendar[Calendar.HOUR_OF_DAY] = 0 // at 0:00
                    calendar.clear(Calendar.MINUTE)
                    calendar.clear(Calendar.SECOND)
                    calendar.clear(Calendar.MILLISECOND)
                    before=(calendar.timeInMillis/1000).toInt()

                    interval =  QueryInterval.oneday
                    intervalString =  QueryInterval2.oneweek.tag
                }

                // The network call runs on a plain thread because it blocks; any exception is
                // printed and the chart stays as it was.
                Thread {
                    try {
                        // For an index outside 0 to 7 the calendar was never moved, so the
                        // requested span starts roughly at the current time.
                        val from=calendar
                        val to=Calendar.getInstance()
                        val stock = YahooFinance.get(param1, from,to,interval)
                        if (stock != null) {
                            // The list is cleared only after a stock is returned, so a failed call
                            // keeps the earlier items.
                            items.clear()
                            stock.history.forEach {item->
                                if (item.close != null) {
                                    val data: CurrencyHistoryDataItem = CurrencyHistoryDataItem(
                                        (item.date.timeInMillis / 1000).toInt(), item.high.toDouble(), item.low.toDouble(),
                                        item.open.toDouble(), item.open.toDouble(), item.close.toDouble(),

                                        item.volume.toDouble(), item.volume.toDouble(), 0.0,
                                        item.symbol, "", stock.quote.shortName
                                    )
                                    if (data.close != 0.0) {
                                        items.add(data)
                                    }
                                }
                            }



                            // The line is green unless the first close is above the last; with
                            // closes 10 then 12 it is green, with 12 then 10 it is red.
                            var bigger=true
                            if (items.size>0){
                                if (items.size>0){
                                    val first=items[0].close
                                    val last=items[items.size-1].close
                                    if (first>last){
                                        bigger=false//red
                                    }
                                }
                            }
                            // If the fragment has no activity by the time the fetch ends, the
                            // update is skipped.
                            activity?.runOnUiThread {
                                setData(bigger)
                            }
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }.start()
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }




    /**
     * Retrofit on Android delivers this callback on the main thread, which is why setData is
     * called directly here.
     */
    override fun onResponse(
        call: Call<CurrencyHistoryDataItem2>?,
        response: Response<CurrencyHistoryDataItem2>?
    ) {
        if (response!=null&&response.body()!=null) {
            if (response.body()?.data != null) {
                Log.i("TAG","======")
                val chart: ArrayList<CurrencyHistoryDataItem>
                chart = ArrayList()

                // Each row is read by position: index 0 is a millisecond timestamp turned into
                // seconds, indexes 2 to 5 are high, low, open and close, and index 1 is ignored.
                for (item in response.body()?.data as List<List<Any?>>) {
                    val date=(item[0].toString().toDouble()/1000).toInt()
                    val high=item[2].toString().toDouble()
                    val low=item[3].toString().toDouble()
                    val open=item[4].toString().toDouble()
                    val close=item[5].toString().toDouble()

                    // Open is placed in the fifth constructor slot with 0.0 in the fourth, whereas
                    // the background path puts open in both.
                    val data: CurrencyHistoryDataItem = CurrencyHistoryDataItem(date,high,low,0.0,open,close,
                        0.0,0.0,
                        0.0,"","","")
                    chart.add(data)
                }

                // The list is replaced only after every row has parsed, so a bad row throws before
                // items is touched.
                items.clear()
                items.addAll(chart)
                var bigger=true
                if (items.size>0){
                    if (items.size>0){
                        val first=items[0].close
                        val last=items[items.size-1].close
                        if (first>last){
                            bigger=false//red
                        }
                    }
                }
                setData(bigger)
            }
        }



    }

    /**
     * A failed request only logs, leaving the current chart and items unchanged.
     */
    override fun onFailure(call: Call<CurrencyHistoryDataItem2>?, t: Throwable?) {
        Log.i("TAG","======")
    }

    /**
     * Callers should create the fragment through newInstance so both params arrive in the
     * arguments bundle that onCreate reads.
     */
    companion object {
        @JvmStatic
        fun newInstance( param1: String, param2: Int) =
            ChartFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putInt("param2", param2)
                }
            }
    }
}
