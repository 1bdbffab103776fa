/*
 * Serializable ticker record with price and dailyChange as Strings and time and ts as Longs.
 */
package com.cydavo.bitcointicker.models

import java.io.Serializable

data class NewCurrencyItem(
    var symbol:String,
    var price:String,
    var time:Long,
    var dailyChange:String,
    var ts:Long
) : Serializable
