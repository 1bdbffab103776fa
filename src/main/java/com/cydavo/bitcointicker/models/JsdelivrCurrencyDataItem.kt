/*
 * Carries two timestamp strings and a two-level map of String keys to Double conversion values.
 */
package com.cydavo.bitcointicker.models

data class JsdelivrCurrencyDataItem(
    var dataAsOf:String,
    var generatedAt:String,
    var conversions:Map<String, Map<String, Double>>
)
