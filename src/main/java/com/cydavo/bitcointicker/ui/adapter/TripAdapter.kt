/*
 * Flattens the trips stored through PreferenceManager into one row list, with each trip followed
 * by its dates and each date followed by its costs, and binds those rows in a drag, drop and swipe
 * list. Two parallel lists hold the rows: tripsShow gives the row count and is used for drag
 * positions, and listDrag is read when binding and when picking view types. In edit mode, field
 * edits, deletions and drag moves all follow the same pattern: read the trip list from
 * preferences, change the matching object, then write the whole list back. After deletions and
 * moves, the rows are either trimmed or rebuilt, and the adapter calls notifyDataSetChanged and
 * the listener's reloadDragDropView. creatTripsShow must run before there are any rows to show.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.content.DialogInterface
import android.text.Editable
import android.text.Layout
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AlignmentSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.models.TripCost
import com.cydavo.bitcointicker.models.TripDate
import java.math.BigDecimal

/**
 * editType is read on every bind. When true, it switches all rows to one drag layout and turns on
 * write-back watchers, delete buttons and dragging. currency supplies the code text and flag shown
 * on every row. When context is null, no preferences are read or written and no notifications or
 * dialogs are posted.
 */
class TripAdapter(val listView: DragDropSwipeRecyclerView, var editType: Boolean, var currency: CurrencyItem, initialItems: ArrayList<Any> = ArrayList(), val context: AppCompatActivity?,
                           val itemClickListener: ItemClickListener) : DragDropSwipeAdapter<Any, TripAdapter.ViewHolder>(initialItems) {

    /**
     * Set to true when a drag or swipe starts and to false when it finishes. Nothing in this class
     * reads it.
     */
    var waitRemove: Boolean = false
    var spnrCrypto: Spinner? = null // spinner for crypto
    var timetextview: TextView? = null

    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder. In edit mode every
     * row reports ITEMTYPE_TRIPCOST.
     */
    val ITEMTYPE_TRIP = 2000
    val ITEMTYPE_TRIPDATE = 3000
    val ITEMTYPE_TRIPCOST = 4000

    /**
     * Flat rows in depth-first order (trip, its dates, each date's costs). Its size is the item
     * count, and onDragFinished indexes it by adapter position.
     */
    var tripsShow: ArrayList<Any> = ArrayList()
    /**
     * Built in the same pass as tripsShow with the same contents. Binding and getItemViewType
     * index it by position, so the two lists must keep the same length and order.
     */
    var listDrag: ArrayList<Any> = ArrayList()
    /**
     * Adapter position where the current drag began; -1 means no start is recorded. onDragStarted
     * sets it only while it is -1, and the paths of onDragFinished that handle a move reset it.
     */
    var positionOldDrag = -1

    /**
     * onItemClick receives the tapped row's view and its Trip, TripDate or TripCost in edit mode.
     * reloadDragDropView receives a position to refresh around after a removal or move.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, key: Any?)

        fun reloadDragDropView(itemPosition : Int)
    }

    /**
     * Wraps a layout that the library inflated itself. The same lookups as in onCreateViewHolder
     * apply.
     */
    override fun getViewHolder(itemLayout: View): ViewHolder {
        return ViewHolder(itemLayout)
    }

    /**
     * In view mode the layout depends on the row kind, and any type other than trip or date falls
     * to the cost layout. In edit mode one drag layout serves all rows, and setUiItemEditMode
     * later reveals the section that fits the item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if(!editType){
            when (viewType) {
                ITEMTYPE_TRIP -> LayoutInflater.from(parent.context).inflate(R.layout.item_row_trip, parent, false)
                ITEMTYPE_TRIPDATE -> LayoutInflater.from(parent.context).inflate(R.layout.item_row_trip_date, parent, false)
                else -> LayoutInflater.from(parent.context).inflate(R.layout.item_row_trip_cost, parent, false)
            }
        }else{
            LayoutInflater.from(parent.context).inflate(R.layout.item_row_trip_cost_drag, parent, false)
        }

        return ViewHolder(view)
    }

    /**
     * Rebuilds both row lists from storage. Example: trip A with date D1 holding costs C1 and C2,
     * plus date D2 with no costs, gives [A, D1, C1, C2, D2].
     */
    fun creatTripsShow() {

        tripsShow.clear()
        listDrag.clear()
        val trips = context?.let { PreferenceManager.getInstance(it).tripShow }

        // Rows are gathered into fresh lists and only then assigned. If storage is empty or
        // context is null, both lists stay cleared and no notification is sent.
        var showRows: ArrayList<Any>? = ArrayList()
        var dragRows: ArrayList<Any>? = ArrayList()

        if(!trips.isNullOrEmpty()) {


            trips.forEach { trip ->
                showRows?.add(trip)
                dragRows?.add(trip)

                trip.tripDate?.forEach { tripDate ->
                    showRows?.add(tripDate)
                    dragRows?.add(tripDate)

                    tripDate?.tripCost?.forEach { tripCost ->
                        showRows?.add(tripCost)
                        dragRows?.add(tripCost)
                    }
                }
            }

            // Replaces the list references rather than copying, so tripsShow and listDrag now
            // point to the newly built lists.
            tripsShow = showRows as ArrayList<Any>
            listDrag = dragRows as ArrayList<Any>

            // The notification is posted through the activity's UI thread, so it runs there
            // whichever thread called this method.
            context?.runOnUiThread {
                notifyDataSetChanged()
            }

        }

    }

    /**
     * The library's item argument is ignored; the row object is read from listDrag at the same
     * position. Edit mode dispatches on the object's class. View mode dispatches on the view type
     * and uses safe casts, so an object that does not match its type is simply not bound.
     */
    override fun onBindViewHolder(item: Any, viewHolder: ViewHolder, position: Int) {
        if(editType){
            listDrag[position]?.let {
                setUiItemEditMode(it, viewHolder)
            }
        }else{
            if (getItemViewType(position) == ITEMTYPE_TRIP) {
                (listDrag[position] as? Trip)?.let { setUiItemTrip(it, viewHolder) }
            } else if (getItemViewType(position) == ITEMTYPE_TRIPDATE) {
                (listDrag[position] as? TripDate)?.let { setUiItemTripDate(it, viewHolder) }
            } else if (getItemViewType(position) == ITEMTYPE_TRIPCOST) {
                (listDrag[position] as? TripCost)?.let { setUiItemTripCost(it, viewHolder) }
            }
        }
    }

    /**
     * In edit mode every row reports the cost type, so the edit image is the handle for all rows.
     * Otherwise dragIcon is returned, which stays null until setUiItemTripCost assigns it.
     */
    override fun getViewToTouchToStartDraggingItem(item: Any, viewHolder: ViewHolder, position: Int): View? {
        return if (getItemViewType(position) == ITEMTYPE_TRIPCOST) {
            viewHolder.imageViewCostEdit
        } else {
            viewHolder.dragIcon
        }
    }

    /**
     * Holders are recycled, so all three sections are set on every bind: exactly one is made
     * visible and the other two are hidden. An object of any other class leaves visibility
     * unchanged and binds nothing.
     */
    fun setUiItemEditMode(valueObj: Any, itemViewHolder: ViewHolder){
        if(valueObj is TripCost){
            itemViewHolder.rlSwipedCostItem?.visibility = View.VISIBLE
            itemViewHolder.rlSwipedDateItem?.visibility = View.GONE
            itemViewHolder.rlSwipedTripItem?.visibility = View.GONE
            setUiItemTripCost(valueObj, itemViewHolder)
        }else if(valueObj is TripDate){
            itemViewHolder.rlSwipedCostItem?.visibility = View.GONE
            itemViewHolder.rlSwipedDateItem?.visibility = View.VISIBLE
            itemViewHolder.rlSwipedTripItem?.visibility = View.GONE
            setUiItemTripDate(valueObj, itemViewHolder)
        }else if(valueObj is Trip){
            itemViewHolder.rlSwipedCostItem?.visibility = View.GONE
            itemViewHolder.rlSwipedDateItem?.visibility = View.GONE
            itemViewHolder.rlSwipedTripItem?.visibility = View.VISIBLE
            setUiItemTrip(valueObj, itemViewHolder)
        }
    }

    /**
     * The whole binding is posted through runOnUiThread, so with a null context nothing on the row
     * is set. Any exception is caught and leaves the row partly bound.
     */
    fun setUiItemTrip(value: Trip, itemViewHolder: ViewHolder) {
        context?.runOnUiThread {
            try {
                if(editType) {
                    // Tapping the trip section passes the trip to the listener. The delete image
                    // goes through removeItemSelect, which asks for confirmation for trips.
                    itemViewHolder.rlSwipedTripItem?.setOnClickListener {
                        value?.let { it1 -> itemClickListener.onItemClick(itemViewHolder.itemView, it1) }
                    }

                    itemViewHolder.imageViewTripDelete?.setOnClickListener {
                        removeItemSelect(value)
                    }
                }

                // The name is set before any watcher is attached, so showing it does not write to
                // storage.
                itemViewHolder.trispNametextview?.text = value?.name ?: ""

                // The total is the sum of every cost price across all of the trip's dates, with
                // null prices counting as zero. Example: one date with costs 10 and 2.5 plus
                // another with 4 gives 16.5.
                var price: BigDecimal? = BigDecimal(0)
                value?.tripDate?.forEach { tripDate ->
                    if(tripDate != null) {
                        tripDate.tripCost?.forEach { tripCost ->
                            price = price?.plus(tripCost.price ?: BigDecimal(0))
                        }
                    }
                }

                if(editType) {
                    // After each change this reloads the stored trips. If the list contains a trip
                    // equal to the bound one, it sets the new name on both the stored copy and the
                    // bound object, then saves the whole list. Failures are swallowed.
                    val nameWatch = object : TextWatcher {
                        override fun afterTextChanged(text: Editable?) {
                            try {
                                var trips: ArrayList<Trip>? = null
                                context?.let { trips = PreferenceManager.getInstance(it).tripShow }

                                if(!trips.isNullOrEmpty()) {
                                    if (trips?.contains(value) == true) {
                                        trips?.forEach{ trip ->
                                            if(trip == value){
                                                value?.name = text.toString()

                                                trip.name = text.toString()
                                            }
                                        }

                                        context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                        }
                    }

                    // The watcher is attached only while the field has focus, so text set
                    // programmatically during binding never reaches storage. Losing focus detaches
                    // it again.
                    itemViewHolder.trispNametextview?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            itemViewHolder.trispNametextview?.addTextChangedListener(nameWatch)
                        } else {
                            itemViewHolder.trispNametextview?.removeTextChangedListener(nameWatch)
                        }
                    }
                }

                // The total is formatted from the BigDecimal's string form by
                // Utils.display2StringForPrice.
                itemViewHolder.totalPriceTripTextview?.text = Utils.display2StringForPrice(price.toString())
                itemViewHolder.currencyTripTextview?.text = currency?.currency ?: ""

            } catch (e: Exception) {

            }
        }
    }

    /**
     * Runs directly on the calling thread, unlike setUiItemTrip. In edit mode, tapping the date
     * section reports the date to the listener, and the delete image removes the date at once
     * without asking.
     */
    fun setUiItemTripDate(value: TripDate, itemViewHolder: ViewHolder) {
        if(editType) {
            itemViewHolder.rlSwipedDateItem?.setOnClickListener {
                value?.let { it1 -> itemClickListener.onItemClick(itemViewHolder.itemView, it1) }
            }

            itemViewHolder.imageViewDateDelete?.setOnClickListener {
                removeItemSelect(value)
            }
        }

        itemViewHolder.dateCosttextview?.text = value?.date ?: ""

        // Sums only this date's cost prices, with nulls counting as zero. Example: costs of 3 and
        // 7 show 10.
        var price: BigDecimal? = BigDecimal(0)
        value?.tripCost?.forEach { tripCost ->
            price = price?.plus(tripCost?.price ?: BigDecimal(0))
        }

        if(editType) {


            // Scans every stored trip whose date list contains the bound date and renames each
            // equal date it finds. The list is saved once after the scan.
            val dateWatch = object : TextWatcher {
                override fun afterTextChanged(date: Editable?) {
                    try {
                        var trips: ArrayList<Trip>? = null
                        context?.let { trips = PreferenceManager.getInstance(it).tripShow }

                        if(!trips.isNullOrEmpty()) {
                            trips?.forEach { trip ->
                                if (trip.tripDate!!.contains(value)) {
                                    trip.tripDate?.forEach{ tripDate ->
                                        if(tripDate == value){
                                            value?.date = date.toString()

                                            tripDate.date = date.toString()
                                        }
                                    }
                                }
                            }

                            context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                        }
                    } catch (e: Exception) {

                    }

                }

                override fun beforeTextChanged(date: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(date: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }

            // As with the trip name, the watcher is active only while this field has focus.
            itemViewHolder.dateCosttextview?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    itemViewHolder.dateCosttextview?.addTextChangedListener(dateWatch)
                } else {
                    itemViewHolder.dateCosttextview?.removeTextChangedListener(dateWatch)
                }
            }
        }

        itemViewHolder.totalPriceDateTextview?.text = Utils.display2StringForPrice(price.toString())
        itemViewHolder.currencyDateTextview?.text = currency?.currency ?: ""
    }

    /**
     * Binds a cost row. In edit mode, tapping reports the cost to the listener and the delete
     * image removes it immediately.
     */
    fun setUiItemTripCost(value: TripCost, itemViewHolder: ViewHolder) {
        if(editType) {
            itemViewHolder.rlSwipedCostItem?.setOnClickListener {
                value?.let { it1 -> itemClickListener.onItemClick(itemViewHolder.itemView, it1) }
            }

            // Assigning the edit image to dragIcon makes it the drag handle for this holder,
            // including when it is later rebound as a trip or date row.
            itemViewHolder.imageViewCostEdit?.visibility = View.VISIBLE
            itemViewHolder.dragIcon = itemViewHolder.imageViewCostEdit

            itemViewHolder.imageViewCostDelete?.setOnClickListener {
                removeItemSelect(value)
            }
        }

        itemViewHolder.nameCosttextview?.text = value?.name ?: ""
        itemViewHolder.timeCosttextview?.text = value?.time ?: ""
        itemViewHolder.priceCostTextview?.text = Utils.display2StringForPrice(value.price.toString())
        itemViewHolder.currencyCostTextview?.text = currency?.currency ?: ""
        // The flag resource is applied only when the currency has one. Otherwise the image keeps
        // whatever a recycled holder last showed.
        if (currency?.flag != null) {
            itemViewHolder.imgCost?.setImageResource(currency.flag)
        }


        if(editType) {
            // The name, time and price watchers share one search: trips, then dates whose cost
            // list contains the bound cost, then each equal cost. On a match, both the stored cost
            // and the bound object are updated, and then the full list is saved.
            val nameWatch = object : TextWatcher {
                override fun afterTextChanged(name: Editable?) {
                    try {
                        var trips: ArrayList<Trip>? = null
                        context?.let { trips = PreferenceManager.getInstance(it).tripShow }

                        if(!trips.isNullOrEmpty()) {
                            trips?.forEach { trip ->
                                trip.tripDate?.forEach { tripDate ->
                                    if (!(tripDate?.tripCost.isNullOrEmpty())) {
                                        if (tripDate?.tripCost?.contains(value) == true) {
                                            tripDate?.tripCost?.forEach { tripCost ->
                                                if (tripCost == value) {
                                                    value?.name = name.toString()

                                                    tripCost.name = name.toString()
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun beforeTextChanged(name: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(name: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }

            // The name watcher is attached only while the field is focused.
            itemViewHolder.nameCosttextview?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    itemViewHolder.nameCosttextview?.addTextChangedListener(nameWatch)
                } else {
                    itemViewHolder.nameCosttextview?.removeTextChangedListener(nameWatch)
                }
            }

            // Updates the time text of the matching stored cost and of the bound object.
            val timeWatch = object : TextWatcher {
                override fun afterTextChanged(time: Editable?) {
                    try {
                        var trips: ArrayList<Trip>? = null
                        context?.let { trips = PreferenceManager.getInstance(it).tripShow }

                        if(!trips.isNullOrEmpty()) {
                            trips?.forEach { trip ->
                                trip.tripDate?.forEach { tripDate ->
                                    if (!(tripDate?.tripCost.isNullOrEmpty())) {
                                        if (tripDate?.tripCost?.contains(value) == true) {
                                            tripDate?.tripCost?.forEach { tripCost ->
                                                if(tripCost == value){
                                                    value?.time = time.toString()

                                                    tripCost.time = time.toString()
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun beforeTextChanged(time: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(time: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }

            itemViewHolder.timeCosttextview?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    itemViewHolder.timeCosttextview?.addTextChangedListener(timeWatch)
                } else {
                    itemViewHolder.timeCosttextview?.removeTextChangedListener(timeWatch)
                }
            }

            // Converts the edited text to a BigDecimal through Utils.convertToBigDecimal and
            // stores it on the matching cost.
            val priceWatch = object : TextWatcher {
                override fun afterTextChanged(price: Editable?) {

                    try {
                        var trips: ArrayList<Trip>? = null
                        context?.let { trips = PreferenceManager.getInstance(it).tripShow }

                        if(!trips.isNullOrEmpty()) {
                            trips?.forEach { trip ->
                                trip.tripDate?.forEach { tripDate ->
                                    if (!(tripDate?.tripCost.isNullOrEmpty())) {
                                        if (tripDate?.tripCost?.contains(value) == true) {
                                            tripDate?.tripCost?.forEach { tripCost ->
                                                if(tripCost == value){
                                                    // Commas are removed before conversion, so "1,000"
                                                    // is stored as 1000.
                                                    if(price.toString().contains(",")) {
                                                        var pricetxt = price.toString().replace(",", "")

                                                        value?.price = Utils.convertToBigDecimal(pricetxt)
                                                        tripCost.price = Utils.convertToBigDecimal(pricetxt)
                                                    }else{
                                                        value?.price = Utils.convertToBigDecimal(price.toString())
                                                        tripCost.price = Utils.convertToBigDecimal(price.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                        }
                    } catch (e: Exception) {
                    }

                }

                override fun beforeTextChanged(price: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(price: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }

            // On focus, the formatted price is turned into plain digits: group separators are
            // removed and any comma becomes a point. For example, with '.' as the group separator,
            // "1.234,50" becomes "1234.50".
            itemViewHolder.priceCostTextview?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    var pricetxt = itemViewHolder.priceCostTextview?.text.toString().replace(Utils.groupSeparator.toString(), "")
                    if(pricetxt.contains(",")){
                        pricetxt = pricetxt.replace(",", ".")
                    }

                    // The normalised text is set before the watcher is added, so this rewrite is
                    // not itself saved; only the user's later edits are.
                    itemViewHolder.priceCostTextview?.text = pricetxt

                    // Losing focus detaches the watcher and leaves the field showing the
                    // unformatted value.
                    itemViewHolder.priceCostTextview?.addTextChangedListener(priceWatch)
                } else {

                    itemViewHolder.priceCostTextview?.removeTextChangedListener(priceWatch)
                }
            }

        }
    }

    private fun localeDecimalInput(editText: EditText?) {
        if (editText != null) {
            val groupSeparator = Utils.groupSeparator.toString()
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    val input = text.toString()
                    // strip grouping separators typed into the field
                    if (input.contains(groupSeparator)) {
                        editText.removeTextChangedListener(this)
                        editText.setText(input.replace(groupSeparator, ""))
                        editText.setSelection(editText.text.length)
                        editText.addTextChangedListener(this)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }
    }

    /**
     * Trips go through a confirmation dialog, while dates and costs are removed without one. Any
     * other type is ignored.
     */
    fun removeItemSelect(item: Any) {
        if(item is Trip) {
            showPopupRemoveTrip(item)
        }else if(item is TripDate){
            removeItemTripDate(item)
        }else if(item is TripCost){
            removeItemTripCost(item)
        }
    }

    /**
     * One listener serves both buttons, and only the positive button removes the trip. No dialog
     * is shown when context is null.
     */
    fun showPopupRemoveTrip(item: Trip) {
        val listener = object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, which: Int) {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    removeItemTrip(item)
                }
            }
        }

        context?.let {
            // The span covers the whole title, from 0 to its length, so the title text is centred.
            val title = SpannableString(context.getString(R.string.title_remove_trip))
            title.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, title.length, 0)

            val builder = AlertDialog.Builder(it)

            builder.setTitle(title)
            builder.setMessage(context.getString(R.string.message_remove_trip))
            builder.setPositiveButton(context.getString(R.string.yes), listener)
            builder.setNegativeButton(context.getString(R.string.no), listener)
            builder.show()
        }
    }

    /**
     * Removes a trip from storage and removes the trip, its dates and its costs from both row
     * lists, then refreshes. Errors are swallowed.
     */
    fun removeItemTrip(item: Trip) {
        try {
            // Takes the row above the trip, clamped at 0. Example: a trip at index 5 gives 4; a
            // trip at index 0 (or missing, -1) gives 0.
            var position = listDrag.indexOf(item) - 1

            if(position < 0){
                position = 0
            }

            var trips: ArrayList<Trip>? = null
            context?.let { trips = PreferenceManager.getInstance(it).tripShow }

            // The stored list removes the first trip equal to the item, and the shortened list is
            // then saved.
            trips?.remove(item)

            context?.let { PreferenceManager.getInstance(it).tripShow = trips }

            var removeList = ArrayList<Any>()
            var showRemoveList = ArrayList<Any>()

            // Rows are matched by id rather than equality: the trip by its own id, and its dates
            // and costs by tripId. This sweeps all of the trip's child rows.
            listDrag.forEach { trip ->
                if(trip is Trip) {
                    if (trip.id == item?.id) {
                        removeList.add(trip)
                    }
                }else if(trip is TripDate){
                    if (trip.tripId == item?.id) {
                        removeList.add(trip)
                    }
                }else if(trip is TripCost){
                    if (trip.tripId == item?.id) {
                        removeList.add(trip)
                    }
                }
            }

            tripsShow.forEach { trip ->
                if(trip is Trip) {
                    if (trip.id == item?.id) {
                        showRemoveList.add(trip)
                    }
                }else if(trip is TripDate){
                    if (trip.tripId == item?.id) {
                        showRemoveList.add(trip)
                    }
                }else if(trip is TripCost){
                    if (trip.tripId == item?.id) {
                        showRemoveList.add(trip)
                    }
                }
            }

            // Matches are collected first and removed afterwards, because removing while iterating
            // the same list with forEach would throw.
            listDrag.removeAll(removeList)
            tripsShow.removeAll(showRemoveList)

            dataSet?.minus(removeList)

            context?.runOnUiThread {
                notifyDataSetChanged()
            }

            // Called after the notification is posted, with the clamped position computed before
            // removal.
            itemClickListener.reloadDragDropView(position)

        } catch (e: Exception) {

        }
    }

    /**
     * Removes a date from every stored trip that holds it, saves, then drops the date row and its
     * costs (matched by tripDateId) from both row lists.
     */
    fun removeItemTripDate(item: TripDate) {
        try {
            var position = listDrag.indexOf(item) -1

            if(position < 0){
                position = 0
            }

            var trips: ArrayList<Trip>? = null
            context?.let { trips = PreferenceManager.getInstance(it).tripShow }

            // Removal uses equality, so any trip whose date list contains an equal date loses it.
            if(trips != null) {
                trips?.forEach { trip ->
                    if (trip.tripDate.contains(item)) {
                        trip.tripDate.remove(item)
                    }
                }
            }

            context?.let { PreferenceManager.getInstance(it).tripShow = trips }

            var removeList = ArrayList<Any>()
            var showRemoveList = ArrayList<Any>()

            // The date row matches on its id and its cost rows on tripDateId, so the date's costs
            // disappear with it.
            listDrag.forEach { trip ->
                if(trip is TripDate){
                    if(trip.id == item?.id){
                        removeList.add(trip)
                    }
                }else if(trip is TripCost){
                    if(trip.tripDateId == item?.id){
                        removeList.add(trip)
                    }
                }
            }

            tripsShow.forEach { trip ->
                if(trip is TripDate){
                    if(trip.id == item?.id){
                        showRemoveList.add(trip)
                    }
                }else if(trip is TripCost){
                    if(trip.tripDateId == item?.id){
                        showRemoveList.add(trip)
                    }
                }
            }

            // Both row lists are trimmed the same way to keep their positions aligned.
            listDrag.removeAll(removeList)
            tripsShow.removeAll(showRemoveList)

            dataSet?.minus(removeList)

            context?.runOnUiThread {
                notifyDataSetChanged()
            }

            itemClickListener.reloadDragDropView(position)

        } catch (e: Exception) {

        }
    }

    /**
     * Removes a cost from every stored date that contains an equal one, saves, then removes the
     * first equal row from each row list.
     */
    fun removeItemTripCost(item: TripCost) {
        try {
            var position = listDrag.indexOf(item) - 1

            if(position < 0){
                position = 0
            }

            var trips: ArrayList<Trip>? = null
            context?.let { trips = PreferenceManager.getInstance(it).tripShow }

            // Each date's cost list is checked with contains and then remove, so only the first
            // equal cost per date is taken out.
            if(trips != null) {
                trips?.forEach { trip ->
                    trip.tripDate?.forEach { tripDate ->
                        if (tripDate.tripCost.contains(item)) {
                            tripDate.tripCost.remove(item)
                        }
                    }
                }
            }

            context?.let { PreferenceManager.getInstance(it).tripShow = trips }
            // No child rows exist for a cost, so one removal from each list keeps the lists
            // aligned.
            listDrag.remove(item)
            tripsShow.remove(item)

            dataSet?.minus(item)

            context?.runOnUiThread {
                notifyDataSetChanged()
            }

            itemClickListener.reloadDragDropView(position)

        } catch (e: Exception) {

        }
    }

    /**
     * The row count comes from tripsShow, while binding reads listDrag, so both lists must always
     * have the same size.
     */
    override fun getItemCount(): Int {
       return tripsShow?.let { it.size } ?: 1
    }

    /**
     * Edit mode reports one type for every row, so a single layout is inflated. View mode
     * classifies each row by the class of its listDrag entry.
     */
    override fun getItemViewType(position: Int): Int {
        if(editType){
            return ITEMTYPE_TRIPCOST
        }

        if (listDrag[position] is Trip) {
            return ITEMTYPE_TRIP
        }

        if (listDrag[position] is TripDate) {
            return ITEMTYPE_TRIPDATE
        }

        if (listDrag[position] is TripCost) {
            return ITEMTYPE_TRIPCOST
        }

        return super.getItemViewType(position)
    }

    /**
     * No row can be dropped at position 0. After a rebuild, that is where the first trip sits.
     */
    override fun canBeDroppedOver(item: Any, viewHolder: ViewHolder, position: Int): Boolean {
        return position > 0
    }

    fun insertAt(arr: ArrayList<Any>, value: Any, index: Int): ArrayList<Any> {
        arr.add(index, value)
        return arr
    }

    /**
     * View mode never allows dragging; edit mode defers to the library's rule.
     */
    override fun canBeDragged(item: Any, viewHolder: ViewHolder, position: Int): Boolean {
        if(!editType){
            return false
        }
        return super.canBeDragged(item, viewHolder, position)
    }

    /**
     * Only the first start is recorded until onDragFinished resets it, so a repeated start keeps
     * the original position.
     */
    override fun onDragStarted(item: Any, viewHolder: ViewHolder) {
       waitRemove = true

        if(positionOldDrag == -1) {
            positionOldDrag = viewHolder.position
        }
        super.onDragStarted(item, viewHolder)
    }

    /**
     * The library reorders its own data, but tripsShow is not reordered, so it still holds the
     * pre-drag rows. The dragged cost is read at the old position, and the row it landed on is
     * read at the new position. The cost is then moved inside the stored trips, and the rows are
     * rebuilt or reloaded.
     */
    override fun onDragFinished(item: Any, viewHolder: ViewHolder) {
        waitRemove = false

        super.onDragFinished(item, viewHolder)

        // Dropping at the starting position changes nothing except clearing the recorded start.
        if(viewHolder.position == positionOldDrag){
            positionOldDrag = -1
            return
        }

        var trips: ArrayList<Trip>? = null
        context?.let {  trips = PreferenceManager.getInstance(it).tripShow }

        // True when the row moved toward the top. Example: from position 6 to 3 gives true; from 3
        // to 6 gives false.
        val isGoBack = viewHolder.position < positionOldDrag
        var tripDateCopy: TripDate? = null

        // the dragged cost is taken out of its date; a copy of that date is kept to hold it at the new place
        val itemDrag = tripsShow[positionOldDrag]
        // The copy gets a new random id, the original trip id, the original date text and
        // currency, and no costs. If several dates held the cost, the copy reflects the last one
        // scanned.
        trips?.forEach { trip ->
            trip.tripDate?.forEach { tripDate ->
               if(tripDate.tripCost != null){
                   if (tripDate.tripCost.contains(itemDrag)) {
                       tripDateCopy = TripDate(Utils.creatRandomId(), trip.id, tripDate?.date, tripDate?.currency, ArrayList())

                       tripDate.tripCost.remove(itemDrag)
                   }
               }
            }
        }

        // The target row decides where the cost goes: a trip, a date, or another cost.
        val positionMove = viewHolder.position
        val itemMove = tripsShow[positionMove]
        var findDate = false

        // Each target case compares ids against the stored trips, so the rows in tripsShow and the
        // stored objects must share ids.
        trips?.let { trip ->
            trip.forEachIndexed { index, element ->
                if(itemMove is Trip) {
                    // Only trips after the first are handled as trip targets, because index - 1
                    // must exist for upward moves.
                    if (index > 0 && itemMove.id == element.id) {
                        // Moving up onto trip k puts the cost into trip k-1: at the end of its
                        // last date, or, if it has no dates, inside the date copy attached to that
                        // trip.
                        if (isGoBack) { // From Select Item Go Down to Top
                            if (!trips?.get(index - 1)?.tripDate.isNullOrEmpty()) {
                                val dateList = trips?.get(index - 1)?.tripDate

                                dateList?.get(dateList.size - 1)?.tripCost?.add(itemDrag as TripCost)

                                context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                            } else {
                                // The copy's costs are cleared and its tripId is reassigned, so
                                // the cost appears under a fresh date with the original date text.
                                tripDateCopy?.let { date ->
                                    date?.tripCost?.clear()
                                    date?.tripId = trips?.get(index - 1)?.id ?: ""
                                    date?.tripCost?.add(itemDrag as TripCost)

                                    trips?.get(index - 1)?.tripDate?.add(date)

                                    context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                }
                            }
                        } else { // From Select Item Go Down to Bottom

                            // Moving down onto trip k puts the cost into trip k itself: into each
                            // date whose text equals the original date text, or into the copy when
                            // no date matches.
                            val dates = trips?.get(index)?.tripDate

                            // With no dates on the target trip, the copy becomes that trip's only
                            // date and holds the cost.
                            if(!(dates.isNullOrEmpty())) {
                                tripDateCopy?.let {
                                    it?.tripCost?.clear()
                                    trips?.get(index)?.tripDate?.forEach { date ->
                                        if (date.date == it?.date) {
                                            date?.tripCost?.add(itemDrag as TripCost)

                                            context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                            findDate = true
                                        }
                                    }
                                    // findDate is set when any date's text matched, so the copy is
                                    // added only when no date in the trip shares the original date
                                    // text.
                                    if(!findDate){
                                        it.tripCost?.add(itemDrag as TripCost)
                                        it.tripId = trips?.get(index)?.id ?: ""
                                        trips?.get(index)?.tripDate?.add(it)

                                        context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                    }
                                }
                            }else{
                                tripDateCopy?.let { date ->
                                    date?.tripCost?.clear()
                                    date?.tripCost?.add(itemDrag as TripCost)
                                    date?.tripId = trips?.get(index)?.id ?: ""
                                    trips?.get(index)?.tripDate?.add(date)

                                    context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                }
                            }
                        }

                        // This path reloads the view at the drop position instead of rebuilding
                        // the rows.
                        positionOldDrag = -1

                        itemClickListener.reloadDragDropView(viewHolder.position)

                        findDate = true
                    }
                }else{
                    // For date and cost targets, every date of every stored trip is scanned with
                    // its index inside the trip.
                    element.tripDate.forEachIndexed { index1, tripDate ->
                        if(itemMove is TripDate){
                            if(itemMove.id == tripDate.id) {
                                // Moving up onto a date means the cost belongs to the section
                                // above: the previous date of the same trip when there is one.
                                if (isGoBack) {
                                    // When the target date is not the trip's first, the cost is
                                    // appended to the preceding date's list.
                                    if(index1 > 0){
                                        trips?.get(index)?.tripDate?.get(index1-1)?.tripCost?.add(itemDrag as TripCost)
                                    }else{

                                        // The target is the trip's first date, so there is no
                                        // earlier date in this trip. The cost goes to a date with
                                        // the original date text, or the copy is attached to this
                                        // trip.
                                        var findAddDate = false
                                        element.tripDate.forEach { date ->
                                            if(date.date == tripDateCopy!!.date){
                                                date?.tripCost?.add(itemDrag as TripCost)

                                                context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                                findAddDate = true
                                            }
                                        }
                                        // This path saves, reloads the view and returns without
                                        // rebuilding the rows.
                                        if(!findAddDate) {
                                            tripDateCopy!!.tripCost?.add(itemDrag as TripCost)
                                            tripDateCopy?.tripId = trips?.get(index)?.id ?: ""
                                            trips?.get(index)?.tripDate?.add(tripDateCopy!!)

                                            context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                        }

                                        // Clears the recorded start and reloads at the drop
                                        // position before returning.
                                        positionOldDrag = -1
                                        itemClickListener.reloadDragDropView(viewHolder.position)

                                        return
                                    }

                                }else{
                                   // Moving down onto a date puts the cost first in that date's
                                   // list; an empty list simply gets it as its only cost.
                                   if(tripDate.tripCost.isEmpty()){
                                       trips?.get(index)?.tripDate?.get(index1)?.tripCost?.add(itemDrag as TripCost)
                                   }else{
                                       trips?.get(index)?.tripDate?.get(index1)?.tripCost?.add(0, itemDrag as TripCost)
                                   }
                                }

                                // Saves the moved cost, clears the recorded start, and rebuilds
                                // both row lists from storage so the rows match the new order.
                                context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                positionOldDrag = -1

                                // creatTripsShow also posts the data-set notification, so no
                                // separate reload happens on this path.
                                creatTripsShow()

                                return
                            }
                        }else {
                            // The target is a cost: find the stored date that holds it, then
                            // insert the dragged cost at the target's place within that date.
                            if (tripDate?.tripCost?.contains(itemMove) == true) {
                                trips?.get(index)?.tripDate?.get(index1)?.tripCost?.forEach { tripCost ->
                                    if ((itemMove as TripCost).id == tripCost.id) {
                                        // addDatePosition is the index of the target's date row in
                                        // tripsShow. The loop keeps the last matching row,
                                        // starting from 1 when no row matches.
                                        var addDatePosition = 1

                                        tripsShow.forEachIndexed { indexShow, value ->
                                            if (value is TripDate && value.id == trips?.get(
                                                    index
                                                )?.tripDate?.get(index1)?.id
                                            ) {
                                                addDatePosition = indexShow
                                            }
                                        }

                                        // The target's offset under its date row. Example: date
                                        // row at 4 and target cost at 7 gives 7 - 4 - 1 = 2.
                                        var selectPosition = tripsShow.indexOf(tripCost) - addDatePosition - 1
                                        // An offset past the last index of the shortened list
                                        // appends instead. Example: 2 remaining costs and an
                                        // offset of 2 means 2 > 1, so the cost is appended.
                                        if (selectPosition > trips?.get(index)?.tripDate?.get(index1)?.tripCost?.size!! - 1) {
                                            trips?.get(index)?.tripDate?.get(index1)?.tripCost?.add(
                                                itemDrag as TripCost
                                            )
                                        } else {
                                            trips?.get(index)?.tripDate?.get(index1)?.tripCost?.add(
                                                selectPosition, itemDrag as TripCost
                                            )
                                        }

                                        context?.let { PreferenceManager.getInstance(it).tripShow = trips }
                                        positionOldDrag = -1

                                        creatTripsShow()

                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks that a swipe is in progress until the swipe animation finishes.
     */
    override fun onSwipeStarted(item: Any, viewHolder: ViewHolder) {
        waitRemove = true

        super.onSwipeStarted(item, viewHolder)
    }

    /**
     * Clears the flag once the library's swipe animation ends.
     */
    override fun onSwipeAnimationFinished(viewHolder: ViewHolder) {
        waitRemove = false

        super.onSwipeAnimationFinished(viewHolder)
    }

    fun touchOnAddButton() {}

    fun touchOnEditButton() {}

    /**
     * Every view is looked up once and cast to a non-null type. Each layout passed in must
     * therefore contain every one of these ids, or the cast throws when the holder is built.
     */
    class ViewHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {
        /**
         * Starts null. setUiItemTripCost sets it to the edit image in edit mode, and
         * getViewToTouchToStartDraggingItem returns it for non-cost rows.
         */
        var dragIcon: ImageView? = null
        val imageViewSortArrow: ImageView = itemView.findViewById<View>(R.id.imageViewSortArrow) as ImageView
        val currencyCostTextview: TextView = itemView.findViewById<View>(R.id.currencyCostTextview) as TextView
        val pricetextview: TextView = itemView.findViewById<View>(R.id.pricetextview) as TextView
        val itemtextview: TextView = itemView.findViewById<View>(R.id.itemtextview) as TextView
        val priceCostTextview: TextView = itemView.findViewById<View>(R.id.priceCostTextview) as TextView
        val desctextview: TextView = itemView.findViewById<View>(R.id.desctextview) as TextView
        val timeCosttextview: TextView = itemView.findViewById<View>(R.id.timeCosttextview) as TextView
        val currencytextview: TextView = itemView.findViewById<View>(R.id.currencytextview) as TextView
        val nameCosttextview: TextView = itemView.findViewById<View>(R.id.nameCosttextview) as TextView
        val trispNametextview: TextView = itemView.findViewById<View>(R.id.trispNametextview) as TextView
        val totalPriceDateTextview: TextView = itemView.findViewById<View>(R.id.totalPriceDateTextview) as TextView
        val dateCosttextview: TextView = itemView.findViewById<View>(R.id.dateCosttextview) as TextView
        val totalPriceTripTextview: TextView = itemView.findViewById<View>(R.id.totalPriceTripTextview) as TextView
        val currencyTripTextview: TextView = itemView.findViewById<View>(R.id.currencyTripTextview) as TextView
        val currencyDateTextview: TextView = itemView.findViewById<View>(R.id.currencyDateTextview) as TextView
        val imageViewCostEdit: ImageView = itemView.findViewById<View>(R.id.imageViewCostEdit) as ImageView
        val imageViewCostDelete: ImageView = itemView.findViewById<View>(R.id.imageViewCostDelete) as ImageView
        val imgCost: ImageView = itemView.findViewById<View>(R.id.imgCost) as ImageView
        val imageViewDateDelete: ImageView = itemView.findViewById<View>(R.id.imageViewDateDelete) as ImageView
        val imageViewTripDelete: ImageView = itemView.findViewById<View>(R.id.imageViewTripDelete) as ImageView
        val buttonEdit: Button = itemView.findViewById<View>(R.id.buttonEdit) as Button
        val rlSwipedCostItem: RelativeLayout = itemView.findViewById<View>(R.id.rlSwipedCostItem) as RelativeLayout
        val rlSwipedDateItem: RelativeLayout = itemView.findViewById<View>(R.id.rlSwipedDateItem) as RelativeLayout
        val rlSwipedTripItem: RelativeLayout = itemView.findViewById<View>(R.id.rlSwipedTripItem) as RelativeLayout
        val layoutPercent: RelativeLayout = itemView.findViewById<View>(R.id.layoutPercent) as RelativeLayout

    }
}
