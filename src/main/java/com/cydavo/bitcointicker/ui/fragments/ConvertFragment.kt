/*
 * Shows a price converter and stats panel for quotes picked from a spinner, with an on-screen
 * keypad as the only way to type. On view creation it starts background fetches: listCurrencies
 * builds a symbol list from Currency.listAll and fetches quotes on a worker thread, then hands
 * CurrencyItems sorted by currencyId to updateSpinner. Picking a spinner row runs upateSpinner,
 * which sets the price field, fills the stats cells and starts currencyHistory for the one-year
 * cells. Keypad clicks go through onClick, which edits the focused field and calls convertCurrency
 * to recompute the opposite field from currentBitCoinPrice. allCurrenciesName, listPrices and the
 * keys of currencies share the spinner's row order, and the hosting activity must be a MainMenu.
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
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentConvertBinding
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.get10_2
import com.cydavo.bitcointicker.helper.get10_3
import com.cydavo.bitcointicker.helper.getDecimalSymbol
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.setFormate
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.helper.showProgressDialog
import com.cydavo.bitcointicker.helper.txt
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.ResponseCode
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.CustomDropDownAdapter
import com.cydavo.bitcointicker.viewmodel.CurrencyViewModel
import com.yahoofinance.Stock
import com.yahoofinance.YahooFinance
import com.yahoofinance.histquotes2.QueryInterval

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import retrofit2.Call
import retrofit2.Callback

/**
 * Acts as the keypad's click listener through onClick; as a Retrofit callback, responses are
 * ignored and failures are only logged.
 */
class ConvertFragment : BaseFragment(), View.OnClickListener, Callback<Any> {

    /**
     * Host activity, cast in onAttach and cleared in onDetach; it is nullable, so bottom-bar
     * clicks after detaching do nothing.
     */
    var delegate: MainMenu? = null

    /**
     * Bound in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentConvertBinding

    /**
     * Labels shown in the spinner, in the same order as listPrices; setCustomSelector searches it
     * for a chip's text.
     */
    var allCurrenciesName: List<String>? = null
    /**
     * Indexed by the spinner's selectedItemPosition in upateSpinner, so its order must match the
     * adapter built from allCurrenciesName.
     */
    var listPrices: List<CurrencyItem>? = null
    /**
     * Rate used by convertCurrency: amount times rate gives the currency value. It is set from the
     * selected item's last price and re-read from etBTCCurrent after every keypad press; zero
     * makes convertCurrency clear etCurrency.
     */
    var currentBitCoinPrice = BigDecimal(0.0)

    /**
     * Sorted map keyed by currencyId; its key order gives the spinner positions, and upateSpinner
     * uses the key at the selected position as the history symbol.
     */
    var currencies: Map<String, CurrencyItem>? = null
    var currencyViewModel: CurrencyViewModel? = null

