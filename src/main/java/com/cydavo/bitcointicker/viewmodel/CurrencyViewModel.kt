/*
 * Refreshes stored prices from the network. updatePricesData checks connectivity, builds a
 * Retrofit client and asks the repository interface for the currency list. It writes each item
 * into the Price table and reports the outcome through a LiveData made new for each call. Screens
 * observing PriceDao's live query then see the new rows on their own.
 */
package com.cydavo.bitcointicker.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydavo.bitcointicker.helper.isInterNetConnected
import com.cydavo.bitcointicker.models.NewCurrencyItem
import com.cydavo.bitcointicker.models.ResponseCode
import com.cydavo.bitcointicker.repositories.Constants
import com.cydavo.bitcointicker.repositories.PoloniexRepository
import com.cydavo.bitcointicker.room.PriceDatabase
import com.cydavo.bitcointicker.room.entries.Price
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CurrencyViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fetches the market prices and stores each as a Price row; emits _DATA_UPDATED once stored,
     * _NO_INTERNET_ACCESS when offline or the request fails.
     */
    fun updatePricesData(): LiveData<ResponseCode> {
        val result = MutableLiveData<ResponseCode>()
        val app = getApplication<Application>()
        if (!app.isInterNetConnected()) {
            result.value = ResponseCode._NO_INTERNET_ACCESS
            return result
        }
        // Lenient Gson accepts slightly malformed JSON instead of failing the call.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constants.BASE_URL2)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
        retrofit.create(PoloniexRepository::class.java).listCurrencies()
            .enqueue(object : Callback<List<NewCurrencyItem>> {
                override fun onResponse(call: Call<List<NewCurrencyItem>>, response: Response<List<NewCurrencyItem>>) {
                    // An error response has no body, so server errors are reported the same way as
                    // being offline.
                    val items = response.body()
                    if (items == null) {
                        result.value = ResponseCode._NO_INTERNET_ACCESS
                        return
                    }
                    val database = PriceDatabase.getInstance(app)
                    // Room refuses writes on the main thread.
                    database.queryExecutor.execute {
                        // Each insert replaces the whole row for that symbol, so only id, last and
                        // percentChange keep values and the other columns become null.
                        items.forEach { item ->
                            database.priceDao().insert(Price(item.symbol).apply {
                                last = item.price
                                percentChange = item.dailyChange
                            })
                        }
                        // postValue because this runs on a Room executor thread; the Retrofit
                        // callbacks above run on the main thread, where value is set directly.
                        result.postValue(ResponseCode._DATA_UPDATED)
                    }
                }

                override fun onFailure(call: Call<List<NewCurrencyItem>>, t: Throwable) {
                    result.value = ResponseCode._NO_INTERNET_ACCESS
                }
            })
        return result
    }
}
