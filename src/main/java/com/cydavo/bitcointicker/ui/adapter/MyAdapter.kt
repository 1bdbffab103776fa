/*
 * Drives a drag-and-swipe currency list whose position 0 is always a header row (sort label,
 * refresh time, Edit/Done button) followed by one row per key of `currencies` that is also in
 * `selectedBit`. `sortListView` rebuilds `currenciesShow` for the current sort mode, persists the
 * mode, refreshes the header time and hands the library a new data set. Binding reads rows from
 * `currenciesShow` by `position - 1`, not from the library's item, so the two must stay in step.
 * Removal and drag completion edit `selectedBit` and `currencies`, persist the comma-joined key
 * list, and then call `sortListView(true)`.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * `listDrag` seeds the library's data set. `selectedBit` is edited in place and `currencies` is
 * replaced with a rebuilt map. `strTextSort` holds one of "Favor", "Sort Z-A" or "Sort A-Z"; any
 * other value leaves `sortListView` keeping its previous `currenciesShow`.
 */
class MyAdapter(
    val listView :DragDropSwipeRecyclerView,
    var editType: Boolean,
    var currencies: Map<String, CurrencyItem>,
    var listDrag: ArrayList<CurrencyItem>,
    var selectedBit: ArrayList<String>,
    var strTextSort: String,
    val context: AppCompatActivity?,
    val itemClickListener: ItemClickListener) :
    DragDropSwipeAdapter<CurrencyItem, MyAdapter.ViewHolder>(listDrag)  {
    /**
     * Callbacks to the host: a tapped row's key, the new edit mode after a toggle, and an add
     * request.
     */
    interface ItemClickListener {
        fun onItemClick(view: View,key: String)
        fun onItemEdit(type: Boolean)
        fun onItemAdd()
    }
    /**
     * Points at the header's time label once the header has been bound; until then `setTextTimer`
     * updates nothing.
     */
    var timetextview: TextView? = null
    /**
     * Set to true when a swipe, a drag or a removal begins; cleared when a drag finishes or a
     * swipe animation ends.
     */
    var waitRemove = false
    var strTextSearch = ""
    var strTimeNow = ""
    /**
     * true shows the percent change and false shows the value change; tapping any row's percent
     * area flips it for every row.
     */
    var percentageOrValue : Boolean = true

    fun sortListView(updateDataSet: Boolean) {
        // `Map.filter` keeps the iteration order of `currencies`, so "Favor" shows the stored
        // order, while the other two modes re-key into a `TreeMap` ordered by key string.
        if (strTextSort == "Favor") {
            currenciesShow = currencies.filter { selectedBit.contains(it.key) }
        } else if (strTextSort == "Sort Z-A") {
            currenciesShow = currencies.filter { selectedBit.contains(it.key) }.toSortedMap(compareByDescending<String> { it })
        } else if (strTextSort == "Sort A-Z") {
            currenciesShow = currencies.filter { selectedBit.contains(it.key) }.toSortedMap(compareBy<String> { it })
        }
        if (context != null) {
            PreferenceManager.getInstance(context).strTextSorted = strTextSort
        }
        setTextTimer()
        if (updateDataSet) {
            // The row list is one header placeholder plus the shown items, which matches
            // `getItemCount`.
            val rows = ArrayList<CurrencyItem>(1 + currenciesShow.size)
            // Placeholder entry for the header row at position 0
            rows.add(
                CurrencyItem(
                    id = "",
                    percentChange = "",
                    baseVolume = "",
                    quoteVolume = "",
                    isFrozen = "",
                    last = "",
                    high24hr = "",
                    low24hr = "",
                    highestBid = "",
                    lowestAsk = "",
                    currencySymbols = "",
                    flag = 0,
                    currency = "",
                    currencyId = "",
                    currencyDesc = ""
                )
            )
            if (currenciesShow.isNotEmpty()) {
                rows.addAll(currenciesShow.values.toList())
            }
            setDataSet(rows)
        }

        // Runs even when `updateDataSet` is false, so a mode or time change still rebinds every
        // row.
        notifyDataSetChanged()
    }
        /**
         * The initializer runs after the constructor properties are set, so the first filter uses
         * the passed `currencies` and `selectedBit`.
         */
        var currenciesShow = currencies.filter { selectedBit.contains(it.key) }
        /**
         * Index of the dragged row within `selectedBit` and `currencies` (row position minus the
         * header); -1 means no drag is in progress.
         */
        var positionOldDrag = -1

        /**
         * Cycles Favor → Sort Z-A → Sort A-Z → Favor, rotating the arrow to 0°, 90° and 270°, the
         * same angles the header binding restores. Only one branch runs because `strTextSort` is
         * reassigned inside it.
         */
        fun onSortButton(itemViewHolder: ViewHolder?) {
            if(strTextSort == "Favor"){
                itemViewHolder?.imageViewSortArrow?.rotation = 90f;
                strTextSort = "Sort Z-A";
                itemViewHolder?.sorttextview?.text = "Sort Z-A";
            }
            else if(strTextSort == "Sort Z-A"){
                itemViewHolder?.imageViewSortArrow?.rotation = 270f;
                strTextSort = "Sort A-Z";
                itemViewHolder?.sorttextview?.text = "Sort A-Z";
            }
            else if(strTextSort == "Sort A-Z"){
                itemViewHolder?.imageViewSortArrow?.rotation = 0f;
                strTextSort = "Favor";
                itemViewHolder?.sorttextview?.text = "Favor";
            }
            sortListView(true)
        }

        class ViewHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {
            val imageViewSortArrow = itemView.findViewById<ImageView>(R.id.imageViewSortArrow)
            val sorttextview = itemView.findViewById<TextView>(R.id.sorttextview)
            val pricetextview = itemView.findViewById<TextView>(R.id.pricetextview)
            val itemtextview = itemView.findViewById<TextView>(R.id.itemtextview)
            val percentextview = itemView.findViewById<TextView>(R.id.percentextview)
            val desctextview = itemView.findViewById<TextView>(R.id.desctextview)
            val timetextview = itemView.findViewById<TextView>(R.id.timetextview)
            val currencytextview = itemView.findViewById<TextView>(R.id.currencytextview)
            val imageViewEdit = itemView.findViewById<ImageView>(R.id.imageViewEdit)
            val imageViewDelete = itemView.findViewById<ImageView>(R.id.imageViewDelete)
            val buttonEdit = itemView.findViewById<Button>(R.id.buttonEdit)
            val rlSwipedItem = itemView.findViewById<RelativeLayout>(R.id.rlSwipedItem)
            val layoutPercent = itemView.findViewById<RelativeLayout>(R.id.layoutPercent)

            var dragIcon: ImageView? = null

        }


    /**
     * View type returned for position 0. It picks the header layout and stops binding, dragging
     * and swiping on that row.
     */
    val ITEMTYPE_HEADER = 1000



    override fun getViewHolder(itemLayout: View) =
        ViewHolder(itemLayout)

    /**
     * The row layout is picked from `editType` when the holder is created: the drag layout in edit
     * mode, the plain one otherwise.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        if (viewType == ITEMTYPE_HEADER
        ) {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_header, parent, false)
            )
        } else {
            if (!editType) ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_row, parent, false)
            )
            else ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_row_drag, parent, false)
            )
        }

    /**
     * Flips edit mode and reports the new value to the host.
     */
    fun touchOnEditButton() {
        editType = !editType
        itemClickListener.onItemEdit(editType)
    }
    fun touchOnAddButton() {
        itemClickListener.onItemAdd()
    }

    override fun onBindViewHolder(
        item: CurrencyItem,
        viewHolder: ViewHolder,
        position: Int
    ) {

        if (getItemViewType(position) != ITEMTYPE_HEADER
        ) {
            // Position 0 is the header, so row n reads the nth key. A position past the end gives
            // null and leaves the holder as it was.
            val key = currenciesShow.keys.elementAtOrNull(position-1)
            if(key != null){
                val item = currenciesShow.get(key)
                // Outside edit mode the row reports its key on tap. In edit mode the drag handle
                // appears only under "Favor", since a key-sorted mode would undo any manual order
                // at the next `sortListView`.
                if(!editType){
                    viewHolder.rlSwipedItem?.setOnClickListener{
                        itemClickListener.onItemClick(viewHolder.itemView,key)
                    }
                }
                else{
                    viewHolder.imageViewEdit?.visibility = View.GONE;
                    if (strTextSort == "Favor") {
                        viewHolder.imageViewEdit?.visibility = View.VISIBLE;
                        viewHolder.dragIcon = viewHolder.imageViewEdit;
                    }
                    viewHolder.imageViewDelete?.setOnClickListener{
                        if (item != null) {
                            removeItem(item)
                        }
                    }
                }
                // Display name: "BTC_USDT" becomes "BTC" and "ETH_BTC" becomes "ETH / BTC".
                var itemDis = if (key.endsWith("_USDT")) {
                    key.replace("_USDT", "")
                } else {
                    key
                }
                if (itemDis.contains("_")) {
                    itemDis = itemDis.replace("_", " / ")
                }
                Utils.displayStringForDescription(key)
                val currency = if (item?.currency != null) item?.currency.toString() else ""
                viewHolder.currencytextview?.visibility = View.VISIBLE
                viewHolder.currencytextview?.text = currency
                val currencyDesc = if (item?.currencyDesc != null) item?.currencyDesc.toString() else if (item?.currencyId != null) item?.currencyId.toString() else ""
                // Cuts from the last '.' onward. For "ABC.SW", index 3 gives dropLast(6 − 3) =
                // "ABC".
                if (itemDis.contains(".SW")) {
                    val index = itemDis.lastIndexOf('.')
                    itemDis = itemDis.dropLast(itemDis.length - index)
                }
                viewHolder.itemtextview?.text = itemDis
                viewHolder.desctextview?.text = currencyDesc
                viewHolder.pricetextview?.text = Utils.display2StringForPrice(item?.last.toString())
                if(percentageOrValue){
                    // `percentChange` is treated as a fraction: "0.0523" × 100 gives 5.2300 for
                    // the formatter.
                    viewHolder.percentextview?.text = Utils.displayStringForPercent((
                            if(item != null && item.percentChange != null)
                                BigDecimal(item.percentChange)?.multiply(
                                    BigDecimal(
                                        100
                                    )
                                )
                            else null
                           ).toString()
                    )
                }
                else{
                    // Despite its name, this holds last − last / (1 + change), which is the value
                    // change. For last "110" and change "0.1": 110 / 1.1 = 100 at the scale of
                    // last, and 110 − 100 = 10. A change of exactly -1 makes the divisor zero, and
                    // `BigDecimal.divide` throws.
                    val openPrice = if(item != null && item.last != null && item.percentChange != null)
                        BigDecimal(item.last)?.subtract((BigDecimal(item.last))?.divide(
                            (BigDecimal(item.percentChange)?.add(BigDecimal(1))), RoundingMode.HALF_EVEN))
                     else null
                    viewHolder.percentextview?.text = Utils.displayStringForCountDecimal(openPrice?.toString(),4)
                }

                // Both the text and its container flip the display mode. `notifyDataSetChanged`
                // then rebinds every row in the new mode.
                viewHolder.percentextview?.setOnClickListener{
                    percentageOrValue = !percentageOrValue
                    notifyDataSetChanged()
                }

                viewHolder.layoutPercent?.setOnClickListener{
                    percentageOrValue = !percentageOrValue
                    notifyDataSetChanged()
                }

                val priceChangePrice =  (item?.percentChange?.toDouble() ?: 0.0);
                if (priceChangePrice < 0) {
                    viewHolder.layoutPercent?.setBackground( context?.resources?.getDrawable(R.drawable.round_downprice));
                } else if (priceChangePrice > 0) {
                    viewHolder.layoutPercent?.setBackground( context?.resources?.getDrawable(R.drawable.round_upprice));
                } else {
                    viewHolder.layoutPercent?.setBackground( context?.resources?.getDrawable(R.drawable.round_unchangeprice));
                }
            }
        } else {
            viewHolder.sorttextview?.setText(strTextSort);
            // Keeps a reference to the header's time label so that `setTextTimer`, called from
            // `sortListView`, can refresh it later.
            timetextview = viewHolder.timetextview;
            setTextTimer();
            if (strTextSort == "Favor") {
                viewHolder.imageViewSortArrow?.setRotation(0f);
            } else if (strTextSort == "Sort Z-A") {
                viewHolder.imageViewSortArrow?.setRotation(90f);
            } else if (strTextSort == "Sort A-Z") {
                viewHolder.imageViewSortArrow?.setRotation(270f);
            }
            // The header button reads "Done" in accent color while editing and "Edit" in orange
            // otherwise.
            if (editType) {
                viewHolder.buttonEdit?.setText("Done");
                val color = context?.resources?.getColor(R.color.colorAccent)
                if (color != null) {
                    viewHolder.buttonEdit?.setTextColor(color);
                }
            } else {
                viewHolder.buttonEdit?.setText("Edit");
                val color = context?.resources?.getColor(android.R.color.holo_orange_dark)
                if (color != null) {
                    viewHolder.buttonEdit?.setTextColor(color);
                }
            }
        }
    }

    /**
     * Rows are dragged by their edit icon. The header's `dragIcon` is never set in the header
     * branch, and `canBeDragged` rejects position 0 anyway.
     */
    override fun getViewToTouchToStartDraggingItem(item: CurrencyItem, viewHolder: ViewHolder, position: Int): View? =
        if (getItemViewType(position) != ITEMTYPE_HEADER
        )   viewHolder.imageViewEdit
        else viewHolder.dragIcon


    /**
     * Shows the mode and the current hour:minute, for example "Sort by favorite: HH:mm" or "Sort
     * A-Z: HH:mm".
     */
    fun setTextTimer(){
        val time = Calendar.getInstance().getTime()
        val timef = SimpleDateFormat("HH:mm").format(time)
        if (strTextSort == "Favor") {
            timetextview?.setText("Sort by favorite: " + timef);
        } else {
            timetextview?.setText(strTextSort + ": " + timef);
        }
    }

    /**
     * Matches by `id` among the shown items and returns false if none matches. Otherwise it drops
     * the key from `selectedBit`, drops that key and the first equal value from `currencies`,
     * persists the remaining keys and re-sorts.
     */
    fun removeItem(item : CurrencyItem): Boolean {
        val shownIds = currenciesShow.map { it.value.id }
        if (shownIds.contains(item.id)) {
            waitRemove = true
            val key = currenciesShow.filter { it.value.id == item.id }.keys.firstOrNull()
            val mapCurrencyKeys = currencies.keys.toMutableList()
            var mapCurrencyValues = currencies.values.toMutableList()

            if (key != null) {
                selectedBit.remove(key)
                mapCurrencyKeys.remove(key)
                mapCurrencyValues.remove(item)
            }
            // `zip` pairs keys and values by index, so both lists must have lost the same position
            // to keep each key with its own value.
            currencies = mapCurrencyKeys.zip(mapCurrencyValues).toMap()
            var currenciesArraySelected = ""
            // Joins with commas and then trims the trailing one: ["BTC_USDT","ETH_BTC"] gives
            // "BTC_USDT,ETH_BTC". An empty list gives "".
            for (value in selectedBit){
                currenciesArraySelected += value
                currenciesArraySelected += ","
            }
            if (currenciesArraySelected.length > 0 && currenciesArraySelected.endsWith(",") ){
                currenciesArraySelected = currenciesArraySelected.substring(0, currenciesArraySelected.length - 1);
            }
            if (context != null) {
                PreferenceManager.getInstance(context).selectedBitShow = currenciesArraySelected
            }
            // true also hands the library the data set without the removed item, so later drags
            // see the rows as shown.
            sortListView(true)
            return true
        }
        return false
    }

    /**
     * Inserts the pair at `index` in both the key and value lists. An `index` above the size
     * throws. If `key` already exists, `toMap` keeps its first position but takes the later value.
     */
    fun insertAt(arr: Map<String, CurrencyItem>, value: CurrencyItem, key: String, index: Int) : Map<String, CurrencyItem> {
        var mapCurrencyValues = arr.values.toMutableList()
        var mapCurrencyKeys = arr.keys.toMutableList()
        mapCurrencyValues.add(index, value)
        mapCurrencyKeys.add(index, key)
        return mapCurrencyKeys.zip(mapCurrencyValues).toMap()
    }

    /**
     * Only non-header rows can be dragged, and only in edit mode.
     */
    override fun canBeDragged(item: CurrencyItem, viewHolder: ViewHolder, position: Int): Boolean {
        return if (position != 0 && editType)
            super.canBeDragged(item, viewHolder, position)
        else false
    }


    /**
     * Only non-header rows can be swiped, and only outside edit mode, so drag and swipe are never
     * both enabled.
     */
    override fun canBeSwiped(item: CurrencyItem, viewHolder: ViewHolder, position: Int): Boolean {
        return if (position != 0 && !editType)
            super.canBeSwiped(item, viewHolder, position)
        else false
    }

    /**
     * Records the start index only while the sentinel is -1, so the original position survives
     * until `onDragFinished` resets it.
     */
    override fun onDragStarted(item: CurrencyItem, viewHolder: ViewHolder) {
        waitRemove = true
        if(positionOldDrag == -1){
            positionOldDrag = viewHolder.position - 1
        }
        super.onDragStarted(item, viewHolder)
    }

    /**
     * Moves the entry from `positionOldDrag` to the new position minus the header, in both
     * `selectedBit` and `currencies`. This assumes both follow the row order. Example: [A,B,C]
     * dragged from row 1 to row 3 moves index 0 to index 2, giving [B,C,A].
     */
    override fun onDragFinished(item: CurrencyItem, viewHolder: ViewHolder) {
        waitRemove = false
        super.onDragFinished(item, viewHolder)

        var movedBit = selectedBit[positionOldDrag]
        selectedBit.removeAt(positionOldDrag)
        selectedBit.add(viewHolder.position - 1, movedBit)

        var movedKey = currencies.keys.toMutableList()[positionOldDrag]
        var mapCurrencyKeys = currencies.keys.toMutableList()
        mapCurrencyKeys.removeAt(positionOldDrag)
        mapCurrencyKeys.add(viewHolder.position - 1, movedKey)
        var mapCurrencyValues = currencies.values.toMutableList()
        mapCurrencyValues.removeAt(positionOldDrag)
        mapCurrencyValues.add(viewHolder.position - 1, item)

        currencies = mapCurrencyKeys.zip(mapCurrencyValues).toMap()
        var currenciesArraySelected = selectedBit.foldIndexed("") { idx, acc, item ->
            "$acc$item,"
        }

        // If no keys remain, the stored default list is persisted in their place.
        if (currenciesArraySelected.length == 0) {
            if (context != null) {
                currenciesArraySelected = PreferenceManager.getInstance(context).defaultBitShow;
            }
        }
        if (currenciesArraySelected.length > 0 && currenciesArraySelected.endsWith(",") ){
            currenciesArraySelected = currenciesArraySelected.substring(0, currenciesArraySelected.length - 1);
        }
        if (context != null) {
            PreferenceManager.getInstance(context).selectedBitShow = currenciesArraySelected
        }
        // Resets the sentinel so the next drag records its own start, then rebuilds the rows from
        // the reordered data.
        positionOldDrag = -1
        sortListView(true)
    }


    override fun onSwipeStarted(item: CurrencyItem, viewHolder: ViewHolder) {
        waitRemove = true
        super.onSwipeStarted(item, viewHolder)
    }

    /**
     * Clears the busy flag only once the swipe animation is over, not when the swipe starts.
     */
    override fun onSwipeAnimationFinished(viewHolder: ViewHolder) {
        waitRemove = false
        super.onSwipeAnimationFinished(viewHolder)
    }
    /**
     * One row per shown currency plus the header.
     */
    override fun getItemCount(): Int = currenciesShow.size + 1

    /**
     * Only position 0 is the header. Every other position uses the library's view type.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0)
            ITEMTYPE_HEADER
        else
            super.getItemViewType(position)
}
