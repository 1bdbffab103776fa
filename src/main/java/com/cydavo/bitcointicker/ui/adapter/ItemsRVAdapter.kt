/*
 * Drives a RecyclerView whose position 0 is a header with a sort toggle and an add button,
 * followed by one row per entry of currencies whose key is in selectedBit. currenciesShow is the
 * filtered, ordered snapshot that rows read by index position-1. It is built in init and rebuilt
 * only by sortListView, so reassigning currencies or selectedBit shows nothing until that is
 * called. Tapping the header cycles strTextSort through Favor, Sort Z-A and Sort A-Z, saves the
 * choice through PreferenceManager and refreshes the list. Row taps and the add button go to
 * ItemClickListener.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem

import java.math.BigDecimal

class ItemsRVAdapter(var currencies: Map<String, CurrencyItem>, var selectedBit: MutableList<String>, var strTextSort: String, val context : AppCompatActivity?, val itemClickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemAdd()
    }

    var strTextSearch = ""
    /**
     * View type of the header. Data rows use RecyclerView's default type 0, so the two never
     * collide.
     */
    val ITEMTYPE_HEADER = 1000

    /**
     * Keys follow the order of currencies in Favor mode and string order of the keys in the sort
     * modes. Its size plus one is the item count.
     */
    var currenciesShow : Map<String, CurrencyItem>

    init {
        currenciesShow = currencies.filter { it.key in selectedBit }
    }

    /**
     * Any strTextSort other than the three known labels leaves currenciesShow as it was, yet the
     * value is still saved and the list still refreshed. The sort modes compare symbol keys as
     * plain strings, e.g. "USDT_BTC" comes before "USDT_ETH" in A-Z.
     */
    fun sortListView() {
        if (strTextSort.equals("Favor")) {
            currenciesShow = currencies.filter { it.key in selectedBit }
        } else if (strTextSort.equals("Sort Z-A")) {
            var selected = currencies.filter { it.key in selectedBit }
            selected = selected.toSortedMap(compareByDescending { it })
            currenciesShow = selected
        } else if (strTextSort.equals("Sort A-Z")) {
            var selected = currencies.filter { it.key in selectedBit }
            selected = selected.toSortedMap(compareBy { it })
            currenciesShow = selected
        }
        context?.let {
            PreferenceManager.getInstance(context).strTextSorted = strTextSort
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == ITEMTYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
            ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false)
            ItemViewHolder(view)
        }

    }

    override fun getItemCount(): Int {
        // The extra slot is the header, so an empty selection still shows the header.
        return currenciesShow.size+1
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        // Position 0 is the sort header, so data rows are shifted by one
        if(getItemViewType(position) != ITEMTYPE_HEADER) {
            // position-1 is the index into currenciesShow, e.g. adapter position 3 reports item 2.
            holder.itemView.setOnClickListener { view -> itemClickListener?.onItemClick(itemViewHolder.itemView, position-1)}
            // An out-of-range index yields null, and then none of the row's views are updated.
            val symbol = currenciesShow.keys.elementAtOrNull(position-1)
            symbol?.let {
                // For example, "USDT_BTC" is titled "BTC"; other symbols show as they are.
                val title = if (symbol.startsWith("USDT_")) symbol.replace("USDT_", "") else symbol
                itemViewHolder.itemtextview.text = title
                val quote = currenciesShow.get(symbol)
                var strCurrency = Utils.displayStringForDescription(symbol)
                itemViewHolder.desctextview.text = strCurrency
                itemViewHolder.pricetextview.text = Utils.displayStringForPrice(quote?.last)
                // Scales percentChange by 100 in BigDecimal, e.g. "0.0523" becomes "5.2300". A
                // null percentChange sends the text "null" to the formatter, and non-numeric text
                // throws here.
                itemViewHolder.percentextview.text = Utils.displayStringForPercent(quote?.percentChange?.let { BigDecimal(it).times(BigDecimal(100)) }.toString())

                // A missing change counts as 0.0 and so picks the unchanged background.
                val percent = if(quote?.percentChange != null) quote?.percentChange?.toDouble() else 0.0

                // Without a context the drawable is null, which clears the row's percent
                // background.
                val drawable: Drawable? = context?.let {  context ->
                   val resources = context.resources
                    resources?.let { resources ->
                        if(percent!! < 0.0) {
                            resources.getDrawable(R.drawable.round_downprice)
                        } else if(percent!! > 0.0){
                            resources.getDrawable(R.drawable.round_upprice)
                        } else {
                            resources.getDrawable(R.drawable.round_unchangeprice)
                        }
                    }
                }
                itemViewHolder.layoutPercent.background = drawable

            }
        }
        else {
            // Arrow rotation encodes the mode: 0 for Favor, 90 for Sort Z-A, 270 for Sort A-Z.
            itemViewHolder.sorttextview.text = strTextSort
            if(strTextSort.equals("Favor")) {
                itemViewHolder.imageViewSortArrow.setRotation(0.0f)
            } else if(strTextSort.equals("Sort Z-A")) {
                itemViewHolder.imageViewSortArrow.setRotation(90.0f)
            } else if(strTextSort.equals("Sort A-Z")) {
                itemViewHolder.imageViewSortArrow.setRotation(270.0f)
            }
            // Updates the label and arrow at once. sortListView then rebuilds the rows, saves the
            // mode and rebinds every item, this header included.
            itemViewHolder.layoutSort.setOnClickListener { view ->
                if(strTextSort.equals("Favor")) {
                    itemViewHolder.imageViewSortArrow.setRotation(90.0f)
                    strTextSort = "Sort Z-A"
                    itemViewHolder.sorttextview.text = "Sort Z-A"
                } else if(strTextSort.equals("Sort Z-A")) {
                    itemViewHolder.imageViewSortArrow.setRotation(270.0f)
                    strTextSort = "Sort A-Z"
                    itemViewHolder.sorttextview.text = "Sort A-Z"
                } else if(strTextSort.equals("Sort A-Z")) {
                    itemViewHolder.imageViewSortArrow.setRotation(0.0f)
                    strTextSort = "Favor"
                    itemViewHolder.sorttextview.text = "Favor"
                }
                sortListView()
            }
            itemViewHolder.buttonAdd.setOnClickListener { view ->
                itemClickListener?.onItemAdd()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if(position == 0) {
            return ITEMTYPE_HEADER
        }
        return super.getItemViewType(position)
    }

    /**
     * One holder serves both layouts and looks up all ten ids eagerly. So item_header and item_row
     * must each contain every id, or assigning a missing view to a non-null property throws.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageViewSortArrow: ImageView = itemView.findViewById(R.id.imageViewSortArrow)
        val sorttextview: TextView = itemView.findViewById(R.id.sorttextview)
        val pricetextview: TextView = itemView.findViewById(R.id.pricetextview)
        val itemtextview: TextView = itemView.findViewById(R.id.itemtextview)
        val desctextview: TextView = itemView.findViewById(R.id.desctextview)
        val percentextview: TextView = itemView.findViewById(R.id.percentextview)
        val currencytextview: TextView = itemView.findViewById(R.id.currencytextview)
        val buttonAdd: Button = itemView.findViewById(R.id.buttonAdd)
        val layoutPercent: RelativeLayout = itemView.findViewById(R.id.layoutPercent)
        val layoutSort: LinearLayout = itemView.findViewById(R.id.layoutSort)
    }

}
