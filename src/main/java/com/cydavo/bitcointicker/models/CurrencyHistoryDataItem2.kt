package com.cydavo.bitcointicker.models

/**
 * Candlestick response; each row of data is [timestamp ms, ?, high, low, open, close].
 */
class CurrencyHistoryDataItem2(val data: List<List<Any?>>? = null)
