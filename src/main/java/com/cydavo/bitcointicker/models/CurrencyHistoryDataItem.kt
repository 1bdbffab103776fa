/*
 * Holds one currency history entry: date, price range, open and close values, volumes, weighted
 * average, and the currency's identifying text.
 */
package com.cydavo.bitcointicker.models

/**
 * Every property is a mutable var, and the generated equals and hashCode compare all twelve of
 * them.
 */
data class CurrencyHistoryDataItem(
        var date: Int,
        var high:Double,
        var low:Double,
        var openPrice:Double,
        var open:Double,
        var close:Double,
        var volume:Double,
        var quoteVolume:Double,
        var weightedAverage:Double,

        var currencyId: String,
        var currencySymbols: String,
        var currencyDesc: String
        )
