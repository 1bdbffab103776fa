/*
 * Checks that each remote source the app reads, the Retrofit interfaces and the YahooFinance
 * calls, answers with the GBP value from the data file's last row. The expected value is read
 * straight from the CSV by the header's column index. It is then compared with the USD-to-GBP
 * conversion, the price list entry, the last candle, the live quote and the last daily close.
 */
package com.cydavo.bitcointicker

import com.cydavo.bitcointicker.repositories.Constants
import com.cydavo.bitcointicker.repositories.JsdelivrRepository
import com.cydavo.bitcointicker.repositories.PoloniexRepository
import com.google.gson.GsonBuilder
import com.yahoofinance.YahooFinance
import com.yahoofinance.histquotes2.QueryInterval
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.file.Files
import java.util.Calendar

/** The app's own requests (Retrofit interfaces on Constants' base URLs, com.yahoofinance) answered from the data. */
@RunWith(RobolectricTestRunner::class)
class StandInServerTest {
    /**
     * Lenient Gson also accepts responses that are not strict JSON.
     */
    private fun <T> api(base: String, type: Class<T>): T = Retrofit.Builder().baseUrl(base)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create())).build().create(type)

    @Test
    fun eachRequestIsAnsweredWithTheDataFilesValues() {
        // Touching url initialises StubServers, which starts the server and sets its system
        // property before any request is built.
        StubServers.url
        val lines = Files.readAllLines(StubServers.data).filter { it.isNotBlank() && !it.startsWith("#") }
        // After blank and # lines are dropped, the first line is the header and the last one holds
        // the compared values.
        val gbp = lines.last().split(",")[lines[0].split(",").indexOf("GBP")].toDouble()

        val file = api(Constants.BASE_URL_CURRENCY, JsdelivrRepository::class.java).listCurrencies("20240604").execute().body()!!
        // Compared with zero tolerance, so the conversion must carry the file's value unchanged.
        assertEquals(gbp, file.conversions["USD"]!!["GBP"]!!, 0.0)
        val prices = api(Constants.BASE_URL2, PoloniexRepository::class.java).listCurrencies().execute().body()!!
        assertEquals(gbp, prices.first { it.symbol == "USD_GBP" }.price.toDouble(), 1e-9)
        val now = System.currentTimeMillis() / 1000
        // A 30-day window in epoch seconds: 30 × 86400 seconds back from now.
        val candles = api(Constants.BASE_URL, PoloniexRepository::class.java)
            .currencyHistoryCandlesticks("GBP=X", now - 30 * 86400, now, "DAY_1", 500).execute().body()!!.data!!
        assertEquals(gbp, candles.last()[5] as Double, 1e-9)

        assertEquals(gbp, YahooFinance.get(arrayOf("USDGBP=X"))["USDGBP=X"]!!.quote.price.toDouble(), 1e-9)
        val from = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val history = YahooFinance.get("USDGBP=X", from, Calendar.getInstance(), QueryInterval.oneday).history
        assertEquals(gbp, history.last().close.toDouble(), 1e-9)
    }
}
