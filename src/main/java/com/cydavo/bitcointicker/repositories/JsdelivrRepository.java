/*
 * Retrofit interface that fetches the currency JSON file, sending date as a query parameter.
 */
package com.cydavo.bitcointicker.repositories;

import com.cydavo.bitcointicker.models.JsdelivrCurrencyDataItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JsdelivrRepository {

    @GET(APIPath.publicPointCurrency)
    Call<JsdelivrCurrencyDataItem> listCurrencies(@Query("date") String date);


}
