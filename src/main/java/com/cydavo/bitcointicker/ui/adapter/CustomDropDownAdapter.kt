/*
 * Backs a spinner with a list of strings. Each row inflates custom_spinner_item and caches its
 * text and image views in an ItemHolder kept in the view tag. The row then shows the string run
 * through Utils.displayStringForDescription, with every ".SW" removed, beside one fixed orange
 * image.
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
import com.cydavo.bitcointicker.helper.Utils

class CustomDropDownAdapter(val context: Context, var dataSource: List<String>) : BaseAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder

        // Recycled rows already carry their ItemHolder in the tag, so view lookups happen only
        // once per inflated view.
        if (convertView == null) {
            view = inflater.inflate(R.layout.custom_spinner_item, parent, false)
            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemHolder
        }

        var currency = dataSource[position]
        currency = Utils.displayStringForDescription(currency)
        holder.img.setImageResource(R.drawable.orange)
        // Removes each ".SW" occurrence from the formatted text, e.g. "ABC.SW" shows as "ABC". The
        // raw string stays in dataSource and is what getItem returns.
        holder.label.text = if (currency.contains(".SW")) currency.replace(".SW", "") else currency

        return view
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    private class ItemHolder(row: View?) {
        val label: TextView = row?.findViewById<View>(R.id.text) as TextView
        val img: ImageView = row?.findViewById<View>(R.id.img) as ImageView
    }
}
