/*
 * Turns a currency-rate response into the fragment's list data and decides how to refresh the
 * list. Each USD rate becomes a CurrencyItem, filled in with name, flag and symbol from
 * Currency.listAll, and the items are collected into a map keyed by currencyId. That map is stored
 * in both fragment.currencies and fragment.currenciesTerm, and then either the adapter is rebuilt
 * or the watch list is re-sorted in place. Nothing is changed while either adapter is in edit
 * mode. Every UI change goes through runOnUiThread, and each response that has a body ends by
 * stopping the pull-to-refresh spinner.
 */
package com.cydavo.bitcointicker.ui.fragments

import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.JsdelivrCurrencyDataItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListCurrenciesCallback(private val fragment: MainFragment) : Callback<JsdelivrCurrencyDataItem> {
    override fun onResponse(
        call: Call<JsdelivrCurrencyDataItem>,
        response: Response<JsdelivrCurrencyDataItem>?
    ) {
        // A response without a body (an HTTP error) is handled as a failure.
        val jsonDocument = response?.body() ?: return onFailure(call, Exception("HTTP ${response?.code()}"))
        // Only rates quoted against USD are used; if that entry is missing or empty the list is
        // left alone, but the spinner is still stopped at the end.
        val data = jsonDocument.conversions["USD"]
        if (data != null && !data.isEmpty()) {
            val currencyitems = mutableListOf<CurrencyItem>()
            val listCurrencies = Currency.listAll(fragment.activity, null)
            for (item in data) {
                // The rate is stored as text, so 0.92 becomes "0.92", and the key with "=X"
                // appended turns "EUR" into "EUR=X".
                val currencyitemnew = CurrencyItem(
                    item.key,
                    item.value.toString(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    item.key + "=X",
                    item.key,
                    "",
                    0,
                    ""
                )
                // This is a linear scan for each rate, and only the first Currency with a matching
                // code is used; the `!!` on name and symbol throws if either is null.
                for (currency in listCurrencies) {
                    if (currency.code == item.key) {
                        currencyitemnew.currencyDesc = currency.name!!
                        currencyitemnew.flag = currency.getFlagId()
                        val symbol = currency.symbol!!
                        // A symbol is kept whole when Utils.isAlphabet accepts its last character;
                        // otherwise only that last character is kept, so "US$" becomes "$".
                        if (Utils.isAlphabet(symbol.last())) {
                            currencyitemnew.currencySymbols = symbol
                        } else {
                            currencyitemnew.currencySymbols = symbol.last().toString()
                        }
                        break
                    }
                }
                currencyitems.add(currencyitemnew)
            }
            // If two items share a currencyId, the later one replaces the earlier in the map.
            val currenciesnew = currencyitems.associateBy({ it.currencyId }, { it })
            // The list is only replaced when neither adapter exists in edit mode.
            if ((fragment.adapter == null || !fragment.adapter!!.editType)
                && (fragment.adapterCurrencyWatch == null || !fragment.adapterCurrencyWatch!!.editType)
            ) {
                // At least one existing adapter must not be waiting for a removal; if both
                // adapters are waiting, nothing is replaced.
                if ((fragment.adapter != null && !fragment.adapter!!.waitRemove)
                    || (fragment.adapterCurrencyWatch != null && !fragment.adapterCurrencyWatch!!.waitRemove)
                ) {
                    if (fragment.currenciesTerm != null && fragment.currenciesTerm!!.isNotEmpty()) {
                        // The old and new maps are compared through their values' text, so any
                        // change in a rate string or in order counts as new data, and identical
                        // data changes nothing.
                        if (fragment.currenciesTerm!!.values.toString() != currenciesnew.values.toString()) {
                            var changeadapter = false
                            // A change in the number of currencies forces a full setAdapter
                            // instead of an in-place re-sort.
                            if (fragment.currenciesTerm!!.size != currenciesnew.size) {
                                changeadapter = true
                            }

                            // selectedBitShow is a comma-separated preference, so "BTC,ETH" splits
                            // into two entries; the `!!` throws when the fragment has no attached
                            // context.
                            val selectedString =
                                fragment.attachedContext?.let { PreferenceManager.getInstance(it).selectedBitShow }!!
                            val selected = ArrayList(
                                selectedString.split(",")
                            )
                            // Both fields point to the same map, which the comparison above uses
                            // on the next response.
                            fragment.currencies = currenciesnew
                            fragment.currenciesTerm = fragment.currencies
                            val sortedResult = fragment.sortListView(selected)
                            // If the sorted list differs in size from what the watch adapter
                            // holds, the adapter is rebuilt; the second sortListView call's result
                            // is not used.
                            if (sortedResult != null && fragment.adapterCurrencyWatch!!.currencies.size != sortedResult.size) {
                                changeadapter = true
                                fragment.sortListView(selected)
                            }
                            fragment.activity?.runOnUiThread {
                                // A rebuild keeps the watch adapter's current edit mode; otherwise
                                // the new sorted list is swapped in and the view scrolls back to
                                // the selected row.
                                if (changeadapter) fragment.setAdapter(fragment.adapterCurrencyWatch!!.editType) else {
                                    if (sortedResult != null && !sortedResult.isEmpty()) {
                                        fragment.adapterCurrencyWatch!!.currencies = sortedResult
                                        fragment.adapterCurrencyWatch!!.sortListView()
                                        if (fragment.adapterCurrencyWatch!!.positionSelected >= 0) fragment.binding.itemsrv.smoothScrollToPosition(
                                            fragment.adapterCurrencyWatch?.positionSelected ?: 0
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // With no earlier data to compare, the first result always rebuilds the
                        // adapter.
                        fragment.currencies = currenciesnew
                        fragment.currenciesTerm = fragment.currencies
                        fragment.activity?.runOnUiThread { fragment.setAdapter(fragment.adapterCurrencyWatch!!.editType) }
                    }
                } else if (fragment.adapter == null && fragment.adapterCurrencyWatch == null) {
                    fragment.currencies = currenciesnew
                    fragment.currenciesTerm = fragment.currencies
                    fragment.activity?.runOnUiThread { fragment.setAdapter(false) }
                }
            } else {
                // While editing, the list is left as it is
                fragment.activity?.runOnUiThread {
                    if (fragment.binding.itemsswipetorefresh != null) fragment.binding.itemsswipetorefresh.setRefreshing(
                        false
                    )
                }
            }
            // The timer text is refreshed after every non-empty USD response, whichever branch
            // ran.
            fragment.activity?.runOnUiThread { fragment.adapterCurrencyWatch?.setTextTimer() }
        }
        fragment.activity?.runOnUiThread {
            if (fragment.binding.itemsswipetorefresh != null) {
                // The device vibrates only when the spinner was showing, which is when the user
                // pulled to refresh.
                if (fragment.binding.itemsswipetorefresh.isRefreshing) fragment.vibrateDevice()
                fragment.binding.itemsswipetorefresh.isRefreshing = false
            }
        }
    }

    override fun onFailure(
        call: Call<JsdelivrCurrencyDataItem>,
        t: Throwable
    ) {
        // A pull-to-refresh stops and says so; a failed background poll is retried by the next.
        fragment.activity?.runOnUiThread {
            // The message is shown only when the spinner was visible.
            if (fragment.binding.itemsswipetorefresh.isRefreshing) fragment.context?.showMessege("Unable to Update Prices")
            fragment.binding.itemsswipetorefresh.isRefreshing = false
        }
    }
}
