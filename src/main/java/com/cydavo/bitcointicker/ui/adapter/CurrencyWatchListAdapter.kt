/*
 * Drives a drag-and-swipe currency list whose position 0 is a header row (sort, add, edit, time
 * label) and whose later positions show currenciesShow, the entries of currencies whose keys are
 * in selectedBit. Tapping a row makes it currencySelected, and every other row shows its rate
 * divided by the selected rate, times the typed amount. Edit mode swaps the row layout and allows
 * dragging and deleting, while normal mode allows swiping. Removals and drags rewrite currencies
 * and selectedBit, save the selection through PreferenceManager, then call sortListView, which
 * rebuilds currenciesShow and rebinds every row.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.annotation.SuppressLint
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
import java.math.MathContext
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Interactive adapter.
 * The list starts with a header row, followed by the selected currencies. In edit mode the rows
 * can be dragged by their edit icon, otherwise they can be swiped.
 */
@SuppressLint("SimpleDateFormat")
class CurrencyWatchListAdapter(
    val listView: DragDropSwipeRecyclerView,
    var editType: Boolean,
    var currencies: Map<String, CurrencyItem>,
    var listDrag: ArrayList<CurrencyItem>,
    var selectedBit: ArrayList<String>,
    var strTextSort: String,
    val context: AppCompatActivity?,
    var keySelected: String?,
    val itemClickListener: ItemClickListener
) : DragDropSwipeAdapter<CurrencyItem, CurrencyWatchListAdapter.ViewHolder>(listDrag) {

    var calculatorTextView : TextView? = null
    var showEqualCalculatorTextView : TextView? = null
    /**
     * Captured when the header is bound; until then setTextTimer has nothing to write to.
     */
    var timetextview : TextView? = null

    /**
     * Set true when a drag, a swipe or removeItem begins, and cleared when a drag finishes or a
     * swipe animation ends.
     */
    var waitRemove = false

    /**
     * The adapter reports taps, mode changes and the selected key to this listener.
     */
    interface ItemClickListener {
        fun onItemAdd()
        fun onItemEdit(type: Boolean)
        fun onItemClick(view: View, key: String)
        fun onSetKeySelected(key:String?)
    }

    /**
     * Adapter position of the tapped row, or -1 before any tap; currency rows start at 1 because
     * the header is 0.
     */
    var positionSelected = -1

    /**
     * Both reset to "1" when a different currency is tapped; strTextCalculator is the amount
     * multiplied into every converted price.
     */
    var strTextCurrency = "1"
    var strTextCalculator = "1"
    var bChangeFisrtText = true

    /**
     * Only position 0 gets this type; other positions use the base adapter's type.
     */
    val ITEMTYPE_HEADER = 1000

    /**
     * Map.filter keeps the iteration order of currencies, which is the "Favor" order.
     */
    var currenciesShow  = currencies.filter {
        selectedBit.contains(it.key)
    }

    /**
     * Looks the key up in currencies, not in the shown subset, and falls back to the first entry,
     * or null when currencies is empty.
     */
    var currencySelected = if(keySelected != null) currencies[keySelected] ?: currencies.values.elementAtOrNull(0) else
        currencies.values.elementAtOrNull(0)

    /**
     * -1 means no drag is in progress; otherwise it is the dragged entry's index in currencies.
     */
    var positionOldDrag = -1

    /**
     * Rebuilds currenciesShow for the current mode: "Favor" keeps the order of currencies, while
     * the other modes sort by key string, so keys EUR, BTC, JPY become JPY, EUR, BTC for "Sort
     * Z-A". Any other string leaves currenciesShow as it was.
     */
    fun sortListView() {
        if (strTextSort == "Favor") {
            currenciesShow  = currencies.filter {
                selectedBit.contains(it.key)
            }
        } else if (strTextSort == "Sort Z-A") {
            currenciesShow = currencies.filter {
                selectedBit.contains(it.key)
            }.toSortedMap(compareByDescending<String> { it })
        } else if (strTextSort == "Sort A-Z") {
            currenciesShow = currencies.filter {
                selectedBit.contains(it.key)
            }.toSortedMap(compareBy<String> {
                it
            })
        }
        // The mode is saved on every call, including calls made after a removal or a drag.
        context?.let {
            PreferenceManager.getInstance(it).setStrTextSorted(strTextSort)
        }
        // The selection takes its currency's new rate, and is dropped once its currency is
        // removed; a new one is picked only when there is no key or no selection.
        currencySelected = currencySelected?.let { currencies[it.currencyId] }
        // The first shown entry is the fallback.
        if((keySelected == null || currencySelected == null) && currenciesShow.isNotEmpty()){
            // A key that is set but not shown falls through to the first shown entry.
            currencySelected = if(keySelected != null) currenciesShow[keySelected] ?: currenciesShow.values.elementAtOrNull(0) else
                currenciesShow.values.elementAtOrNull(0)

            // An existing key is never overwritten here, even when its currency is gone.
            if(keySelected == null) {
                keySelected = currencySelected?.currencyId
            }

            itemClickListener?.onSetKeySelected(currencySelected?.currencyId)
        }
        // A tapped selection keeps its row after a re-sort, a drag or a removal.
        if (positionSelected > 0) positionSelected = currenciesShow.keys.indexOf(currencySelected?.currencyId) + 1

        // Rebinding everything refreshes converted prices, the header label and the selected row.
        setTextTimer()
        notifyDataSetChanged()
    }

    override fun getViewHolder(itemLayout: View) = ViewHolder(itemLayout)

    /**
     * Creates the header row or a currency row; currency rows use the drag layout in edit mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Runs for every holder created, so the listener hears the current key again each time.
        itemClickListener?.onSetKeySelected(currencySelected?.currencyId)
        return  if (viewType == ITEMTYPE_HEADER) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header, parent, false)
            ViewHolder(itemView)
        } else {
            // The layout is fixed when the holder is created, using editType at that moment.
            val itemView = if(!editType)
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.currentcy_watch_item_row, parent, false)
            else
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_row_drag, parent, false)
            ViewHolder(itemView)
        }
    }

    /**
     * Flips the mode and tells the listener.
     */
    fun touchOnEditButton(){
        editType = !editType
        itemClickListener?.onItemEdit(editType)
    }

    fun touchOnAddButton() {
        itemClickListener?.onItemAdd()
    }

    /**
     * Cycles Favor → Sort Z-A → Sort A-Z → Favor, turning the arrow in the given header, then
     * rebuilds the list in the new order.
     */
    fun onSortButton(holder : ViewHolder?) {
        if (strTextSort == "Favor"){
            holder?.imageViewSortArrow?.rotation = +90f
            strTextSort = "Sort Z-A"
            holder?.sorttextview?.setText("Sort Z-A")
        } else if (strTextSort == "Sort Z-A"){
            holder?.imageViewSortArrow?.rotation = 270f
            strTextSort = "Sort A-Z"
            holder?.sorttextview?.setText("Sort A-Z")
        } else if (strTextSort == "Sort A-Z"){
            holder?.imageViewSortArrow?.rotation = 0f
            strTextSort = "Favor"
            holder?.sorttextview?.setText("Favor")
        }
        sortListView()
    }

    /**
     * Method called to bind a view with the data in the item list to show at the adapter position specified.
     */
    override fun onBindViewHolder(
        item: CurrencyItem,
        viewHolder: ViewHolder,
        position: Int
    ) {
        // Row data comes from currenciesShow at position - 1; the item argument is shadowed by
        // that lookup.
        if(getItemViewType(position) != ITEMTYPE_HEADER) {
            var index = position - 1
            currenciesShow.keys.elementAtOrNull(index)?.let { key ->
                currenciesShow[key]?.let { item ->

                    if(!editType){
                        // Tapping a different currency resets the typed amount to "1"; tapping the
                        // same one keeps it. The listener then gets the key twice, first as the
                        // selection, then as a click.
                        viewHolder.rlSwipedItem?.setOnClickListener {
                            if(currencySelected != null && currencies.isNotEmpty()){
                                if(currencySelected != item) {
                                    strTextCurrency = "1"
                                    strTextCalculator = "1"
                                    bChangeFisrtText = true
                                }
                            }

                            positionSelected = position
                            currencySelected = item
                            notifyDataSetChanged()
                            itemClickListener.onSetKeySelected(key)
                            itemClickListener?.onItemClick(viewHolder.itemView, key)
                        }
                    } else {
                        // A sorted mode is rebuilt from the keys by sortListView, so the drag
                        // handle is offered only in the "Favor" order, which follows currencies.
                        viewHolder.imageViewEdit?.visibility = View.GONE
                        if (strTextSort == "Favor") {
                            viewHolder.imageViewEdit?.visibility = View.VISIBLE
                            viewHolder.dragIcon = viewHolder.imageViewEdit
                        }

                        viewHolder.imageViewDelete?.setOnClickListener {
                            item?.let { it1 -> removeItem(it1) }
                        }
                    }
                    Utils.displayStringForDescription(key)
                    val cur = item?.currency ?: ""
                    // The name falls back to the id, then to an empty string.
                    val curdesc = item?.currencyDesc ?: item?.currencyId ?: ""
                    val flag = item?.flag

                    viewHolder.currencytextview?.visibility = View.VISIBLE
                    viewHolder.currencytextview?.setText( item?.currencySymbols ?: "")

                    viewHolder.desctextview?.text = cur
                    viewHolder.currencyName?.text = curdesc
                    if (flag != null) {
                        viewHolder.imgFlag?.setImageResource(flag)
                    }

                    var amount: String = (strTextCalculator).ifEmpty {
                        "1"
                    }

                    // Divides the row rate by the selected rate with 34 significant digits, then
                    // multiplies by the amount: rates 2 and 4 with amount "3" give 0.5 × 3 = 1.5
                    // before formatting. A zero selected rate makes divide throw
                    // ArithmeticException.
                    var converted: String = if( currencySelected?.last != null && item?.last != null ) (Utils.display2StringForPrice(
                        (BigDecimal(item?.last).divide(BigDecimal(currencySelected?.last), MathContext.DECIMAL128).toString().toBigDecimal().multiply(
                        Utils.convertToBigDecimal(amount))).toString()
                    ) ?: "") else ""

                    // A zero or empty result shows as a blank price.
                    if (converted == "0" || converted.isEmpty()){
                        converted = ""
                    }

                    // The selected row echoes the typed texts instead of a conversion, since its
                    // own rate divided by itself is 1.
                    if (positionSelected == position){
                        if(strTextCurrency.isEmpty()){
                            viewHolder.itemtextview?.setText("")
                        } else {
                            viewHolder.itemtextview?.setText(strTextCurrency)
                        }
                        viewHolder.pricetextview?.setText(strTextCalculator)
                    }else {
                        viewHolder.itemtextview?.setText("")
                        viewHolder.pricetextview?.setText(converted)
                    }
                }
            }
        } else {
            // Header clicks are wired on each bind, and its time label is kept so later refreshes
            // reach it.
            viewHolder.layoutSort?.setOnClickListener { onSortButton(viewHolder) }
            viewHolder.buttonAdd?.setOnClickListener { touchOnAddButton() }
            viewHolder.buttonEdit?.setOnClickListener { touchOnEditButton() }
            viewHolder.sorttextview?.setText(strTextSort)

            timetextview =  viewHolder.timetextview

            setTextTimer()

            // The arrow rotation follows the mode; an unknown mode leaves it as it was.
            if (strTextSort == "Favor"){
                viewHolder.imageViewSortArrow?.rotation = 0f
            } else if (strTextSort == "Sort Z-A"){
                viewHolder.imageViewSortArrow?.rotation = 90f
            } else if (strTextSort == "Sort A-Z"){
                viewHolder.imageViewSortArrow?.rotation = 270f
            }

            // The button reads "Done" in edit mode and "Edit" otherwise.
            if(editType){
                viewHolder.buttonEdit?.setText("Done")
                context?.resources?.getColor(R.color.colorAccent)?.let {
                    viewHolder.buttonEdit?.setTextColor(it)
                }
            } else{
                viewHolder.buttonEdit?.setText("Edit")
                context?.resources?.getColor(android.R.color.holo_orange_dark)?.let {
                    viewHolder.buttonEdit?.setTextColor(it)
                }
            }
        }
    }

    /**
     * Currency rows are dragged by their edit icon. The header returns its dragIcon, which is only
     * ever assigned on currency rows, so for the header it stays null.
     */
    override fun getViewToTouchToStartDraggingItem(
        item: CurrencyItem,
        viewHolder: ViewHolder,
        position: Int
    ): View? =
        if(getItemViewType(position) != ITEMTYPE_HEADER) {
            viewHolder.imageViewEdit
        } else {
            viewHolder.dragIcon
        }

    /**
     * View holder with swipeable container.
     */
    class ViewHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {
        var dragIcon : ImageView? = null
        /**
         * Header and rows share this holder, so each view is null when the inflated layout lacks
         * its id.
         */
        val imageViewSortArrow : ImageView? = this.itemView.findViewById(R.id.imageViewSortArrow)
        val sorttextview : TextView? = itemView.findViewById(R.id.sorttextview)

        val pricetextview : TextView? = itemView.findViewById(R.id.pricetextview)
        val itemtextview : TextView? = itemView.findViewById(R.id.itemtextview)
        val timetextview : TextView? = itemView.findViewById(R.id.timetextview)

        val desctextview : TextView? = itemView.findViewById(R.id.desctextview)
        val currencyName : TextView? = itemView.findViewById(R.id.currencyName)
        val currencytextview : TextView? = itemView.findViewById(R.id.currencytextview)
        val imageViewEdit : ImageView? = itemView.findViewById(R.id.imageViewEdit)
        val imageViewDelete : ImageView? = itemView.findViewById(R.id.imageViewDelete)
        val imgFlag : ImageView? = itemView.findViewById(R.id.imgFlag)
        val buttonEdit : Button? = itemView.findViewById(R.id.buttonEdit)
        val buttonAdd : Button? = itemView.findViewById(R.id.buttonAdd)
        val layoutSort : View? = itemView.findViewById(R.id.layoutSort)

        val rlSwipedItem : RelativeLayout? = itemView.findViewById(R.id.rlSwipedItem)

    }

    /**
     * Writes the mode and the current "HH:mm" time, for example "Sort by favorite: 14:05" or "Sort
     * A-Z: 14:05".
     */
    fun setTextTimer() {
        val now = Calendar.getInstance().time
        val formatted = SimpleDateFormat("HH:mm").format(now)

        if (strTextSort == "Favor"){
            timetextview?.setText("Sort by favorite" + ": " + formatted)
        } else  timetextview?.setText("" + strTextSort + ": " + formatted)
    }

    /**
     * Acts only when an entry with the same currencyId is shown, and returns false otherwise. The
     * key is found by currencyId, not by equality of the item.
     */
    fun removeItem(item: CurrencyItem) : Boolean {
        val shownIds = currenciesShow.values.map { it.currencyId }
        if(shownIds.contains(item.currencyId)) {
            waitRemove = true
            val key = currenciesShow.filterValues {
                it.currencyId == item.currencyId
            } .keys.firstOrNull()

            // Keys and values are copied as parallel lists; zip re-pairs them by position, so both
            // must lose the same index.
            var keys = ArrayList(currencies.keys.toList())

            var values = ArrayList(currencies.values.toList())

            if (key != null) {
                selectedBit.remove(key)
                keys.remove(key)
                values.remove(item)
            }

            currencies = keys.zip(values).toMap()

            // Saves the selection as "USD" plus each key, comma-joined: ["BTC","ETH"] gives
            // "USDBTC,USDETH".
            var text = ""
            for (i in selectedBit){
                text += ( "USD" + i + "," )
            }
            // An empty selection is replaced by the default string from PreferenceManager.
            if (text.isEmpty()) {
                context?.let {
                    text = PreferenceManager.getInstance(it).getDefaultBitShow()
                }
            }
            if (text.endsWith(",")) {
                text = text.substring(0, text.length - 1)
            }

            context?.let {
                PreferenceManager.getInstance(it).setSelectedBitShow(text)
            }
            sortListView()
            return true
        }
        return false
    }

    /**
     * Inserts the key and value at the same index in both lists; index must lie in 0..size. If the
     * key already exists, toMap keeps its last occurrence.
     */
    fun insertAt(arr: Map<String, CurrencyItem>, value: CurrencyItem, key: String ,index: Int): Map<String, CurrencyItem> {
        var v = arr.values.toMutableList()
        var k = arr.keys.toMutableList()
        v.add(index, value)
        k.add(index, key)
        return k.zip(v).toMap()
    }

    /**
     * The header is never dragged, and rows are dragged only in edit mode.
     */
    override fun canBeDragged(item: CurrencyItem, viewHolder: ViewHolder, position: Int): Boolean {
        if(position == 0 || !editType) return false
        return super.canBeDragged(item, viewHolder, position)
    }
    /**
     * Nothing may be dropped onto the header.
     */
    override fun canBeDroppedOver(item: CurrencyItem, viewHolder: ViewHolder, position: Int) = position != 0
    /**
     * Swiping is off for the header and while editing.
     */
    override fun canBeSwiped(item: CurrencyItem, viewHolder: ViewHolder, position: Int): Boolean {
        if(position == 0 || editType) return false
        return super.canBeSwiped(item, viewHolder, position)
    }

    override fun onDragStarted(item: CurrencyItem, viewHolder: ViewHolder) {
        waitRemove = true
        if(positionOldDrag == -1) {
            // Only the first start is recorded until onDragFinished resets it. The adapter
            // position minus the header is used as an index into currencies, which matches only
            // while every entry of currencies is shown in its order.
            positionOldDrag = viewHolder.position - 1
        }
        super.onDragStarted(item, viewHolder)
    }

    override fun onDragFinished(item: CurrencyItem, viewHolder: ViewHolder) {
        waitRemove = false
        super.onDragFinished(item, viewHolder)

        // The same old index moves the entry in currencies. The new index is the holder's drop
        // position minus the header. selectedBit may also hold keys that are not shown, so there
        // the dragged key takes the place of the key it was dropped on.
        val draggedKey = currencies.keys.elementAt(positionOldDrag)
        // After the base call, the holder's position is the drop position. Example: keys A,B,C
        // with A dragged to position 3 gives newIndex = indexOf(C) = 2, so selectedBit [A,B,C]
        // becomes [B,C,A].
        val newIndex = selectedBit.indexOf(currencies.keys.elementAt(viewHolder.position - 1))
        selectedBit.remove(draggedKey)
        selectedBit.add(newIndex, draggedKey)

        // Keys and values move by the same indices so each key stays paired with its item.
        var keys = ArrayList(currencies.keys.toList())
        keys.removeAt(positionOldDrag)
        keys.add(viewHolder.position - 1, draggedKey)
        var values = ArrayList(currencies.values.toList())
        values.removeAt(positionOldDrag)
        values.add(viewHolder.position - 1, item)

        currencies = keys.zip(values).toMap()

        // Same saved format and empty fallback as in removeItem.
        var text = ""
        for (i in selectedBit){
            text += ( "USD" + i + "," )
        }
        if (text.isEmpty()) {
            context?.let {
                text = PreferenceManager.getInstance(it).getDefaultBitShow()
            }
        }
        if (text.endsWith(",")) {
            text = text.substring(0, text.length - 1)
        }
        context?.let {
            PreferenceManager.getInstance(it).setSelectedBitShow(text)
        }
        // Reset so the next drag records its own start.
        positionOldDrag = -1
        sortListView()
    }

    override fun onSwipeStarted(item: CurrencyItem, viewHolder: ViewHolder) {
        waitRemove = true
        super.onSwipeStarted(item, viewHolder)
    }

    override fun onSwipeAnimationFinished(viewHolder: ViewHolder) {
        waitRemove = false
        super.onSwipeAnimationFinished(viewHolder)
    }

    /**
     * One extra row for the header; the count comes from currenciesShow, not from the list given
     * to the base adapter.
     */
    override fun getItemCount(): Int {
        return currenciesShow.size + 1;
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return ITEMTYPE_HEADER
        return super.getItemViewType(position)
    }
}
