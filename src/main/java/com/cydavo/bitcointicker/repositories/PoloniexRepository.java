/*
 * Retrofit interface with two GET calls: the list of current market prices, and candlestick
 * history for one symbol. The candlestick call sends start time, _t, interval and limit as query
 * parameters, and Retrofit leaves out any that are null.
 */
package com.cydavo.bitcointicker.repositories;

import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem2;
import com.cydavo.bitcointicker.models.NewCurrencyItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PoloniexRepository {

    @GET(APIPath.publicPoint)
    Call<List<NewCurrencyItem>> listCurrencies();



    @GET(APIPath.candlesticks)
    Call<CurrencyHistoryDataItem2> currencyHistoryCandlesticks(@Query("symbol") String currencyPair, @Query("startTime") Long startTimeInMillis, @Query("_t") Long timeInMillis, @Query("interval") String period, @Query("limit") Integer number);


}