    /**
     * Each chip passes its own text to setCustomSelector, so a chip selects the spinner row whose
     * label equals that text.
     */
    val chipListner: View.OnClickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.chipBTC -> {
                setCustomSelector(binding.chipBTC.text.toString())
            }
            R.id.chipETH -> {
                setCustomSelector(binding.chipETH.text.toString())
            }
            R.id.chipLTC -> {
                setCustomSelector(binding.chipLTC.text.toString())
            }
            R.id.chipDASH -> {
                setCustomSelector(binding.chipDASH.text.toString())
            }
            R.id.chipEOS -> {
                setCustomSelector(binding.chipEOS.text.toString())
            }
        }
    }

    /**
     * Picks the phone or the tablet layout. Both are later bound with FragmentConvertBinding, so
     * each must contain the views that binding requires.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!Utils.isTablet(requireContext())) {
            return inflater.inflate(R.layout.fragment_convert, container, false)
        } else {
            return inflater.inflate(R.layout.fragment_convert_tablet, container, false)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because every later step in this method reads binding.
        binding = FragmentConvertBinding.bind(view)

        // ARG_PARAM2 is read as a Serializable CurrencyItem. newInstance stores a String there, so
        // in that path the safe cast gives null.
        val param1 = arguments?.getString(ConvertFragment.ARG_PARAM1)
        val item: CurrencyItem? = arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem

        // These labels are what chipListner sends to setCustomSelector; the chips themselves are
        // then hidden.
        binding.chipBTC?.setText("AAPL")
        binding.chipETH?.setText("TSLA")
        binding.chipLTC?.setText("FB")
        binding.chipBTC?.visibility = View.GONE
        binding.chipETH?.visibility = View.GONE
        binding.chipLTC?.visibility = View.GONE
        binding.tbrBaseVolume?.visibility = View.GONE
        binding.tbrQuoteVolume?.visibility = View.GONE
        // With no item and no symbol, or the literal "USD=X" as symbol, the calculator bottom bar
        // is hidden.
        if (item == null && (param1 == null || param1 == "USD=X")) {
            binding.llCalculator?.root?.visibility = View.GONE
        }
        binding.chipDASH.visibility = View.GONE
        binding.chipEOS.visibility = View.GONE

        binding.imgQuantityUSD.setImageResource(R.drawable.lime)
        binding.imgQuantity.setImageResource(R.drawable.orange)
        binding.imgSpinner.setImageResource(R.drawable.orange)
        // Sets keypad labels and input types and wires the keypad before any conversion can run.
        setRaise()

        // The ViewModel is scoped to this fragment and must exist before updatePrices calls it.
        currencyViewModel = ViewModelProvider(this).get(CurrencyViewModel::class.java)
        // Returns at once; the spinner is filled later, on the UI thread, once the worker thread
        // has the quotes.
        listCurrencies()
        loadBanner()

        updatePrices()

        setChipSelection()
        setTabSelection()
        setClickBottombar()
        // Fills the one-year range cells for the symbol passed in; later spinner selections start
        // their own requests, and only the newest one writes.
        currencyHistory(param1)
    }

    companion object {
        /**
         * ARG_PARAM1 is also the extra key under which the chart button passes the symbol to
         * FullScreenChart.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String): ConvertFragment {
            val fragment = ConvertFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        /**
         * Rebuilds the request with JSON Accept and Content-Type headers and keeps its method and
         * body.
         */
        private fun interceptListCurrencies(chain: Interceptor.Chain): Response {
            val original: Request = chain.request()
            val request: Request = original.newBuilder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .method(original.method(), original.body())
                .build()
            return chain.proceed(request)
        }

        /**
         * Same header rewrite as interceptListCurrencies: JSON Accept and Content-Type, with the
         * original method and body.
         */
        private fun interceptCurrencyHistory(chain: Interceptor.Chain): Response {
            val original: Request = chain.request()
            val request: Request = original.newBuilder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .method(original.method(), original.body())
                .build()
            return chain.proceed(request)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a MainMenu.
        delegate = context as MainMenu
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Reads the fragment's context property rather than the parameter, with the same MainMenu
        // cast rule.
        delegate = context as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        // Prevents bottom-bar clicks from reaching a host the fragment has left.
        delegate = null
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        // adView is optional in the binding, so a layout without it loads no banner.
        binding.adView?.loadAd(adRequest)
    }

    /**
     * Reads the arguments again and wires the calculator bar's buttons to delegate methods,
     * passing the symbol and the item on.
     */
    private fun setClickBottombar() {
        val item: CurrencyItem? = arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem
        val param1 = arguments?.get(ARG_PARAM1) as? String

        // The convert and trade buttons are hidden, so their listeners below cannot be reached
        // from the screen.
        binding.llCalculator.btnConvert?.visibility = View.GONE

        binding.llCalculator.btnTrade?.visibility = View.GONE
        binding.llCalculator.btnBackState?.setOnClickListener {
            // With no delegate, nameDetails is null and counts as empty, and the openHome call is
            // skipped by the null-safe call.
            if (delegate?.nameDetails.isNullOrEmpty())
                delegate?.openHome()
            else
                delegate?.popBackDetailCoin()
        }
        binding.llCalculator.btnChart?.setOnClickListener {
            // Runs only while attached to an activity. The item goes under "currencyItem" and the
            // symbol under ARG_PARAM1.
            this.activity?.let { activity ->
                val intent = Intent(activity, FullScreenChart::class.java)
                intent.putExtra(ARG_PARAM1, param1)
                intent.putExtra("currencyItem", item)
                activity.startActivity(intent)
            }

        }

        binding.llCalculator.btnConvert?.setOnClickListener {

        }

        binding.llCalculator.btnPercentage?.setOnClickListener {
            delegate?.openPercentageFragment(param1, item)
        }

        binding.llCalculator.btnCalculator?.setOnClickListener {
            delegate?.openCalculatorFragment(param1, item)
        }

        binding.llCalculator.btnTrade?.setOnClickListener {
            delegate?.openTradeFragment(param1, item)
        }

        binding.llCalculator.btnConvertCalculator?.setOnClickListener {
            delegate?.openTextualPercentageFragment(param1, item)
        }

    }

    private fun setTabSelection() {
        // Any checked id other than chipCalculator shows the stats view. That includes -1, the id
        // passed when no chip is checked.
        binding.chipGroupCurrentTab?.setOnCheckedChangeListener { group, i ->
            if (i == R.id.chipCalculator) {
                binding.viewCalculator?.visibility = View.VISIBLE
                binding.viewStats?.visibility = View.GONE
            } else {
                binding.viewStats?.visibility = View.VISIBLE
                binding.viewCalculator?.visibility = View.GONE
            }
        }
    }


    /**
     * index is null only when allCurrenciesName is null; otherwise it holds indexOfFirst's result
     * for the label.
     */
    private fun setCustomSelector(currencyCode: String) {
        var index: Int? = null
        allCurrenciesName?.apply {
            index = indexOfFirst { it == currencyCode }
        }
        if (index != null) {
            binding.spnrCrypto.setSelection(index!!)
        }
    }

    private fun setChipSelection() {
        binding.chipBTC?.setOnClickListener(chipListner)
        binding.chipETH?.setOnClickListener(chipListner)
        binding.chipLTC?.setOnClickListener(chipListner)
        binding.chipDASH?.setOnClickListener(chipListner)
        binding.chipEOS?.setOnClickListener(chipListner)
    }

    private fun updatePrices() {
        // The dialog is dismissed on the first value the LiveData emits, whatever its code. Only
        // the updated and no-internet codes show a message.
        val pd = activity.showProgressDialog("Updating Prices")
        // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed.
        currencyViewModel?.updatePricesData()?.observe(viewLifecycleOwner) {
            pd?.dismiss()
            if (it == ResponseCode._DATA_UPDATED) {
                this.context?.showMessege("Prices Updated")
            }
            if (it == ResponseCode._NO_INTERNET_ACCESS) {
                this.context?.showMessege("Unable to Upate Prices")
            }
        }
    }

    /**
     * Handles a spinner selection: the selected position indexes allCurrenciesName, listPrices and
     * the keys of currencies in the same way.
     */
    private fun upateSpinner() {
        if (allCurrenciesName?.get(binding.spnrCrypto.selectedItemPosition) != null) {
            val item = listPrices?.get(binding.spnrCrypto.selectedItemPosition)

            if (item != null) {
                // Commas become dots before parsing, so "1234,5" parses as 1234.5; a null last
                // price becomes "0". The string must then parse as a BigDecimal.
                var bitCoinPrice = item.last?.replace(
                    ',',
                    '.'
                ) ?: "0"
                currentBitCoinPrice = BigDecimal(bitCoinPrice)

                // Dividing by one with DECIMAL128 rounds to 34 significant digits. Grouping commas
                // from the first formatting are removed before it is formatted again.
                var bitCoinAmount = Utils.displayStringForPrice(
                    BigDecimal(bitCoinPrice).divide(
                        BigDecimal(1),
                        MathContext.DECIMAL128
                    ).toString()
                ) ?: ""

                bitCoinAmount = bitCoinAmount.replace(",", "")

                binding.etBTCCurrent?.setText(
                    Utils.displayStringForPrice(bitCoinAmount).removeTrailingZero()
                )
                fillOutStats(item)
                val names = this.currencies?.keys?.toList()?.let {
                    ArrayList(it)
                }
                // The range cells show placeholders until the history request started below writes
                // them.
                binding.textCell3?.setText("  - / -  ")
                binding.textCell4?.setText("  - / -  ")
                currencyHistory(names?.get(binding.spnrCrypto.selectedItemPosition))
            }
            if (item != null) {
                // currencyId and currency must be non-null here, or the !! throws a
                // NullPointerException.
                updateBottomView(item.currencyId!!, item?.currency!!)
            }
        }
    }

    /**
     * Cell 1 shows bid then ask, and cell 2 the same two values reversed. listCurrencies fills
     * baseVolume with market cap and quoteVolume with quote volume.
     */
    private fun fillOutStats(price: CurrencyItem?) {
        binding.textCell1?.text =
            "${Utils.displayStringForPrice(price?.highestBid)} / ${
                Utils.displayStringForPrice(
                    price?.lowestAsk
                )
            }"
        binding.textCell2?.text =
            "${Utils.displayStringForPrice(price?.lowestAsk)} / ${
                Utils.displayStringForPrice(
                    price?.highestBid
                )
            }"
        binding.textCell5?.text = Utils.displayStringForPrice(price?.baseVolume)
        binding.textCell6?.text = Utils.displayStringForPrice(price?.quoteVolume)
    }

    /**
     * Sets the quantity labels, then converts in the direction given by etBTC's focus. Any
     * exception is swallowed, so the view is left as it was.
     */
    private fun updateBottomView(currency: String, currencyUnit: String) {
        try {
            binding.tvQuantity?.text = context?.getString(R.string.quantity)
            binding.tvQuantityUSD?.text = currencyUnit
            binding.tvQuantityUSD?.text = "USD"
            convertCurrency(binding.etBTC.isFocused)
        } catch (e: Exception) {

        }
    }

    private fun setRaise() {
        binding.tenRaise3?.text = get10_3()
        binding.tenRaise2?.text = get10_2()
        // TYPE_NULL keeps the system keyboard from opening, so the three fields change only
        // through onClick.
        binding.etBTCCurrent?.inputType = InputType.TYPE_NULL
        binding.etBTC?.inputType = InputType.TYPE_NULL
        binding.etCurrency?.inputType = InputType.TYPE_NULL
        // The dot key shows the locale's decimal symbol, and onClick compares key text against it
        // to allow only one separator.
        binding.tvDot?.text = getDecimalSymbol().toString()
        setUpKeyListeners()
    }

    private fun setUpKeyListeners() {
        binding.tv0?.setOnClickListener(this)
        binding.tvDot?.setOnClickListener(this)
        binding.tenRaise2?.setOnClickListener(this)

        binding.tv1?.setOnClickListener(this)
        binding.tv2?.setOnClickListener(this)
        binding.tv3?.setOnClickListener(this)
        binding.tenRaise3?.setOnClickListener(this)

        binding.tv4?.setOnClickListener(this)
        binding.tv5?.setOnClickListener(this)
        binding.tv6?.setOnClickListener(this)
        binding.tvClear?.setOnClickListener(this)

        binding.tv7?.setOnClickListener(this)
        binding.tv8?.setOnClickListener(this)
        binding.tv9?.setOnClickListener(this)
        binding.tvBack?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        try {
            // Text of the focused field before this key press; the digit and back branches work on
            // it.
            val cursorValue = this.getCurrentFocus().txt()
            when (view?.id) {
                R.id.tv0, R.id.tv1, R.id.tv2,
                R.id.tv3, R.id.tv4, R.id.tv5,
                R.id.tv6, R.id.tv7, R.id.tv8,
                R.id.tv9, R.id.tvDot -> {
                    val value = (view as TextView).text
                    try {
                        // only one decimal separator is allowed
                        if (cursorValue.contains(value) && value == getDecimalSymbol().toString()) {
                            return
                        }
                    } catch (e: Exception) {
                    }
                    // Appends the key text to the focused field, e.g. "12" plus "5" gives "125".
                    this.getCurrentFocus().setText(this.getCurrentFocus().text.toString() + value)
                }
                R.id.tvBack -> {
                    // Drops the last character, e.g. "12.5" becomes "12." before
                    // removeTrailingZero runs. On an empty field substring throws, the outer catch
                    // ends the click, and nothing is converted.
                    this.getCurrentFocus()
                        .setText(cursorValue.substring(0, cursorValue.length - 1).removeTrailingZero())
                }
                R.id.tvClear -> {
                    this.getCurrentFocus().setText("")
                }
                R.id.tenRaise3 -> {
                    // Divides the focused value by 1000, e.g. 2500 becomes 2.5. Division by a
                    // power of ten always terminates, so divide without a MathContext does not
                    // throw here.
                    val value = this.getCurrentFocus().bigDecimal()
                    val newBigDecimal = value.divide(BigDecimal(1000.0))
                    this.getCurrentFocus().setText(newBigDecimal.toString().removeTrailingZero())
                }
                R.id.tenRaise2 -> {
                    val value = this.getCurrentFocus().bigDecimal()
                    val newBigDecimal = value.divide(BigDecimal(100.0))
                    this.getCurrentFocus().setText(newBigDecimal.toString().removeTrailingZero())
                }
            }
            // The rate is re-read from etBTCCurrent, so keying a new price there changes the
            // conversion. Focus on either amount field converts amount to currency; otherwise
            // currency is converted back to amount.
            currentBitCoinPrice = binding.etBTCCurrent.bigDecimal()
            convertCurrency(
                this.getCurrentFocus().id == R.id.etBTC
                        || this.getCurrentFocus().id == R.id.etBTCCurrent
            )
        } catch (e: Exception) {
        }

    }

    /**
     * When isBitCoin is set, etCurrency becomes rate times etBTC, e.g. 0.5 at 40000 gives 20000,
     * and a zero in either clears it. Otherwise etBTC becomes etCurrency divided by the rate at
     * scale 8, HALF_UP, e.g. 100 over 3 gives 33.33333333.
     */
    private fun convertCurrency(isBitCoin: Boolean) {
        try {
            if (isBitCoin) {
                val btc = binding.etBTC?.bigDecimal()
                if (btc?.compareTo(BigDecimal.ZERO) == 0 || currentBitCoinPrice.compareTo(BigDecimal.ZERO) == 0) {
                    binding.etCurrency?.setText("")
                } else {
                    val currencyVal = currentBitCoinPrice.multiply(btc!!)
                    binding.etCurrency?.setText(
                        Utils.display2StringForPrice(currencyVal.toString())
                            .removeTrailingZero()
                    )
                }
            } else {
                val currencyVal = binding.etCurrency.bigDecimal()
                if (currencyVal.compareTo(BigDecimal.ZERO) == 0) {
                    binding.etBTC?.setText("")
                } else {
                    // A zero rate makes this division throw ArithmeticException, which is logged,
                    // and etBTC keeps its text.
                    val btc = currencyVal.divide(currentBitCoinPrice, 8, RoundingMode.HALF_UP)
                    binding.etBTC?.setText(
                        Utils.displayStringForPrice(btc.toString()).removeTrailingZero()
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("df", e.localizedMessage)
        }
        // Formatting runs even after a caught exception, and only on fields that are not blank.
        if (!binding.etBTCCurrent.text.isBlank())
            binding.etBTCCurrent.setFormate()
        if (!binding.etBTC.text.isBlank())
            binding.etBTC.setFormate()
        if (!binding.etCurrency.text.isBlank())
            binding.etCurrency.setFormate()
    }

    /**
     * Checks the fields in a fixed order and falls back to etCurrency when neither of the first
     * two has focus, so keypad input always lands in some field.
     */
    fun getCurrentFocus(): EditText {
        return when {
            binding.etBTCCurrent.isFocused -> {
                binding.etBTCCurrent
            }
            binding.etBTC.isFocused -> {
                binding.etBTC
            }
            else -> {
                binding.etCurrency
            }
        }
    }

    private fun listCurrencies() {
        try {
            val param1 = arguments?.get(ARG_PARAM1) as? String
            // symbols is emptied before the Currency.listAll loop, so only that loop decides which
            // symbols are fetched.
            var symbols = "UNH,GS,HD,MSFT,CRM,MCD,V,HON,AMGN,BA,CAT,MMM,DIS,JNJ,NKE,AXP,JPM,TRV,AAPL,WMT,PG,IBM,CVX,MRK,DOW,CSCO,KO,VZ,INTC,WBA"
            val yahooCode = "AAPL,MSFT,AMZN,GOOG,FB,TSLA,GOOGL,NVDA,PYPL,ADBE,CMCSA,NFLX,CSCO,PEP,INTC,COST,AVGO,TXN,TMUS,QCOM,HON,MRNA,CHTR,INTU,SBUX,AMD,AMGN,ISRG,AMAT,MELI,BKNG,GILD,ADP,MDLZ,LRCX,MU,FISV,CSX,REGN,ZM,ILMN,ASML,ADSK,JD,ATVI,ADI,NXPI,DOCU,IDXX,ALGN,CRWD,DXCM,EBAY,MNST,WDAY,KLAC,VRTX,BIIB,SNPS,KDP,TEAM,MRVL,LULU,EXC,CDNS,AEP,KHC,MAR,WBA,BIDU,MCHP,ROST,EA,CTAS,ORLY,PAYX,CTSH,PDD,XLNX,XEL,MTCH,CPRT,OKTA,VRSK,ANSS,FAST,SWKS,NTES,SGEN,PCAR,CDW,PTON,SIRI,SPLK,VRSN,CERN,DLTR,INCY,CHKP,TCOM"

            if (!param1.isNullOrEmpty()) {
                symbols += ",$param1"
            }
            symbols += ",$yahooCode"

            symbols = ""

            val currencies = Currency.listAll(activity, null)
            // symbols look like USDAED=X
            currencies?.forEach {
                val code = it.code
                if (!code.isNullOrEmpty()) {
                    if (symbols.isNullOrEmpty())
                        // The first code is both assigned and appended, so codes AED and EUR give
                        // "USDAED=X,USDAED=X,USDEUR=X".
                        symbols = "USD" + code.uppercase(Locale.getDefault()) + "=X"

                    symbols += ",USD" + code.uppercase(Locale.getDefault()) + "=X"
                }

            }

            // The network fetch runs off the main thread. Results are posted with runOnUiThread,
            // and nothing is posted when the activity is gone or the map is empty.
            Thread {
                try {
                    val stocks: Map<String, Stock> =
                        YahooFinance.get(symbols.split(",").toTypedArray())
                    if (!stocks.isNullOrEmpty()) {
                        activity?.runOnUiThread {
                            val currencies = Currency.listAll(activity, null)
                            val currenciesShow: ArrayList<CurrencyItem> = ArrayList()
                            stocks?.entries?.forEach {

                                try {
                                    var currencyId = ""
                                    if (it.value?.symbol != null) {
                                        currencyId = it.value?.symbol.toString()
                                        // Keeps the last five characters as the id, e.g.
                                        // "USDAED=X" gives "AED=X". A symbol shorter than five
                                        // characters throws, and that entry is skipped by the
                                        // catch.
                                        currencyId = currencyId.subSequence(
                                            currencyId.length - 5,
                                            currencyId.length
                                        ).toString()
                                    }

                                    // Placeholder values; the fields that are shown are
                                    // overwritten below.
                                    val currencyItem = CurrencyItem(
                                        "", "", "", "", "", "", "", "", "", "", "", "", "", 0, ""
                                    )
                                    currencyItem.id = it.key
                                    currencyItem.last = it.value?.quote?.price?.toString() ?: "0"
                                    currencyItem.lowestAsk = it.value?.quote?.ask?.toString() ?: "0"
                                    currencyItem.highestBid = it.value?.quote?.bid?.toString() ?: "0"
                                    currencyItem.percentChange =
                                        it.value?.quote?.percentChange?.toString() ?: "0"
                                    currencyItem.baseVolume =
                                        it.value?.stats?.marketCap?.toString() ?: "0"
                                    currencyItem.quoteVolume = it.value?.quote?.volume?.toString() ?: "0"
                                    currencyItem.high24hr =
                                        it.value?.quote?.dayHigh?.toString() ?: "0"
                                    currencyItem.low24hr =
                                        it.value?.quote?.dayLow?.toString() ?: "0"
                                    currencyItem.currencyId = currencyId
                                    currencyItem.currency = it.value?.currency ?: ""

                                    // The item gets its name, flag and symbol from the Currency
                                    // whose code equals the quote's currency. A symbol ending in a
                                    // letter is kept whole; otherwise only its last character is
                                    // kept, e.g. "US$" becomes "$".
                                    currencies?.forEach { item ->
                                        if (item?.code == currencyItem.currency) {
                                            // A null name throws here, and the per-entry catch
                                            // drops this quote.
                                            currencyItem.currencyDesc = item?.name!!
                                            currencyItem.flag = item.flagId
                                            val s = item?.symbol
                                            if (Utils.isAlphabet(s!!.last())) {
                                                currencyItem.currencySymbols = s
                                            } else {
                                                currencyItem.currencySymbols = s.last().toString()
                                            }

                                        }
                                    }


                                    currenciesShow.add(currencyItem)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                            // associateBy keeps the last item for a repeated currencyId. The
                            // sorted map orders ids alphabetically, and that order becomes the
                            // spinner's row order.
                            val mapSorted = currenciesShow.associateBy { it.currencyId }.toSortedMap()
                            updateSpinner(mapSorted)

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Installs the quote map, fills the parallel lists and the adapter in key order, and then
     * preselects the row matching the ARG_PARAM1 symbol.
     */
    fun updateSpinner(currenciesShow: Map<String, CurrencyItem>?) {
        currencies = currenciesShow
        val names = currenciesShow?.keys?.toList()?.let {
            ArrayList(it)
        }
        val items = currencies?.values?.toList()?.let {
            ArrayList(it)
        }

        val nm = ArrayList<String>()
        names?.forEach {
            nm.add(it.replace("USDT_", ""))
        }
        allCurrenciesName = nm.toList()

        val nms = ArrayList<String>()
        items?.forEach {
            nms.add(it.currency!!)
        }
        // Replaces the key-based list, so spinner labels and chip lookups use each item's currency
        // field; a null currency throws at the !! above.
        allCurrenciesName = nms.toList()

        listPrices = items?.toList()

        // No adapter is set when the fragment has no context.
        val adapter = allCurrenciesName?.let { list -> context?.let { CustomDropDownAdapter(it, list) } }
        binding.spnrCrypto?.apply {
            this.adapter = adapter
        }
        binding.spnrCrypto?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Every selection, including programmatic ones from setCustomSelector or the
                    // preselection below, reloads price, stats and history.
                    upateSpinner()
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }
        var currencySymbol = arguments?.get(ARG_PARAM1) as? String
        if (currencySymbol != null) {
            // Both sides are compared on the part after the first underscore, e.g. "A_B" matches
            // the key "B". If several keys match, the last one stays selected.
            if (currencySymbol.contains("_"))
                currencySymbol = currencySymbol.split("_")[1]
        }
        names?.forEachIndexed { index, key ->
            var symbol = key
            if (symbol.contains("_"))
                symbol = symbol.split("_")[1]
            if (currencySymbol != null) {
                if (symbol == currencySymbol) {
                    binding.spnrCrypto.setSelection(index)
                }
            }
        }
    }

    override fun onResponse(call: Call<Any>?, response: retrofit2.Response<Any>?) {
    }

    override fun onFailure(call: Call<Any>?, t: Throwable?) {
        Log.i("TAG", t.toString())
    }

    // Counts the history requests, so only the latest one writes its cells.
    private var historyRequest = 0

    /**
     * Returns at once for a null or empty symbol. Otherwise it takes a new request number on the
     * UI thread and fetches daily history on a worker thread.
     */
    private fun currencyHistory(param1: String?) {
        if (param1.isNullOrEmpty())
            return
        val request = ++historyRequest
        try {
            val cuTimeUnix = (Date().time / 1000)
            // The range starts at midnight one year back and ends at the current time.
            val from = Calendar.getInstance();
            from.add(Calendar.YEAR, -1);
            from.set(Calendar.HOUR_OF_DAY, 0); //anything 0 - 23
            from.clear(Calendar.MINUTE);
            from.clear(Calendar.SECOND);
            from.clear(Calendar.MILLISECOND);

            val fromTimeUnix = (from.timeInMillis / 1000)

            Thread {
                try {
                    val stock = YahooFinance.get(
                        param1,
                        from,
                        Calendar.getInstance(),
                        QueryInterval.oneday
                    )
                    if (stock != null) {
                        // Each row stores its date in epoch seconds. The open is passed for two
                        // fields and the volume for two.
                        val result: ArrayList<CurrencyHistoryDataItem> = arrayListOf()
                        stock.history.forEach {
                            result.add(
                                CurrencyHistoryDataItem(
                                    (it.date.timeInMillis / 1000).toInt(),
                                    it.high.toDouble(),
                                    it.low.toDouble(),
                                    it.open.toDouble(),
                                    it.open.toDouble(),
                                    it.close.toDouble(),
                                    it.volume.toDouble(),
                                    it.volume.toDouble(),
                                    0.toDouble(),
                                    it.symbol,
                                    "",
                                    stock.quote.shortName,
                                )
                            )
                        }
                        var high = 0.0
                        var low = 0.0
                        var openPrice = 0.0
                        var closePrice = 0.0

                        // high is the maximum of all highs and low the minimum of all lows, e.g.
                        // highs 10, 12, 11 give 12. Open and close come from the last row. With no
                        // rows, all four stay 0.0.
                        if (result.size > 0) {
                            high = result[0].high
                            low = result[0].low
                            result.forEach {
                                if (it.high > high) high = it.high
                                if (it.low < low) low = it.low
                            }
                            openPrice = result[result.size - 1].open
                            closePrice = result[result.size - 1].close
                        }
                        activity?.runOnUiThread {
                            // A response for an older request is dropped, so a slow fetch for a
                            // previously chosen item cannot overwrite the newer one's cells.
                            if (request != historyRequest) return@runOnUiThread
                            binding.textCell3?.text = "${Utils.displayStringForPrice(low.toString())} / ${
                                Utils.displayStringForPrice(high.toString())
                                    .removeTrailingZero()
                            }"

                            binding.textCell4?.text =
                                "${Utils.displayStringForPrice(openPrice.toString())} / ${
                                    Utils.displayStringForPrice(closePrice.toString())
                                        .removeTrailingZero()
                                }"
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
