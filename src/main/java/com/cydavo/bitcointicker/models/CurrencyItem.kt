/*
 * Holds one ticker entry, with prices, volumes and changes all kept as Strings, plus currency
 * details and an Int flag; Serializable allows Java object serialization.
 */
package com.cydavo.bitcointicker.models

import java.io.Serializable

data class CurrencyItem(
    var id:String,
    var last:String,
    var lowestAsk:String,
    var highestBid:String,
    var percentChange:String,
    var baseVolume:String,
    var quoteVolume:String,
    var isFrozen:String,
    var high24hr:String,
    var low24hr:String,
    var currencyId:String,
    var currency:String,
    var currencySymbols:String,
    var flag:Int,
    var currencyDesc:String
) : Serializable
