/*
 * Turns a map of CurrencyItem entries, keyed by string, into RecyclerView rows, each with a
 * checkbox that adds or removes an entry in a shared selection list. Each change to that list is
 * saved as a comma-joined string through PreferenceManager. Two fill methods replace the data.
 * fillSelectedListView filters the constructor map by the "_USDT" suffix. fillSearchViewListView
 * fetches quotes for strTextSearch on a background thread and swaps the results in on the UI
 * thread. Row count and binding both read currenciesShow, so each fill ends with
 * notifyDataSetChanged, and strTextSearch must be set before a search starts.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyItem
import com.yahoofinance.Stock
import com.yahoofinance.YahooFinance

/**
 * selectedBit is changed in place by the checkbox handler, so any holder of the same list sees
 * each change. typeAdapter 0 picks "_USDT"-suffixed keys in fillSelectedListView; any other value
 * shows the remaining keys.
 */
class AddItemsRVAdapter(var currencies: Map<String, CurrencyItem>, var selectedBit: ArrayList<String>, val context:AppCompatActivity?,val typeAdapter:Int): RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    var strTextSearch: String = ""
    /**
     * Rows are listed in key order. Before any fill, every entry of currencies is shown.
     */
    var currenciesShow: Map<String, CurrencyItem> = currencies.toSortedMap(compareBy<String> { it })
    /**
     * Each fill rebuilds currenciesSearch, but binding never reads it.
     */
    var currenciesSearch: Map<String, CurrencyItem> = currencies.toSortedMap(compareBy<String> { it })
    /**
     * Keys sort in natural string order, so "BTC_USDT" comes before "ETH_USDT".
     */
    fun fillSelectedListView(){
        if (typeAdapter==0) {
            currenciesShow = currencies.filterKeys { it.endsWith("_USDT") }
                .toSortedMap(compareBy<String> { it })
            currenciesSearch = currencies.filterKeys { it.endsWith("_USDT") }
                .toSortedMap(compareBy<String> { it })
        }else{
            currenciesShow = currencies.filterKeys { !(it.endsWith("_USDT")) }
                .toSortedMap(compareBy<String> { it })
            currenciesSearch = currencies.filterKeys { (it.endsWith("_USDT")) }
                .toSortedMap(compareBy<String> { it })
        }
        notifyDataSetChanged()
    }

    fun fillSearchViewListView() {
        // The search fetch runs off the main thread; the lists are replaced and refreshed back on
        // the UI thread.
        Thread {
            try {
                val resultList: Map<String, Stock?> =
                    YahooFinance.fetchSearchDataBy(strTextSearch);
                // An empty result leaves both lists as they were.
                if (resultList.size > 0) {
                    // The currency table is loaded once per search and then scanned for each
                    // result to fill its description, symbol and flag.
                    val currencies = Currency.listAll(context, null)
                    var currencyItemsTemp = ArrayList<CurrencyItem>()
                    resultList.forEach {
                        var currency: String = it.value?.symbol ?: ""
                        // the last five characters of the symbol serve as the currency id; a
                        // shorter symbol is kept whole
                        if (it.value?.symbol != null) {
                            currency =
                                currency.takeLast(5)
                        }
                        // A blank item is filled field by field, and any missing quote value
                        // becomes "0".
                        var currencyItem = CurrencyItem("", "", "", "", "", "", "", "", "", "", "", "", "", 0, "")
                        currencyItem.id = it.key
                        currencyItem.last = it.value?.quote?.price?.toString() ?: "0"
                        currencyItem.lowestAsk = it.value?.quote?.ask?.toString() ?: "0"
                        currencyItem.highestBid = it.value?.quote?.bid?.toString() ?: "0"
                        currencyItem.percentChange = it.value?.quote?.percentChange?.toString() ?: "0"
                        // baseVolume is given the market cap, while quoteVolume takes the traded
                        // volume.
                        currencyItem.baseVolume = it.value?.stats?.marketCap?.toString() ?: "0"
                        currencyItem.quoteVolume = it.value?.quote?.volume?.toString() ?: "0"
                        currencyItem.high24hr = it.value?.quote?.dayHigh?.toString() ?: "0"
                        currencyItem.low24hr = it.value?.quote?.dayLow?.toString() ?: "0"
                        currencyItem.currencyId = currency
                        currencyItem.currency = it.value?.currency ?: ""

                        // If several entries share the code, the last match wins. With no match,
                        // the description, symbol and flag keep their defaults.
                        currencies?.forEach { currencyTemp ->
                            if (currencyTemp.code == currencyItem.currency) {
                                currencyItem.currencyDesc = currencyTemp.name!!
                                val currencySymbol = currencyTemp.symbol!!
                                // The whole symbol is kept when Utils.isAlphabet accepts its last
                                // character. Otherwise only that last character is used.
                                if (Utils.isAlphabet(currencySymbol.last())) {
                                    currencyItem.currencySymbols = currencySymbol
                                } else {
                                    currencyItem.currencySymbols = currencySymbol.last().toString()
                                }
                                currencyItem.flag = currencyTemp.flagId
                            }
                        }
                        currencyItemsTemp.add(currencyItem)
                    }
                    // The lists are replaced on the UI thread, where the list reads them. With no
                    // context, nothing changes.
                    context?.runOnUiThread {
                        // Results are keyed by currencyId, so two symbols with the same last five
                        // characters collapse into one, and the later one is kept.
                        currenciesSearch = currencyItemsTemp.associateBy({ it.currencyId }, { it })
                        // Matching ignores case and checks the key or its description text, so a
                        // search for "abc" finds "ABC12".
                        currenciesShow = currenciesSearch.filter {
                            it.key.lowercase().contains(strTextSearch.lowercase()) ||
                                    Utils.displayStringForDescription(it.key).lowercase()
                                        .contains(strTextSearch.lowercase())
                        }.toSortedMap(compareBy<String> { it });
                        notifyDataSetChanged(); }
                }
            } catch (e: Exception) {
                // A failure in the fetch or in building the items is printed, and the shown rows
                // stay unchanged.
                e.printStackTrace();
            }
        }.start();
    }
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.item_add_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return currenciesShow.size
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemHolder = holder as ItemViewHolder
        // A position past the end of the key set binds nothing, leaving the recycled row's old
        // views as they were.
        currenciesShow.keys.elementAtOrNull(position)?.let { fullKey ->
            var key = fullKey
            // The key is changed for display only: "USDT_BTC" becomes "BTC" and "BTC_USDT" becomes
            // "BTC/USDT". replace removes every occurrence of "USDT_", not just the prefix.
            if (key.startsWith("USDT_")) {
                key = key.replace("USDT_", "")
            }
            if (key.contains("_")) {
                key = key.replace("_", "/")
            }
            val value = currenciesShow[fullKey]
            val valueParam = Utils.display2StringForPrice(value?.last.toString())
            itemHolder.itemView.findViewById<TextView>(R.id.pricetextview)?.text =
                if (valueParam.equals("0") || valueParam.isEmpty()) "" else valueParam
            val desc = Utils.displayStringForDescription(fullKey);
            val currency = value?.currency ?: ""
            itemHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.visibility =
                View.VISIBLE
            itemHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.text = currency
            desc.let {
                // currencyId is used only when currencyDesc is null, so an empty description is
                // shown as empty.
                var tempDesc = value?.currencyDesc ?: value?.currencyId ?: ""
                var tempKey = key
                // For a key with ".SW", everything from the last dot is cut, so "NESN.SW" drops 7
                // − 4 = 3 characters and becomes "NESN".
                if (tempKey.contains(".SW")) {
                    tempKey = tempKey.dropLast(tempKey.length - tempKey.lastIndexOf("."))
                }

                itemHolder.itemView.findViewById<ImageView>(R.id.img)?.setImageResource(R.drawable.orange)

                // The selection entry keeps "_" (e.g. "BTC_USDT") and differs from the displayed
                // "BTC/USDT". Only the "USDT_" text is removed, so "USDT_BTC" is stored as "BTC".
                var text = fullKey
                if (text.startsWith("USDT_")) {
                    text = text.replace("USDT_", "")
                }
                itemHolder.itemView.findViewById<TextView>(R.id.itemtextview)?.text = tempKey;
                itemHolder.itemView.findViewById<TextView>(R.id.desctextview)?.text = tempDesc;
                val checkbox = itemHolder.itemView.findViewById<CheckBox>(R.id.checkbox)
                // The checked state is set on every bind because recycled rows keep the previous
                // row's state.
                checkbox.isChecked = selectedBit.contains(text)
                // Tapping the row goes through performClick, which toggles the box and runs its
                // listener below.
                itemHolder.itemView.setOnClickListener {
                    checkbox.performClick()

                }
                checkbox.setOnClickListener {

                    // The click listener runs after the toggle, so isChecked already holds the new
                    // state.
                    if (checkbox.isChecked) {
                        if (!selectedBit.contains(text)) {
                            selectedBit.add(text)
                            // A new entry is added to the end of the stored string as ",text".
                            val values = "${PreferenceManager.getInstance(context!!).selectedBitShow},${text}"
                            context?.let { PreferenceManager.getInstance(it).selectedBitShow = values }
                        }
                    } else {
                        if (selectedBit.contains(text)){
                            selectedBit.remove(text)
                            // Removal rebuilds the stored string from the whole list, so ["A","B"]
                            // becomes "A,B". An empty list stores defaultBitShow instead.
                            var strBit:String = "";
                            for (bit in selectedBit) {
                                strBit += "$bit,";
                            }
                            if (strBit.isEmpty()) {
                                context?.let { strBit = PreferenceManager.getInstance(it).defaultBitShow };
                            }

                            // The comma after the last entry is trimmed.
                            if (strBit.endsWith(",")) {
                                strBit = strBit.substring(0, strBit.length - 1);
                            }
                            context?.let { PreferenceManager.getInstance(it).selectedBitShow = strBit }

                        }
                    }

                }

            }

        }
    }

}
