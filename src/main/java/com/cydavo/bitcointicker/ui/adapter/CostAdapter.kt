/*
 * Shows a drag, drop and swipe list with a header row at position 0, followed by one row per entry
 * of currenciesShow. currenciesShow is rebuilt from currencies, keeping only the keys listed in
 * selectedBit. The header row carries the sort toggle, the edit button and a time label. Sorting,
 * deleting and finishing a drag all change currencies, selectedBit or strTextSort. Each then calls
 * sortListView, which rebuilds currenciesShow, saves the sort mode, refreshes the time label and
 * redraws the list. The selected keys are also written to PreferenceManager as one comma-separated
 * string.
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
import com.cydavo.bitcointicker.models.TripCost
import java.text.SimpleDateFormat
import java.util.Calendar

public class CostAdapter(
    val listView: DragDropSwipeRecyclerView,
    var editType: Boolean,
    var currencies: Map<String, TripCost>,
    var listDrag: ArrayList<TripCost>,
    var selectedBit: ArrayList<String>,
    var strTextSort: String,
    val context: AppCompatActivity?,
    val itemClickListener: ItemClickListener
): DragDropSwipeAdapter<TripCost, CostAdapter.ViewHolder>(listDrag) {

    /**
     * Callbacks to the host: edit mode toggled, add pressed, and a row tapped outside edit mode
     * with that row's currencies key.
     */
    interface ItemClickListener {
        fun onItemEdit(type:Boolean)
        fun onItemAdd()
        fun onItemClick(view: View, key: String)
    }

    /**
     * View type for position 0; getItemViewType returns it for the header, which inflates
     * item_header.
     */
    val ITEMTYPE_HEADER = 1000

    /**
     * Set while the header is bound so that setTextTimer can update the label later; it stays null
     * until the header has been bound once.
     */
    var timetextview:TextView? = null
    /**
     * Filtering keeps the order of currencies, so in "Favor" mode rows follow the stored order
     * rather than the order of selectedBit.
     */
    var currenciesShow = currencies.filter { it.key in selectedBit }
    /**
     * Index into selectedBit and currencies (adapter position minus the header) where the current
     * drag began; -1 means no drag is recorded.
     */
    var positionOldDrag = -1
    /**
     * Set to true when a drag, swipe or removal starts, and back to false when a drag or swipe
     * finishes.
     */
    var waitRemove = false

    public class ViewHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {
        var dragIcon: ImageView? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        if(viewType == ITEMTYPE_HEADER) {
            val itemHeaderView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header, parent, false)
            return ViewHolder(itemHeaderView)
        } else {
            // editType picks the row layout only when a holder is created, so toggling edit mode
            // relies on notifyDataSetChanged to show the other layout.
            val itemLayoutView = if(!editType) LayoutInflater.from(parent.context)
                .inflate(R.layout.item_row, parent, false)
                    else LayoutInflater.from(parent.context)
                .inflate(R.layout.item_row_drag, parent, false)
            return ViewHolder(itemLayoutView)
        }
    }

    override fun getViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    /**
     * Only flips the flag and informs the listener; the header text and row layouts change once
     * the list is rebound.
     */
    fun touchOnEditButton(){
        editType = !editType
        itemClickListener.onItemEdit(editType)
    }

    fun touchOnAddButton(){
        itemClickListener.onItemAdd()
    }

    /**
     * Steps the sort mode through a three-way cycle, "Favor" to "Sort Z-A" to "Sort A-Z" and back
     * to "Favor". The arrow is rotated to 90, 270 and 0 degrees to match, the same angles
     * onBindViewHolder uses for each mode. Any other strTextSort value is left unchanged, but the
     * list is still re-sorted.
     */
    fun onSortButton(itemViewHolder:ViewHolder?) {

        val sortArrow = itemViewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)
        val sortTextView = itemViewHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)

        if (strTextSort == "Favor") {
            sortArrow?.rotation = 90f
            strTextSort = "Sort Z-A"
            sortTextView?.text = strTextSort
        } else if (strTextSort == "Sort Z-A"){
            sortArrow?.rotation = 270f
            strTextSort = "Sort A-Z"
            sortTextView?.text = strTextSort
        }
        else if (strTextSort == "Sort A-Z"){
            sortArrow?.rotation = 0f
            strTextSort = "Favor"
            sortTextView?.text = strTextSort
        }
        sortListView()
    }

    override fun onBindViewHolder(item: TripCost, viewHolder: ViewHolder, position: Int) {

        // Row positions are offset by the header, so adapter position 3 maps to entry 2 of
        // currenciesShow.
        val pos = (position - 1)

        if(getItemViewType(position) == ITEMTYPE_HEADER) {
            val sortArrow = viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow)
            val sortText = viewHolder.itemView.findViewById<TextView>(R.id.sorttextview)
            sortText?.text = strTextSort
            timetextview = viewHolder.itemView.findViewById(R.id.timetextview)

            // Refreshing the time label on every header bind keeps it matching the current sort
            // mode.
            setTextTimer()

            if (strTextSort == "Favor") {
                sortArrow?.rotation = 0f
            } else if (strTextSort == "Sort Z-A"){
                sortArrow?.rotation = 90f
            } else if (strTextSort == "Sort A-Z"){
                sortArrow?.rotation = 270f
            }

            val btn = viewHolder.itemView.findViewById<Button>(R.id.buttonEdit)

            // In edit mode the header button offers "Done"; otherwise it shows "Edit".
            if(editType){
                btn?.text = "Done"
                context?.resources?.getColor(R.color.colorAccent)?.let { btn?.setTextColor(it) }
            }else{
                btn?.text = "Edit"
                context?.resources?.getColor(android.R.color.holo_orange_dark)?.let { btn?.setTextColor(it) }
            }

        } else
        {
            // rows after the header map to the entries of currenciesShow
            val bitKey = currenciesShow.keys.elementAtOrNull(pos)
            if(bitKey != null) {

                val bit = currenciesShow[bitKey]
                if (!editType) {
                    viewHolder?.itemView?.findViewById<RelativeLayout>(R.id.rlSwipedItem)
                        ?.setOnClickListener {
                            itemClickListener.onItemClick(viewHolder.itemView, bitKey)
                        }
                } else {
                    val btnEdit = viewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewEdit)
                    val btnDel = viewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewDelete)

                    // The drag handle is shown only in "Favor" mode, since a key-sorted order
                    // would override any manual reordering.
                    btnEdit?.visibility = View.GONE
                    if (strTextSort == "Favor") {
                        btnEdit?.visibility = View.VISIBLE
                        viewHolder?.dragIcon = btnEdit
                    }

                    // The listener holds the TripCost captured at bind time, and removeItem
                    // matches it by id.
                    btnDel?.setOnClickListener {
                        if(bit != null) {
                            removeItem(bit)
                        }
                    }
                }
            }
        }
    }


    /**
     * For regular rows the edit image is the drag handle; for the header the holder's stored
     * dragIcon is returned instead.
     */
    override fun getViewToTouchToStartDraggingItem(item: TripCost, viewHolder: ViewHolder, position: Int): View? {
        return if(getItemViewType(position) != ITEMTYPE_HEADER) {
            viewHolder.let {
                it.itemView.findViewById<ImageView>(R.id.imageViewEdit)
            }
        } else {
            return viewHolder.dragIcon
        }


    }

    /**
     * "Sort Z-A" and "Sort A-Z" build a TreeMap of the filtered entries by key, while "Favor"
     * keeps insertion order. Because the list is redrawn in full, all row indices are derived
     * again from the new currenciesShow.
     */
    public fun sortListView() {
        if (strTextSort == "Favor") {
            currenciesShow = currencies.filter { it.key in selectedBit }
        }
        else if (strTextSort == "Sort Z-A") {
            currenciesShow = currencies
                .filter { it.key in selectedBit }
                .toSortedMap(compareByDescending<String> { it })
        }else if (strTextSort == "Sort A-Z") {
            currenciesShow = currencies
                .filter { it.key in selectedBit }
                .toSortedMap(compareBy<String> { it })
        }

        // Persists the mode so that it can be restored through PreferenceManager.strTextSorted.
        context?.let { PreferenceManager.getInstance(it).strTextSorted = strTextSort }

        setTextTimer()

        this.notifyDataSetChanged()
    }

    fun setTextTimer(){
        // Formats the current wall-clock time as 24-hour hours and minutes, for example "14:05",
        // giving labels such as "Sort A-Z: 14:05".
        val df = SimpleDateFormat("HH:mm")
        val dateobj = Calendar.getInstance().time
        val strTime = df.format(dateobj)

        if (strTextSort == "Favor") {
            timetextview?.text = "Sort by favorite: $strTime"
        }
        else {
            timetextview?.text = "$strTextSort: $strTime"
        }
    }

    /**
     * Returns false and changes nothing when no shown entry has the item's id. Otherwise it drops
     * the first matching key from selectedBit and from currencies, then persists and re-sorts.
     */
    public fun removeItem(item: TripCost): Boolean{

        if(currenciesShow.map { it.value.id }.contains(item.id))
        {
            waitRemove = true

            val bitKeyRemove = currenciesShow.filter { it.value.id == item.id }.keys.firstOrNull()

            val newMapKey = currencies.keys.toMutableList()
            val newMapObj = currencies.values.toMutableList()

            if(bitKeyRemove != null) {
                selectedBit.remove(bitKeyRemove)
                newMapKey.remove(bitKeyRemove)
                // The value is removed by equality, independently of the key removal, and the two
                // lists are then zipped back together by position.
                newMapObj.remove(item)
            }

            currencies = newMapKey.zip(newMapObj).toMap()

            // Builds "A,B," from selectedBit [A, B], and the trailing comma is cut below to give
            // "A,B". An empty selection falls back to PreferenceManager.defaultBitShow.
            var strSelectedBits = ""
            for(t in selectedBit)
            {
                strSelectedBits = "$strSelectedBits$t,"
            }

            if(strSelectedBits.isEmpty()) {
                context?.let {
                    strSelectedBits = PreferenceManager.getInstance(it).defaultBitShow
                }
            }

            if(strSelectedBits.endsWith(",")) {
                strSelectedBits = strSelectedBits.substring(0, strSelectedBits.length - 1)
            }
            context?.let {
                PreferenceManager.getInstance(it).selectedBitShow = strSelectedBits
            }

            sortListView()
            return true
        }

        return false
    }

    /**
     * Inserts the pair at index in both the key list and the value list, then rebuilds an ordered
     * map from them. If the key already exists, toMap keeps the first position but the later
     * value.
     */
    fun insertAt(arr: Map<String, TripCost>, value: TripCost, key: String, index: Int): Map<String, TripCost> {
        var newArr = arr.values.toMutableList()
        var newKey = arr.keys.toMutableList()
        newArr.add(index, value)
        newKey.add(index, key)
        return newKey.zip(newArr).toMap()
    }

    override fun canBeDragged(item: TripCost, viewHolder: ViewHolder, position: Int): Boolean {
        // Only non-header rows in edit mode can be dragged, and only non-header rows outside edit
        // mode can be swiped.
        return if (position != 0 && editType) super.canBeDragged(item, viewHolder, position) else false
    }

    override fun canBeSwiped(item: TripCost, viewHolder: ViewHolder, position: Int): Boolean {
        return if (position != 0 && !editType) super.canBeSwiped(item, viewHolder, position) else false
    }

    override fun onDragStarted(item: TripCost, viewHolder: ViewHolder) {
        waitRemove = true
        // The guard records only the first start position, so the index stays where the drag began
        // until onDragFinished resets it.
        if(positionOldDrag == -1) {
            positionOldDrag = (viewHolder.position - 1)
        }
        super.onDragStarted(item, viewHolder)
    }


    override fun onDragFinished(item: TripCost, viewHolder: ViewHolder) {
        waitRemove = false
        super.onDragFinished(item, viewHolder)

        var strSelectedBits = ""
        // Moves the entry within selectedBit from the old index to the drop index. For example,
        // [A, B, C] dragged from adapter position 1 to position 3 gives index 0 to index 2, so the
        // list becomes [B, C, A].
        val movedBit = selectedBit[positionOldDrag]
        selectedBit.removeAt(positionOldDrag)
        selectedBit.add(viewHolder.position - 1, movedBit)

        // move the dragged entry from its old index to the new one
        val movedKey = currencies.keys.toMutableList()[positionOldDrag]
        val newCurMap = currencies.keys.toMutableList()
        newCurMap.removeAt(positionOldDrag)
        newCurMap.add(viewHolder.position-1,movedKey)
        val newCurMapObj = currencies.values.toMutableList()
        newCurMapObj.removeAt(positionOldDrag)
        // The dragged item is reinserted as the value, and currencies is rebuilt in the new order.
        newCurMapObj.add(viewHolder.position-1, item)

        currencies = newCurMap.zip(newCurMapObj).toMap()

        for(t in selectedBit)
        {
            strSelectedBits = "$strSelectedBits$t,"
        }

        if(strSelectedBits.isEmpty()) {
            context?.let { strSelectedBits = PreferenceManager.getInstance(it).defaultBitShow }
        }

        if(strSelectedBits.endsWith(",")) strSelectedBits = strSelectedBits.substring(0, strSelectedBits.length - 1)
        context?.let { PreferenceManager.getInstance(it).selectedBitShow = strSelectedBits }

        // Clears the recorded start so that the next drag can record its own start index.
        positionOldDrag = -1

        sortListView()
    }


    override fun onSwipeStarted(item: TripCost, viewHolder: ViewHolder) {
        waitRemove = true
        super.onSwipeStarted(item, viewHolder)
    }

    override fun onSwipeAnimationFinished(viewHolder: ViewHolder) {
        waitRemove = false
        super.onSwipeAnimationFinished(viewHolder)
    }

    override fun getItemCount(): Int {
        // One extra slot for the header row.
        return currenciesShow.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEMTYPE_HEADER else super.getItemViewType(position)

    }
}
