/*
 * Shows six percentage calculators whose answers update while the user types, below a bottom bar
 * that moves to sibling screens through the host activity. The fragment is the single TextWatcher
 * for all twelve input fields. Each text change runs processCalculations, which recomputes only
 * the calculator holding focus and then shows or hides that calculator's answer view. The "param1"
 * string and "param2" CurrencyItem stored by newInstance are read back when the view is built and
 * passed on unchanged to the delegate or the chart screen. The delegate is the host cast to
 * MainMenu on attach and cleared on detach, so button taps made while it is null do nothing.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentTextualPercentageBinding
import com.cydavo.bitcointicker.helper.RoundUpScale
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.txt
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import java.math.BigDecimal
import java.math.RoundingMode

class TextualPercentageFragment : BaseFragment(), TextWatcher {

    /**
     * Assigned in onCreateView and read by every other method that touches views.
     */
    lateinit var binding: FragmentTextualPercentageBinding
    /**
     * Null before attach and after detach; every use goes through a safe call, so navigation taps
     * are ignored while it is null.
     */
    var delegate: MainMenu? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; the fragment framework attaches the returned root.
        binding = FragmentTextualPercentageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no CurrencyItem and a param1 that is null or the literal "USD=X", the whole bottom
        // bar is hidden, though setClickBottombar still attaches listeners to its buttons.
        val param1 = arguments?.getString("param1")
        val item = (arguments?.getSerializable("param2") as? CurrencyItem)
        if (item == null && (param1 == null || param1 == "USD=X")) {
            binding.llCalculator.root.visibility = View.GONE
        }
        // Fields are cleared before setListeners registers the watcher, so the setText calls in
        // clearAllInputFields don't trigger processCalculations.
        loadBanner()
        setClickBottombar()
        clearAllInputFields()
        setListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host doesn't implement MainMenu.
        delegate = context as MainMenu
    }

    /**
     * The deprecated overload assigns the same host as onAttach(Context), read through the
     * fragment's context property rather than the activity argument.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        context?.let {
            // cal1Percent is the view handed to Utils.hideKeyboard, whichever field had focus.
            Utils.hideKeyboard(binding.cal1Percent, it)
        }
        delegate = null
    }

    /**
     * Also hides the keyboard when the screen only pauses, not just on detach.
     */
    override fun onPause() {
        super.onPause()
        context?.let {
            Utils.hideKeyboard(binding.cal1Percent, it)
        }
    }

    private fun loadBanner() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        // adView is nullable in the binding, so the ad loads only in layouts that contain it.
        binding.adView?.loadAd(adRequest)
    }

    private fun setClickBottombar() {
        val param1 = arguments?.get("param1") as? String
        val item = arguments?.getSerializable("param2") as? CurrencyItem

        // Convert and trade are hidden here, so their listeners set below have no effect unless
        // something shows these buttons again.
        binding.llCalculator.btnConvert.visibility = View.GONE
        binding.llCalculator.btnTrade?.visibility = View.GONE

        binding.llCalculator.btnBackState?.setOnClickListener {
            // A null or empty nameDetails, which includes a null delegate, sends the user home;
            // otherwise the coin detail screen is popped back to.
            if (delegate?.nameDetails.isNullOrEmpty()) {
                delegate?.openHome()
            } else {
                delegate?.popBackDetailCoin()
            }
        }

        binding.llCalculator.btnChart?.setOnClickListener {
            activity?.let {
                val intent = Intent(it, FullScreenChart::class.java)
                // The chart activity receives the item under "currencyItem", not under the
                // "param2" key used by this fragment's arguments.
                intent.putExtra("param1", param1)
                intent.putExtra("currencyItem", item)
                it.startActivity(intent)
            }
        }

        binding.llCalculator.btnConvert?.setOnClickListener {
            delegate?.openConvertFragment(param1, item)
        }

        binding.llCalculator.btnPercentage?.setOnClickListener {
            delegate?.openPercentageFragment(param1, item)
        }

        binding.llCalculator.btnCalculator?.setOnClickListener {
            delegate?.openCalculatorFragment(param1, item)
        }

        binding.llCalculator.btnConvertCalculator?.setOnClickListener {

        }

        binding.llCalculator.btnTrade?.setOnClickListener {
            delegate?.openTradeFragment(param1, item)
        }
    }

    /**
     * Only the twelve inputs are watched; the answer views are written by processCalculations but
     * not watched, so setting an answer doesn't re-enter it.
     */
    private fun setListeners() {
        binding.cal1Percent?.addTextChangedListener(this)
        binding.cal1BaseValue?.addTextChangedListener(this)

        binding.cal2BaseValue?.addTextChangedListener(this)
        binding.cal2Percent?.addTextChangedListener(this)

        binding.cal3BaseValue?.addTextChangedListener(this)
        binding.cal3Percent?.addTextChangedListener(this)

        binding.cal4BaseValue?.addTextChangedListener(this)
        binding.cal4ValueIncrease?.addTextChangedListener(this)

        binding.cal5Amount?.addTextChangedListener(this)
        binding.cal5BaseValue?.addTextChangedListener(this)

        binding.cal6Amount?.addTextChangedListener(this)
        binding.cal6Percent?.addTextChangedListener(this)
    }

    /**
     * Empties inputs and answers alike, then hides every answer view; each answer stays hidden
     * until both of its inputs are filled.
     */
    private fun clearAllInputFields() {
        binding.cal1Percent?.setText("")
        binding.cal1BaseValue?.setText("")

        binding.cal2BaseValue?.setText("")
        binding.cal2Percent?.setText("")

        binding.cal3BaseValue?.setText("")
        binding.cal3Percent?.setText("")

        binding.cal4BaseValue?.setText("")
        binding.cal4ValueIncrease?.setText("")

        binding.cal5Amount?.setText("")
        binding.cal5BaseValue?.setText("")

        binding.cal6Amount?.setText("")
        binding.cal6Percent?.setText("")

        binding.cal1Amount?.setText("")
        binding.cal2ValueIncrease?.setText("")
        binding.cal3ValueDecrease?.setText("")
        binding.cal4Percent?.setText("")
        binding.cal5Percent?.setText("")
        binding.cal6BaseValue?.setText("")

        hideAllAnswers()
    }

    /**
     * Hides the six answer views without touching their text.
     */
    fun hideAllAnswers() {
        binding.cal1Amount?.visibility = View.GONE
        binding.cal2ValueIncrease?.visibility = View.GONE
        binding.cal3ValueDecrease?.visibility = View.GONE
        binding.cal4Percent?.visibility = View.GONE
        binding.cal5Percent?.visibility = View.GONE
        binding.cal6BaseValue?.visibility = View.GONE
    }

    /**
     * Picks the calculator from the focused field's id because the shared watcher isn't told which
     * field changed; with no focused EditText the id is null and nothing is recomputed. Each
     * branch hides its answer while an input is empty, otherwise parses both inputs and rounds
     * each division to RoundUpScale.PERCENTAGE_SCALE places with HALF_DOWN.
     */
    private fun processCalculations() {
        val id = getCurrentFocus()?.id;
        if (id == R.id.cal1Percent || id == R.id.cal1BaseValue) {
            val percent = binding.cal1Percent?.txt()
            val baseValue = binding.cal1BaseValue?.txt()

            // Emptiness is tested on the raw text, so bigDecimal is only called on non-empty
            // input.
            if (percent.isNullOrEmpty() || baseValue.isNullOrEmpty()) {
                binding.cal1Amount?.visibility = View.GONE
            } else {
                val percentage = binding.cal1Percent?.bigDecimal()
                val baseValue = binding.cal1BaseValue?.bigDecimal()
                // Amount = base × percent / 100; for 15% of 200, 200 × 15 = 3000 and 3000 / 100 =
                // 30.
                val calculatedAmount = baseValue
                    ?.multiply(percentage)
                    ?.divide(BigDecimal(100), RoundUpScale.PERCENTAGE_SCALE, RoundingMode.HALF_DOWN)
                // removeTrailingZero applies only to the computed value; the two inputs are echoed
                // as parsed.
                binding.cal1Amount?.text =
                    String.format(
                        getString(R.string.cal1Answer),
                        "$percentage",
                        "$baseValue",
                        "$calculatedAmount".removeTrailingZero()
                    )
                binding.cal1Amount?.visibility = View.VISIBLE
            }
        } else if (id == R.id.cal2BaseValue || id == R.id.cal2Percent) {
            val baseValue = binding.cal2BaseValue?.txt()
            val percent = binding.cal2Percent?.txt()

            if (baseValue.isNullOrEmpty() || percent.isNullOrEmpty()) {
                binding.cal2ValueIncrease?.visibility = View.GONE
            } else {
                val percentage = binding.cal2Percent?.bigDecimal()
                val baseValue = binding.cal2BaseValue?.bigDecimal()
                // Adds the computed share back to the base: 200 raised by 10% gives 200 × 10 / 100
                // = 20, and 200 + 20 = 220.
                val percentIncrease = baseValue
                    ?.multiply(percentage)
                    ?.divide(BigDecimal(100), RoundUpScale.PERCENTAGE_SCALE, RoundingMode.HALF_DOWN)
                .let {
                    baseValue!!.add(it!!)
                }

                // The text shows the original base, not the raised value, then the percent and the
                // result.
                binding.cal2ValueIncrease?.text =
                    String.format(
                        getString(R.string.cal2Answer),
                        "$baseValue",
                        "$percentage",
                        "$percentIncrease".removeTrailingZero()
                    )
                binding.cal2ValueIncrease?.visibility = View.VISIBLE
            }
        } else if (id == R.id.cal3BaseValue || id == R.id.cal3Percent) {
            val baseValue = binding.cal3BaseValue?.txt()
            val percent = binding.cal3Percent?.txt()

            if (baseValue.isNullOrEmpty() || percent.isNullOrEmpty()) {
                binding.cal3ValueDecrease?.visibility = View.GONE
            } else {
                val percentage = binding.cal3Percent?.bigDecimal()
                val baseValue = binding.cal3BaseValue?.bigDecimal()
                // Subtracts the share from the base: 200 cut by 10% gives 20, and 200 − 20 = 180;
                // a negative percent therefore raises the value.
                val percentDecrease = baseValue
                    ?.multiply(percentage)
                    ?.divide(BigDecimal(100), RoundUpScale.PERCENTAGE_SCALE, RoundingMode.HALF_DOWN)
                    .let {
                        baseValue!!.subtract(it!!)
                    }

                binding.cal3ValueDecrease?.text =
                    String.format(
                        getString(R.string.cal3Answer),
                        "$baseValue",
                        "$percentage",
                        "$percentDecrease".removeTrailingZero()
                    )
                binding.cal3ValueDecrease?.visibility = View.VISIBLE
            }
        } else if (id == R.id.cal4BaseValue || id == R.id.cal4ValueIncrease) {
            val baseValue = binding.cal4BaseValue?.txt()
            val percent = binding.cal4ValueIncrease?.txt()

            // A zero base is caught here, before divide, which would throw ArithmeticException on
            // a zero divisor.
            if (baseValue.isNullOrEmpty() || percent.isNullOrEmpty() || binding.cal4BaseValue.bigDecimal().signum() == 0) {
                binding.cal4Percent?.visibility = View.GONE
            } else {
                val baseValue = binding.cal4BaseValue?.bigDecimal()
                val increasedValue = binding.cal4ValueIncrease?.bigDecimal()

                // Multiplied before it is divided, so only the quotient is rounded. Example: base 80
                // and increased 100 give 100 × 100 / 80 = 125, and 125 − 100 = 25.
                val percentageIncrease = increasedValue
                    // Multiply by 100, then divide by the base value
                    ?.multiply(BigDecimal(100))
                    ?.divide(baseValue, RoundUpScale.PERCENTAGE_SCALE, RoundingMode.HALF_DOWN)

                    // Subtract 100 to get the percentage increase
                    ?.subtract(BigDecimal(100))

                // Zero or below takes the negative wording with the absolute value: base 100 and
                // new value 80 give 80 − 100 = −20, shown as 20. An unchanged value yields 0 and
                // also uses the negative wording.
                val needPercentText = percentageIncrease!! > BigDecimal.ZERO

                if (needPercentText) {
                    binding.cal4Percent?.text =
                        String.format(
                            getString(R.string.cal4AnswerPositive),
                            "$baseValue",
                            "$increasedValue",
                            "$percentageIncrease".removeTrailingZero()
                        )
                } else {
                    binding.cal4Percent?.text =
                        String.format(
                            getString(R.string.cal4AnswerNegative),
                            "$baseValue",
                            "$increasedValue",
                            "${percentageIncrease.abs()}".removeTrailingZero()
                        )
                }

                binding.cal4Percent?.visibility = View.VISIBLE
            }
        } else if (id == R.id.cal5Amount || id == R.id.cal5BaseValue) {
            val amount = binding.cal5Amount?.txt()
            val baseValue = binding.cal5BaseValue?.txt()

            // A zero base is rejected, as the ratio below divides by it.
            if (amount.isNullOrEmpty() || baseValue.isNullOrEmpty() || binding.cal5BaseValue.bigDecimal().signum() == 0) {
                binding.cal5Percent?.visibility = View.GONE
            } else {
                val baseValue = binding.cal5BaseValue?.bigDecimal()
                val amount = binding.cal5Amount?.bigDecimal()

                // The amount is an increase over the base, so the result is the percent change
                // from base to base + amount.
                val newValue = baseValue!!.add(amount!!)

                // The ratio is rounded before the ×100, so the percent is exact only to
                // PERCENTAGE_SCALE − 2 places: base 80 and amount 20 give 100 / 80 = 1.25, then
                // 125 − 100 = 25.
                val percent = BigDecimal(100)
                    .multiply(newValue.divide(baseValue, RoundUpScale.PERCENTAGE_SCALE, RoundingMode.HALF_DOWN))
                .subtract(BigDecimal(100))

                binding.cal5Percent?.text =
                    String.format(
                        getString(R.string.cal5Answer),
                        "$amount",
                        "$baseValue",
                        "$percent".removeTrailingZero()
                    )
                binding.cal5Percent?.visibility = View.VISIBLE
            }
        } else if (id == R.id.cal6Amount || id == R.id.cal6Percent) {
            val amount = binding.cal6Amount?.txt()
            val percent = binding.cal6Percent?.txt()

            // A zero percent is rejected, as it becomes the divisor below.
            if (amount.isNullOrEmpty() || percent.isNullOrEmpty() || binding.cal6Percent.bigDecimal().signum() == 0) {
                binding.cal6BaseValue?.visibility = View.GONE
            } else {
                val percent = binding.cal6Percent?.bigDecimal()
                val amount = binding.cal6Amount?.bigDecimal()

                // 20% is 25, then what is the base value?
                val baseValue = BigDecimal(100)
                    // Step 1: 100 * 25
                    .multiply(amount)
                    // Step 2: 2500 / 20
                    .divide(percent, RoundUpScale.PERCENTAGE_SCALE, RoundingMode.HALF_DOWN)

                // Arguments follow cal6Answer's order: amount, percent, then the derived base
                // value.
                binding.cal6BaseValue?.text =
                    String.format(
                        getString(R.string.cal6Answer),
                        "$amount",
                        "$percent",
                        "$baseValue".removeTrailingZero()
                    )
                binding.cal6BaseValue?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Null when no EditText inside the root holds focus, as when saved text is restored; then no
     * calculator is recomputed.
     */
    fun getCurrentFocus() = (binding.root.focusedChild?.findFocus() as? EditText)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Fires for every watched field, including programmatic setText, but processCalculations only
     * acts on the focused one.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        processCalculations()
    }

    override fun afterTextChanged(editable: Editable?) {

    }

    companion object {

        /**
         * Stores both values under the keys read by onViewCreated and setClickBottombar; param2
         * may be null, and a null param2 with param1 "USD=X" hides the bottom bar.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: CurrencyItem?) =
            TextualPercentageFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putSerializable("param2", param2)
                }
            }
    }
}
