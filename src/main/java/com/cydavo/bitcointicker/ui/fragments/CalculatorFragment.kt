/*
 * Drives an on-screen calculator keypad that builds an arithmetic expression in a read-only text
 * field and evaluates it with exp4j when the equals key is pressed. The view is bound in
 * onViewCreated, and every keypad button is then routed to onClick. onClick appends, deletes or
 * clears text, and its equals branch calls calculateExpression to turn the display text into a
 * parseable expression. A bottom bar, driven by the same fragment arguments, hands navigation to
 * the host activity through the MainMenu delegate, which is set on attach and cleared on detach.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentCalculatorBinding
import com.cydavo.bitcointicker.helper.decimalSymbol
import com.cydavo.bitcointicker.helper.invalidInput
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.setFormate
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.helper.txt
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import net.objecthunter.exp4j.Expression
import net.objecthunter.exp4j.ExpressionBuilder

/**
 * Bundle keys for the fragment arguments; the chart intent in setClickBottombar reuses ARG_PARAM1
 * as an extra key.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CalculatorFragment : Fragment(), View.OnClickListener {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Host activity cast to MainMenu in onAttach and set back to null in onDetach; every
     * navigation call uses ?. so a click after detach does nothing.
     */
    var delegate: MainMenu? = null
    /**
     * Checked against the converted expression, so it holds "*" where preventDouble holds the
     * display character "x".
     */
    var arthimaticOperators = "*/+-%"
    /**
     * Assigned in onViewCreated; onDetach also reads it to hide the keyboard.
     */
    lateinit var binding: FragmentCalculatorBinding
    /**
     * Operator characters as they appear on the display, used to block two operators in a row.
     */
    var preventDouble = "x/+-%"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle both fields stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Picks the tablet or phone layout; both must carry the ids that FragmentCalculatorBinding
        // binds.
        return if (!Utils.isTablet(requireContext())) {
            inflater.inflate(R.layout.fragment_calculator, container, false)
        } else {
            inflater.inflate(R.layout.fragment_calculator_tablet, container, false)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCalculatorBinding.bind(view)
        // With no input type the field accepts no typing, so its text changes only through the
        // keypad handlers.
        binding.etCurrency.inputType = InputType.TYPE_NULL
        binding.etCurrency.minLines = 3
        binding.etCurrency.maxLines = 3
        // The dot key shows the local decimal symbol, and that symbol is what gets appended;
        // calculateExpression later turns a comma into ".".
        binding.tvDot.text = decimalSymbol.toString()
        val localCurrency = arguments?.getString(ARG_PARAM1)
        val localCurrencyItem = arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem

        // The bottom bar is hidden only when no item is passed and the currency is null or exactly
        // "USD=X".
        if (localCurrencyItem == null) {
            if (localCurrency == null || localCurrency == "USD=X") {
                binding.llCalculator?.root?.visibility = View.GONE
            }
        }
        // These steps read binding, so they must run after the bind above.
        loadBanner()
        setUpKeyListeners()
        setClickBottombar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement MainMenu.
        delegate = context as MainMenu
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        // Skipped when the fragment no longer has a context.
        context?.let {
            Utils.hideKeyboard(binding.etCurrency, it)
        }
        delegate = null
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    private fun setClickBottombar() {
        val localCurrency = arguments?.get(ARG_PARAM1) as? String
        val localCurrencyItem = arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem

        // Convert and trade are hidden, although click listeners are still attached to them below.
        binding.llCalculator?.btnConvert?.visibility = View.GONE
        binding.llCalculator?.btnTrade?.visibility = View.GONE

        binding.llCalculator?.btnBackState?.setOnClickListener {
            // With no detail name the back button goes home; otherwise it pops back to the coin
            // detail screen.
            if (delegate?.nameDetails.isNullOrEmpty()) {
                delegate?.openHome()
            } else {
                delegate?.popBackDetailCoin()
            }
        }

        binding.llCalculator?.btnChart?.setOnClickListener {
            activity?.let {
                // The currency travels under the "param1" key and the item under "currencyItem".
                val intent = Intent(it, FullScreenChart::class.java)
                intent.putExtra(ARG_PARAM1, localCurrency)
                intent.putExtra("currencyItem", localCurrencyItem)
                it.startActivity(intent)
            }
        }

        binding.llCalculator?.btnConvert?.setOnClickListener {
            delegate?.openConvertFragment(localCurrency, localCurrencyItem)
        }

        binding.llCalculator?.btnPercentage?.setOnClickListener {
            delegate?.openPercentageFragment(localCurrency, localCurrencyItem)
        }

        binding.llCalculator?.btnCalculator?.setOnClickListener {

        }

        binding.llCalculator?.btnConvertCalculator?.setOnClickListener {
            delegate?.openTextualPercentageFragment(localCurrency, localCurrencyItem)
        }

        binding.llCalculator?.btnTrade?.setOnClickListener {
            delegate?.openTradeFragment(localCurrency, localCurrencyItem)
        }
    }

    /**
     * Reads the display text once, then acts on the id of the clicked key; the outer catch logs
     * any exception thrown by a branch.
     */
    override fun onClick(view: View?) {
        try {
            val etCurrency = binding.etCurrency
            val input = etCurrency.txt()
            when (view?.id) {
                R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tvDot, R.id.tvPercentage, R.id.tvDevide, R.id.tvMultiply, R.id.tvMinus, R.id.tvPlus -> {
                    val value = view as TextView
                    var prev: Boolean = false
                    // On empty input or a failed check the key text is still appended
                    try {
                        // Example: with input "5x" and key "+", the last character "x" is an
                        // operator and so is "+", so the press is ignored.
                        prev = preventDouble.contains(input.last().toString())
                        if (prev && preventDouble.contains(value.text)) {
                            return
                        }
                        // When the helper returns true the key is dropped and the display is left
                        // as it was.
                        if (input.invalidInput(value.text)) {
                            return
                        }
                    } catch (e: Exception) {
                        Log.e("dd", e.localizedMessage)
                    }
                    try {
                        etCurrency.setText("$input${value.text}")
                    } catch (e: Exception) {
                        Log.e("exception", e.localizedMessage)
                    }

                }
                R.id.tvBack -> {
                    // Example: "12" becomes "1". On empty input substring throws, the outer catch
                    // logs it and the display stays empty.
                    val inputOneLess = input.substring(0, input.length - 1)
                    etCurrency.setText(inputOneLess)
                }
                R.id.tvClear -> {
                    etCurrency.setText("")
                }
                R.id.tvEqual -> {
                    val answer = calculateExpression(input)
                    // An empty answer means the expression was empty or failed to parse, and the
                    // display is kept for editing.
                    if (answer != "") {
                        binding.etCurrency.setText(answer.removeTrailingZero())
                        binding.etCurrency.setFormate()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("exception", e.localizedMessage)
        }
    }


    /**
     * Returns the result as text, or "" when there is nothing to evaluate or parsing fails, in
     * which case an "Invalid Expression" message is also shown.
     */
    private fun calculateExpression(expressions: String): String {
        // Turns display text into something exp4j can parse: "x" becomes "*", the grouping
        // separator is stripped and a comma decimal symbol becomes ".". For example, "3,000+1"
        // becomes "3000+1".
        var expressionModified = expressions.replace("x", "*").replace(Utils.groupSeparator.toString(), "").replace(",", ".").replace("'", "")
        var answer: String = ""
        try {
            if (expressionModified == "") {
                return answer
            }
            // Only one trailing operator is dropped. "5+3-" becomes "5+3" and evaluates to "8.0",
            // while "5+-" becomes "5+" and falls into the catch.
            if (arthimaticOperators.indexOf(expressionModified[expressionModified.length - 1]) >= 0) {
                expressionModified = expressionModified.dropLast(1)
            }
            val expression: Expression = ExpressionBuilder(expressionModified).build()
            // evaluate returns a Double, so the text always has a decimal part, such as "8.0".
            answer = expression.evaluate().toString()

        } catch (e: Exception) {
            context?.let { it.showMessege("Invalid Expression") }
        }
        return answer
    }

    /**
     * Every key registered here must have a matching branch in onClick; a key without one is
     * ignored.
     */
    private fun setUpKeyListeners() {
        val listener = this@CalculatorFragment
        binding.tv0.setOnClickListener(listener)
        binding.tvDot.setOnClickListener(listener)
        binding.tvEqual.setOnClickListener(listener)
        binding.tv1.setOnClickListener(listener)
        binding.tv2.setOnClickListener(listener)
        binding.tv3.setOnClickListener(listener)
        binding.tvPlus.setOnClickListener(listener)
        binding.tv4.setOnClickListener(listener)
        binding.tv5.setOnClickListener(listener)
        binding.tv6.setOnClickListener(listener)
        binding.tvMinus.setOnClickListener(listener)
        binding.tv7.setOnClickListener(listener)
        binding.tv8.setOnClickListener(listener)
        binding.tv9.setOnClickListener(listener)
        binding.tvMultiply.setOnClickListener(listener)
        binding.tvClear.setOnClickListener(listener)
        binding.tvBack.setOnClickListener(listener)
        binding.tvPercentage.setOnClickListener(listener)
        binding.tvDevide.setOnClickListener(listener)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CalculatorFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CalculatorFragment().apply {
                // Both arguments go into the bundle under the same keys that onCreate reads.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
