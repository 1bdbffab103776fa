/*
 * Runs a five-field percentage calculator (base value, percent, change amount, increased value,
 * decreased value) driven by an on-screen keypad rather than the system keyboard. Each key press
 * records the focused field in `selected`, which holds at most two field ids. The key is then
 * applied to that field's text. Whenever two fields are selected, `checkAndPerform` derives the
 * other three from them. When a `CurrencyItem` is passed in, the base value is fixed to its last
 * price, stays pinned in `selected` and is never overwritten. A bottom bar routes to sibling tools
 * through the `MainMenu` host.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentPercentageBinding
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.decimalSymbol
import com.cydavo.bitcointicker.helper.doubleDecimal
import com.cydavo.bitcointicker.helper.setFormate
import com.cydavo.bitcointicker.helper.txt
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import java.math.BigDecimal

/**
 * The fragment is its own click listener, so every keypad key funnels into the single `onClick`
 * and is told apart by view id.
 */
class PercentageFragment : Fragment() ,View.OnClickListener {

    /**
     * Read from the "param2" argument in `onViewCreated`. Non-null means the base value is locked
     * to this item's price for the fragment's lifetime.
     */
    var currencyItem: CurrencyItem? = null
    /**
     * Host activity, set in `onAttach` and cleared in `onDetach`. Every call through it uses `?.`,
     * so clicks after detach do nothing.
     */
    var  delegate:MainMenu? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Chooses the tablet or phone layout. Both must expose the same view ids, because
        // `FragmentPercentageBinding.bind` is used on either one.
        return if (!Utils.isTablet(requireContext()))
            inflater.inflate(R.layout.fragment_percentage, container, false)
        else
            inflater.inflate(R.layout.fragment_percentage_tablet, container, false)
    }

    /**
     * Assigned in `onViewCreated`. Any helper here that runs before that throws because the
     * property is uninitialized.
     */
    lateinit var binding: FragmentPercentageBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPercentageBinding.bind(view)
        // Must be read before `clearAllInputFields` and `setClickBottombar`, because both branch
        // on whether it is null.
        currencyItem =   arguments?.getSerializable("param2") as? CurrencyItem

        loadBanner()
        // Runs before the base field is filled below, so a locked base value is not reset to "0"
        // afterwards.
        clearAllInputFields()
        setEditTexts()
        setClickBottombar()
        // With no item the user starts typing in the base field. With an item, the base field
        // shows the price and is disabled, and its id is pre-seeded into `selected`, so a single
        // further field is enough to compute the rest.
        if(currencyItem == null){
            binding.etBaseValue?.setText("0")
            binding.etBaseValue?.requestFocus()
        }else{
            binding.etBaseValue?.setText(Utils.displayFullStringForPrice(currencyItem?.last))
            binding.etBaseValue?.isEnabled = false
            if (currencyItem != null && binding.etBaseValue != null) {
                // Seeds `selected` with the base id at index 0, which `handleTickMarks` keeps in
                // place by evicting index 1 instead of 0.
                selected.add(binding.etBaseValue.id)
                markFields()
            }
        }
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }
    /**
     * Hides the whole bottom bar for the standalone calculator, that is, no item and `param1`
     * missing or equal to "USD=X". Otherwise it wires each button to a host navigation call,
     * passing `param1` and the item along.
     */
    private fun setClickBottombar() {
        var param1 = arguments?.get("param1") as? String
        if (currencyItem == null && (param1 == null || param1 == "USD=X")) {
            binding.llCalculator.root.visibility = View.GONE
        } else {
            // Convert and trade are hidden here, though their listeners are still attached below.
            binding.llCalculator.btnConvert.visibility = View.GONE
            binding.llCalculator.btnTrade.visibility = View.GONE
            binding.llCalculator.btnBackState.setOnClickListener {
                // A null delegate also makes this condition true, and then `openHome` on the null
                // delegate does nothing.
                if(delegate?.nameDetails.isNullOrEmpty()){
                    delegate?.openHome()
                }else{
                    delegate?.popBackDetailCoin()
                }

            }
            // Opens the chart screen with the same `param1` and item as extras. It is skipped if
            // the fragment is no longer attached to an activity.
            binding.llCalculator.btnChart.setOnClickListener {
                activity?.let {
                    val fullScreenIntent = Intent(it, FullScreenChart::class.java)
                    fullScreenIntent.putExtra("param1", param1)
                    fullScreenIntent.putExtra("currencyItem", currencyItem)
                    it.startActivity(fullScreenIntent)
                }
            }
            binding.llCalculator.btnConvert.setOnClickListener {
                delegate?.openConvertFragment(param1,currencyItem)
            }
            // Left empty because this button leads to the screen already shown.
            binding.llCalculator.btnPercentage.setOnClickListener {  }
            binding.llCalculator.btnCalculator.setOnClickListener {
                delegate?.openCalculatorFragment(param1,currencyItem)
            }
            binding.llCalculator.btnTrade.setOnClickListener {
                delegate?.openTradeFragment(param1,currencyItem)
            }
            binding.llCalculator.btnConvertCalculator.setOnClickListener {
                delegate?.openTextualPercentageFragment(param1,currencyItem)
            }
        }
    }
    /**
     * Sets the input type to none so tapping a field only focuses it. All digits then come from
     * the keypad listeners.
     */
    private fun setEditTexts() {
        binding.etBaseValue.inputType = InputType.TYPE_NULL
        binding.etPercent.inputType = InputType.TYPE_NULL
        binding.etAmount.inputType = InputType.TYPE_NULL
        binding.etValueIncreased.inputType = InputType.TYPE_NULL
        binding.etValueDecrease.inputType = InputType.TYPE_NULL
        // The dot key shows the locale decimal separator. The digit handler compares against the
        // same symbol when it blocks a second separator.
        binding.tvDot.text = decimalSymbol .toString()
        setUpKeyListeners()

    }

    /**
     * Every key, including bin, clear and back, routes to `onClick`.
     */
    private fun setUpKeyListeners() {
        binding.tv0.setOnClickListener(this)
        binding.tvDot.setOnClickListener(this)
        binding.tvPlusMinus.setOnClickListener(this)
        binding.tv1.setOnClickListener(this)
        binding.tv2.setOnClickListener(this)
        binding.tv3.setOnClickListener(this)
        binding.tvBin.setOnClickListener(this)
        binding.tv4.setOnClickListener(this)
        binding.tv5.setOnClickListener(this)
        binding.tv6.setOnClickListener(this)
        binding.tvClear.setOnClickListener(this)
        binding.tv7.setOnClickListener(this)
        binding.tv8.setOnClickListener(this)
        binding.tv9.setOnClickListener(this)
        binding.tvBack.setOnClickListener(this)
    }

    /**
     * For every key the order is fixed: record the focused field as selected, edit its text,
     * mirror signs between percent and amount, recompute the other fields, relabel, then reformat
     * all five. An exception anywhere is swallowed, and the rest of that sequence is skipped for
     * that press.
     */
    override fun onClick(view: View?) {

        try {
            // Falls back to the decreased-value field when none of the five has focus.
            val currentFocus = getCurrentFocus()
            var value = currentFocus.txt()
            // Runs before the edit, so even the first key typed into a field makes it one of the
            // two inputs.
            handleTickMarks()
            when (view?.id) {
                R.id.tv0,R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6,R.id.tv7,R.id.tv8,R.id.tv9,R.id.tvDot -> {
                   val selectedChar =  (view as TextView).text
                    // A lone "0" is replaced, not extended. Typing 5 into "0" gives "5", while the
                    // dot gives "0." plus the separator.
                    if(value == "0" && view.id != R.id.tvDot ){
                        value = ""
                    }
                    // The same rule for a negated zero: typing 7 into "-0" gives "-7".
                    if(value == "-0" && view.id != R.id.tvDot ){
                        value = "-"
                    }
                    try{
                        // Ignores a second decimal separator in the same field.
                        if(value.contains(selectedChar) && selectedChar==decimalSymbol.toString()) return
                    }catch ( e:Exception){ }
                    currentFocus?.setText(value+selectedChar)
                }
                R.id.tvBack -> {
                    // Drops the last character, so "12.5" becomes "12.".
                    val newText = value.substring(0,value.length-1)
                    currentFocus?.setText(newText)
                }
                R.id.tvPlusMinus -> {
                    if(value == "0"){
                        value = ""
                    }
                    //Enable negative only on Change and Percent edit text for the other two negative will be disable
                    if(isNegativeAllowed(currentFocus.id)){
                        // Toggles a leading minus, so "5" becomes "-5" and "-5" becomes "5". After
                        // the toggle, the partner field (amount for percent, percent for amount)
                        // is given the same sign.
                        currentFocus?.setText(if(value.contains("-")) value.replace("-" ,"") else "-"+value)
                        if(currentFocus?.id == binding.etPercent.id){
                            val newPercent = currentFocus.txt()
                            val oldAmount = binding.etAmount.txt()
                            if(newPercent.contains("-") && !oldAmount.contains("-")){
                                binding.etAmount.setText("-$oldAmount")
                            }else{
                                binding.etAmount.setText(oldAmount.replace("-" ,""))
                            }
                        }else if(currentFocus?.id == binding.etAmount.id){
                            val newAmount = currentFocus.txt()
                            val oldPercent = binding.etPercent.txt()
                            if(newAmount.contains("-") && !oldPercent.contains("-")){
                                binding.etPercent.setText("-$oldPercent")
                            }else{
                                binding.etPercent.setText(oldPercent.replace("-" ,""))
                            }
                        }
                    }
                }
                // Resets all values and selections. With a locked item, the base id is put back so
                // that field stays one of the two inputs.
                R.id.tvBin -> {
                    clearAllInputFields()
                    selected.clear()
                    if (currencyItem != null && binding.etBaseValue != null) selected.add(binding.etBaseValue.id)
                }
                // Clear resets only the focused field, while bin resets all of them.
                R.id.tvClear -> currentFocus?.setText("0")
            }

            //If % and Change are the two selected fields, a "-" in one is copied to the other
            forceRestrictions()

            // Recomputes from the two selected fields after the key's edit, so each derived field
            // reflects the text just typed.
            checkAndPerform()

            //Change title of variable according to % value
            setLables()

            // Every field is reformatted after each press, including ones written by
            // `checkAndPerform`.
            binding.etBaseValue?.let { it.setFormate() }
            binding.etPercent?.let { it.setFormate() }
            binding.etAmount?.let { it.setFormate() }
            binding.etValueIncreased?.let { it.setFormate() }
            binding.etValueDecrease?.let { it.setFormate() }
        }catch (ex:Exception){
        }

    }

    /**
     * For a zero or positive percent, all five labels are set to their defaults. For a negative
     * percent only the decreased-value label changes, and the others keep their last text.
     */
    private fun setLables() {
        if(binding.etPercent.bigDecimal().compareTo(BigDecimal.ZERO) >= 0){
            binding.tvBaseValueLabel.setText(R.string.label_base_value)
            binding.tvPercentageLabel.setText(R.string.label_percentage)
            binding.tvAmountLabel.setText(R.string.label_amount)
            binding.tvPositiveLabel.setText(R.string.label_value_increased)
            binding.tvNegativeLabel.setText(R.string.label_value_decreased_negative)
        }else{
            binding.tvNegativeLabel.setText(R.string.label_value_decreased)
        }
    }

    /**
     * Applies only when percent and amount are the two inputs. It only adds a minus to the
     * unsigned one and never removes one, so -10 % with amount 50 becomes amount -50.
     */
    private fun forceRestrictions() {
        if(selected.size < 2) return
        if(((selected[0] == R.id.etPercent && selected[1] == R.id.etAmount)
            || (selected[0] == R.id.etAmount && selected[1] == R.id.etPercent))){

            // Percent is checked first. Once it has propagated, amount already carries a minus, so
            // the second check does not fire back.
            if(binding.etPercent.txt().contains("-") && !binding.etAmount.txt().contains("-")){
                binding.etAmount.setText("-${binding.etAmount.txt()}")
            }
            if(binding.etAmount.txt().contains("-") && !binding.etPercent.txt().contains("-")){
                binding.etPercent.setText("-${binding.etPercent.txt()}")
            }
        }
    }

    /**
     * Writes every field that is not an input. Each write is followed by `setFormate` in
     * `onClick`, never here.
     */
    private fun checkAndPerform() {
        // Needs two chosen fields. Each branch accepts the pair in either order.
        if(selected.size < 2) return
        // Checked before the pairwise branches, so any pair that includes the decreased field is
        // handled here alone.
        val decreased = selected.indexOf(R.id.etValueDecrease)
        if (decreased >= 0) {
            // The value decreased with any other field gives the base value, and that the rest.
            val other = selected[1 - decreased]
            val valueDecrease = binding.etValueDecrease.doubleDecimal()
            // Worked example with decreased 90: with percent 10, base = 9000/90 = 100; with amount
            // 10, base = 100; with increased 110, base = (110+90)/2 = 100. Either way the change
            // is 10, the percent 10 and the increased value 110.
            val baseValue = when (other) {
                R.id.etBaseValue -> binding.etBaseValue.doubleDecimal()
                R.id.etPercent -> valueDecrease * 100 / (100 - binding.etPercent.doubleDecimal())
                R.id.etAmount -> valueDecrease + binding.etAmount.doubleDecimal()
                else -> (binding.etValueIncreased.doubleDecimal() + valueDecrease) / 2
            }
            val amountChange = baseValue - valueDecrease
            // The base field is written only when no item locks it, and each `if` skips the field
            // that was an input.
            if (other != R.id.etBaseValue && currencyItem == null) binding.etBaseValue.setText(Utils.displayStringForPrice(baseValue.toString()))
            if (other != R.id.etPercent) binding.etPercent.setText(Utils.displayStringForPrice((amountChange * 100 / baseValue).toString()))
            if (other != R.id.etAmount) binding.etAmount.setText(Utils.displayStringForPrice(amountChange.toString()))
            if (other != R.id.etValueIncreased) binding.etValueIncreased.setText(Utils.display2StringForPrice((baseValue + amountChange).toString()))
            return
        }
        // With base 5000 and percent 10: amount 500, increased 5500, decreased 4500.
        if((selected[0] == R.id.etBaseValue && selected[1] == R.id.etPercent)
            || (selected[0] == R.id.etPercent && selected[1] == R.id.etBaseValue)){

            //ydesde el valor base y % se debe calcular  el monto y los nuevos precios/ Desde&5000;hasta&3000
            val baseValue = binding.etBaseValue.doubleDecimal()
            val percentageChange = binding.etPercent.doubleDecimal()
            val amountChange = (baseValue * percentageChange )/100
            val valueIncreased = baseValue + amountChange //calculate with plus
            val valueDecreased = baseValue - amountChange //calculate with minus

            binding.etAmount.setText(Utils.displayStringForPrice(amountChange.toString()))
            binding.etValueIncreased.setText(Utils.display2StringForPrice(valueIncreased.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecreased.toString()))

        }else if((selected[0] == R.id.etBaseValue && selected[1] == R.id.etAmount)
            || (selected[0] == R.id.etAmount && selected[1] == R.id.etBaseValue)){

            //El valor base y monto la variacion y se debe calcular el % y los nuevos precios hastal &6000;desde &5000
            val baseValue = binding.etBaseValue.doubleDecimal()
            val amountChange = binding.etAmount.doubleDecimal()
            // With base 5000 and amount 1000: percent = 6000/5000*100 - 100 = 20, increased 6000,
            // decreased 4000.
            val percentageChange = (((baseValue + amountChange)/baseValue)*100) - 100
            val valueIncreased = baseValue + amountChange //calculate with plus
            val valueDecreased = baseValue - amountChange //calculate with minus

            binding.etPercent.setText(Utils.displayStringForPrice(percentageChange.toString()))
            binding.etValueIncreased.setText(Utils.display2StringForPrice(valueIncreased.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecreased.toString()))

        }else if((selected[0] == R.id.etPercent && selected[1] == R.id.etAmount)
            || (selected[0] == R.id.etAmount && selected[1] == R.id.etPercent)){

            //El % y la variacion situado entre parenthesis se debe calcular el valor base y los nuevos precios (&4000;hasta &8000;desde)
            val percentageChange = binding.etPercent.doubleDecimal()
            val amountChange = binding.etAmount.doubleDecimal()
            // With percent 20 and amount 1000: base = 100/20*1000 = 5000, increased 6000,
            // decreased 4000. The percent and amount fields are not rewritten.
            val baseValue = (100/percentageChange) * amountChange
            val valueIncreased = baseValue + amountChange //calculate with plus
            val valueDecreased = baseValue - amountChange //calculate with minus

            // With a locked item, the computed base is not shown, yet the increased and decreased
            // values below still come from the computed base, not the item's price.
            if (currencyItem == null) {
                binding.etBaseValue.setText(Utils.displayStringForPrice(baseValue.toString()))
            }
            binding.etValueIncreased.setText(Utils.display2StringForPrice(valueIncreased.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecreased.toString()))

        }else if((selected[0] == R.id.etBaseValue && selected[1] == R.id.etValueIncreased)
            || (selected[0] == R.id.etValueIncreased && selected[1] == R.id.etBaseValue)){

            //El valor base y el nuevo valor por acci√≥n se debe calcular el % y el monto (&5000;hasta&7000;  desde&5000)
            val baseValue = binding.etBaseValue.doubleDecimal()
            val valueIncreased = binding.etValueIncreased.doubleDecimal()
            var amountChange = valueIncreased - baseValue
            // With base 5000 and increased 7000: amount 2000, percent = 100/5000*7000 - 100 = 40,
            // decreased 3000.
            var percentageChange = ((100/baseValue) * valueIncreased) - 100
            var valueDecrease = baseValue - amountChange

            binding.etPercent.setText(Utils.displayStringForPrice(percentageChange.toString()))
            binding.etAmount.setText(Utils.displayStringForPrice(amountChange.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecrease.toString()))

        }else if((selected[0] == R.id.etPercent && selected[1] == R.id.etValueIncreased)
            || (selected[0] == R.id.etValueIncreased && selected[1] == R.id.etPercent)){

            //Base value = new value * 100 / (100 + %)
            val percentageChange = binding.etPercent.doubleDecimal()
            val valueIncreased = binding.etValueIncreased.doubleDecimal()
            // With percent 10 and increased 110: base = 11000/110 = 100, amount 10, decreased =
            // 0.9*100 = 90.
            var baseValue = (valueIncreased * 100) / (100 + percentageChange)
            var amountChange = (percentageChange/ 100) * baseValue
            var valueDecrease =  ((100- percentageChange)/100)*baseValue

             if (currencyItem == null) {
                binding.etBaseValue.setText(Utils.displayStringForPrice(baseValue.toString()))
            }
            binding.etAmount.setText(Utils.displayStringForPrice(amountChange.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecrease.toString()))

        }else if((selected[0] == R.id.etAmount && selected[1] == R.id.etValueIncreased)
            || (selected[0] == R.id.etValueIncreased && selected[1] == R.id.etAmount)){

            //Formule is % = (y/(y-x)*100)-100

            //When amount is given
            var amountChange = binding.etAmount.doubleDecimal()
            var valueIncreased = binding.etValueIncreased.doubleDecimal()
            // With amount 10 and increased 110: base 100, percent = 11000/100 - 100 = 10,
            // decreased = 100 - 0.1*100 = 90.
            var oldValue = valueIncreased - amountChange
            var percentageChange =  (valueIncreased*100/oldValue) -100
            var valueDecrease = oldValue - percentageChange/100*oldValue

            if (currencyItem == null) {
                binding.etBaseValue.setText(Utils.displayStringForPrice(oldValue.toString()))
            }
            binding.etPercent.setText(Utils.displayStringForPrice(percentageChange.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecrease.toString()))

        }
    }

    /**
     * Consumes only the touch-up event, calling `BillingData.isPaid()` there. Every other action
     * returns false and passes through.
     */
    val onTouchListner :View.OnTouchListener
    init {
        onTouchListner = object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
                if(motionEvent.action == MotionEvent.ACTION_UP) {
                    BillingData.isPaid()
                    return true
                }
                return false
            }
        }
    }
    /**
     * Adds the focused field once, because `contains` prevents duplicates. On overflow, without an
     * item the oldest entry at index 0 is evicted, and with an item index 1 is evicted, keeping
     * the pinned base. For example, [base, percent] then amount gives [base, amount].
     */
    private fun handleTickMarks(){
        val currentView = getCurrentFocus()
        if(!selected.contains(currentView.id))
            selected.add(currentView.id)
        // The list can reach 3 only here, so `selected` never holds more than two ids after this
        // call.
        if(selected.size>2) {
            if (currencyItem == null) {
                selected.removeAt(0)
            } else {
                selected.removeAt(1)
            }
        }
            markFields()
    }
    /**
     * Hides all five tick images first, so a field dropped from `selected` loses its mark.
     */
    private fun markFields() {
        binding.imgShare.visibility= View.INVISIBLE
        binding.imgPercentChange.visibility= View.INVISIBLE
        binding.imgChange.visibility= View.INVISIBLE
        binding.imgNewSharePrice.visibility= View.INVISIBLE
        binding.imgValueDecrease.visibility= View.INVISIBLE

        // Shows one tick per selected id, so at most two ticks are visible at once.
        selected.forEachIndexed { _, i ->
            selectImages(i)
        }

    }

    /**
     * The parameter shadows the `selected` list. Here it is a single view id, and ids other than
     * the five fields show nothing.
     */
    private fun selectImages(selected: Int) {
        when(selected){
            R.id.etBaseValue -> binding.imgShare.visibility= View.VISIBLE
            R.id.etPercent -> binding.imgPercentChange.visibility= View.VISIBLE
            R.id.etAmount -> binding.imgChange.visibility= View.VISIBLE
            R.id.etValueIncreased -> binding.imgNewSharePrice.visibility= View.VISIBLE
            R.id.etValueDecrease -> binding.imgValueDecrease.visibility= View.VISIBLE
        }
    }

    /**
     * Ordered ids of the input fields, oldest first. The index order decides which entry
     * `handleTickMarks` evicts and which field `checkAndPerform` pairs with.
     */
    val selected  = ArrayList<Int>()
    //Clear all data in screen
    private fun clearAllInputFields() {
        // The base field is left alone when an item locks it to the item's price.
        if(currencyItem == null){
            binding.etBaseValue.setText("0")
        }
        binding.etPercent.setText("0")
        binding.etAmount.setText("0")
        binding.etValueIncreased.setText("0")
        binding.etValueDecrease.setText("0")
    }

    /**
     * Checks the five fields in a fixed order and returns the first one focused. The
     * decreased-value field doubles as the default when none is focused.
     */
    fun getCurrentFocus(): EditText {
        if( binding.etBaseValue.isFocused){
            return binding.etBaseValue
        }else  if( binding.etPercent.isFocused){
            return binding.etPercent
        }else  if( binding.etAmount.isFocused){
            return binding.etAmount
        }else  if( binding.etValueIncreased.isFocused){
            return binding.etValueIncreased
        }else  if( binding.etValueDecrease.isFocused){
            return binding.etValueDecrease
        }else{
            return binding.etValueDecrease
        }
    }
    /**
     * The keys "param1" and "param2" must match those read in `onViewCreated` and
     * `setClickBottombar`. `param2` may be null, and that gives the standalone calculator.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: CurrencyItem?) =
            PercentageFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putSerializable("param2", param2)
                }
            }
    }

    /**
     * The cast throws if the host activity does not implement `MainMenu`.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        delegate = context as MainMenu
    }
    /**
     * The older activity overload assigns the same delegate, through `context`, so whichever
     * overload the framework calls, the delegate ends up set.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }
    /**
     * Drops the host reference so later clicks reach no detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        delegate = null
    }

    /**
     * Only amount and percent accept a minus sign; the plus/minus key leaves the other three
     * fields unchanged.
     */
    private fun isNegativeAllowed(id: Int):Boolean {
          return (id == R.id.etAmount || id == R.id.etPercent)
    }


}
