/*
 * Adapter that shows currencies in a RecyclerView with a checkbox per row for choosing which ones
 * to watch. currenciesShow holds the rows on screen, and currenciesSearch is the ordered base that
 * text filtering reads from. fillSelectedListView orders both maps and picks the reference
 * currency, and fillSearchViewListView narrows the visible rows to those matching strTextSearch.
 * Each row shows a price that is either the inverse of its last value or a cross rate against
 * currencySelected, depending on typeAdapter. Checking or unchecking a row changes selectedBit in
 * place and saves the choice to the selectedBitShow preference.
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
import com.cydavo.bitcointicker.models.CurrencyItem
import java.math.BigDecimal
import java.math.MathContext
import java.util.Locale

/**
 * typeAdapter 0 shows each row priced against USD, and any other value prices rows against
 * currencySelected; selectedBit is the caller's own list, so changes made here are visible to the
 * caller.
 */
class AddCurrencyWatchListItemsRVAdapter(
    var currencies: Map<String, CurrencyItem>,
    var selectedBit: ArrayList<String>,
    val context: AppCompatActivity?,
    val typeAdapter: Int,
    val keySelected: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * Search text that fillSearchViewListView matches against; it must be set before that call.
     */
    var strTextSearch: String = ""
    var currenciesShow: Map<String, CurrencyItem> = currencies.toSortedMap(compareBy{ it })
    var currenciesSearch: Map<String, CurrencyItem> = currencies.toSortedMap(compareBy{ it })
    var currencySelected: CurrencyItem? = null

    /**
     * Looks up keySelected only when the map is non-empty, so currencySelected stays null for an
     * empty map or an unknown key.
     */
    init {
        if(keySelected != null){
            val selected = if (currenciesShow.isNotEmpty()) currencies[keySelected] else null
            if(selected != null){
                currencySelected = selected
            }
        }
    }

    fun fillSelectedListView() {
        // Rows in selectedBit come first (-3), then keys for which isNumeric() is true (-2), then
        // the rest (-1), with ties broken alphabetically; for example, with EUR selected, the
        // order is EUR, then numeric keys, then AUD, GBP.
        currenciesShow = currencies.toSortedMap(compareBy<String>{
            when {
                selectedBit.contains(it) -> {
                    -3
                }
                it.isNumeric() -> {
                    -2
                }
                else -> {
                    -1
                }
            }
        }.thenBy { it })
        currenciesSearch = currencies.toSortedMap(compareBy<String>{
            when {
                selectedBit.contains(it) -> {
                    -3
                }
                it.isNumeric() -> {
                    -2
                }
                else -> {
                    -1
                }
            }
        }.thenBy { it })
        if(currenciesShow.isNotEmpty()) {
            if (keySelected != null) {
                // Fall back to the first entry when the selected key is not present
                currencySelected = currenciesShow[keySelected] ?: currenciesShow.values.elementAt(0)
            } else {
                // With no keySelected, the first row in the new order becomes the reference
                // currency, which is a selected one whenever any are selected.
                val firstKey = currenciesShow.keys.elementAt(0)
                currencySelected = currenciesShow[firstKey]
            }

        }
        notifyDataSetChanged()
    }
    /**
     * A row is kept when its currency or currencyDesc contains the search text, ignoring case;
     * empty text matches every row. The result is re-sorted alphabetically only, so checked rows
     * no longer come first.
     */
    fun fillSearchViewListView() {
        val temp = mutableMapOf<String, CurrencyItem>()
        for (entry in currenciesSearch.entries) {
            if(entry.value.currency.lowercase(Locale.getDefault()).contains(strTextSearch.lowercase(Locale.getDefault())) ||
                entry.value.currencyDesc.lowercase(Locale.getDefault()).contains(strTextSearch.lowercase(Locale.getDefault()))) {
                temp[entry.key] = entry.value
            }
        }
        currenciesShow = temp.toSortedMap(compareBy{ it })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_add_row, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return currenciesShow.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        // Maps the adapter position to a key by its index in the sorted key set; a position past
        // the end binds nothing.
        val currencyId = currenciesShow.keys.elementAtOrNull(position)
        if (currencyId != null) {
            val currency = currenciesShow[currencyId]
            Utils.displayStringForDescription(currencyId)
            itemViewHolder.itemView.findViewById<View>(R.id.currencytextview)?.visibility = View.VISIBLE
            if(typeAdapter == 0) {
                itemViewHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.text = "USD"
                val last = currency?.last
                // Shows 1 / last, so a last of "4" gives 0.25 before formatting; a non-numeric or
                // zero last throws, and the catch turns that into an empty price.
                val prices: String = if (last == null) {
                    ""
                } else {
                    try {
                        Utils.display2StringForPrice(
                            (BigDecimal.ONE.divide(
                                BigDecimal(last),
                                MathContext.DECIMAL128
                            )).toString()
                        ) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
                // A formatted price of "0" is shown as blank rather than as zero.
                itemViewHolder.itemView.findViewById<TextView>(R.id.pricetextview)?.text =
                    if (prices == "0") {
                        ""
                    } else {
                        prices
                    }
            }
            else{
                itemViewHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.text =
                    currencySelected?.currency
                val last = currency?.last
                // Cross rate of the selected currency against this row, currencySelected.last /
                // last; for example, 2 / 4 gives 0.5. As in the USD branch, a non-numeric or zero
                // last shows an empty price.
                val prices: String =
                    if (currencySelected?.last != null && last != null) try {
                        Utils.display2StringForPrice(
                            (BigDecimal(currencySelected!!.last).divide(BigDecimal(last), MathContext.DECIMAL128)).toString()
                        ) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    } else {
                        ""
                    }

                itemViewHolder.itemView.findViewById<TextView>(R.id.pricetextview)?.text =
                    if (prices == "0") {
                        ""
                    } else {
                        prices
                    }
            }

            // also check for status of the checkbox and set txt and img
            var desc = currency?.currencyDesc ?: (currency?.currencyId) ?: ""
            if (currency != null) {
                itemViewHolder.itemView.findViewById<ImageView>(R.id.img)?.setImageResource(currency.flag)
            }
            itemViewHolder.itemView.findViewById<TextView>(R.id.itemtextview)?.text = currency?.currency
            itemViewHolder.itemView.findViewById<TextView>(R.id.desctextview)?.text = desc
            // The checkbox state comes from selectedBit on every bind, so recycled views do not
            // keep an old row's state.
            itemViewHolder.itemView.findViewById<CheckBox>(R.id.checkbox)?.isChecked = selectedBit.contains(currencyId)
            // Tapping anywhere on the row clicks the checkbox, which toggles it and runs the
            // listener below.
            itemViewHolder.itemView.setOnClickListener {
                itemViewHolder.itemView.findViewById<CheckBox>(R.id.checkbox)?.performClick()
            }
            // setOnClickListener replaces the listener on each bind, so a recycled view acts on
            // its current currencyId only.
            itemViewHolder.itemView.findViewById<CheckBox>(R.id.checkbox)?.setOnClickListener {
                // Read after the click has toggled the box, so true means the row was just
                // checked.
                val isChecked = itemViewHolder.itemView.findViewById<CheckBox>(R.id.checkbox)?.isChecked
                if(isChecked == true){
                    if(!selectedBit.contains(currencyId)) {
                        selectedBit.add(currencyId)
                        val pref = PreferenceManager.getInstance(context!!).selectedBitShow.toString()
                        // The new entry goes at the end of the saved string, so the saved order
                        // follows the order of clicks, e.g. "USDEUR" then "USDEUR,USDGBP".
                        val selectedCurr = if(pref.isEmpty()){
                            "USD" + currencyId
                        } else {
                            "$pref,USD${currencyId}"
                        }
                        context?.let { PreferenceManager.getInstance(it).selectedBitShow = selectedCurr }
                    }
                }else{
                    if(selectedBit.contains(currencyId)){
                        selectedBit.remove(currencyId)
                        // On uncheck, the string is rebuilt from the remaining selectedBit, e.g.
                        // [EUR, GBP] gives "USDEUR,USDGBP," before the trailing comma is removed.
                        var pref = ""
                        for (id in selectedBit){
                            pref += "USD$id,"
                        }
                        // When nothing is left selected, the saved value falls back to
                        // defaultBitShow.
                        if(pref.isEmpty()){
                            pref = context?.let { PreferenceManager.getInstance(it).defaultBitShow } ?: ""
                        }
                        if (pref.endsWith(",")) {
                            pref = pref.substring(0, pref.length - 1)
                        }
                        context?.let { PreferenceManager.getInstance(it).selectedBitShow = pref }
                    }
                }
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
