/*
 * Backs a spinner with CurrencyItem entries, using the same custom_spinner_item layout and
 * tag-cached holder pattern as the string adapter. Each row shows the item's currency text and its
 * own flag drawable resource.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.models.CurrencyItem

class CustomDropDownTripAdapter(val context: Context, var currencies: List<CurrencyItem>) : BaseAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder

        // Only a fresh view is inflated and given a holder. A recycled convertView must already
        // hold an ItemHolder in its tag, or the cast fails.
        if (convertView == null) {
            view = inflater.inflate(R.layout.custom_spinner_item, parent, false)
            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemHolder
        }

        val currency = currencies[position].currency
        holder.img.setImageResource(currencies[position].flag)
        holder.label.text = currency

        return view
    }

    override fun getItem(position: Int): Any {
        return currencies[position]
    }

    /**
     * Ids are just positions, so the same CurrencyItem gets a different id when its position in
     * currencies changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return currencies.size
    }

    private class ItemHolder(row: View?) {
        val label: TextView = row?.findViewById<View>(R.id.text) as TextView
        val img: ImageView = row?.findViewById<View>(R.id.img) as ImageView
    }
}
