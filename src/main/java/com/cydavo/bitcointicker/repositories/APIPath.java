/*
 * Relative endpoint paths for @GET annotations, which Retrofit resolves against its base URL.
 */
package com.cydavo.bitcointicker.repositories;

public class APIPath {

    public static final String publicPoint = "markets/price";
    public static final String publicPointCurrency = "gh/prebid/currency-file@1/latest.json";
    public static final String candlesticks = "spot/quotation/candlesticks";


}
