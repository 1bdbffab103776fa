/*
 * Runs a trade-calculator screen: it reads budget, buy price, wanted profit, fee and stop-loss
 * inputs into a TradeData, checks them, and opens OutputActivity with the result. Paid users get
 * the result at once. Other users must first watch a rewarded ad, which is loaded when the view is
 * created and loaded again after each dismissal. The shared rewarded flag carries the
 * earned-reward event from the show listener to the dismissal callback, and that callback then
 * displays the results. Navigation goes through the host MainMenu.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentTradeCalculatorBinding
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.TradeData
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.activities.OutputActivity
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

class TradeCalculator : BaseFragment() {
    var currencyItem: CurrencyItem? = null
    var delegate: MainMenu? = null
    var listener: RemoveRewardAdsListener? = null
    val selected = ArrayList<Int>()
    lateinit var binder: FragmentTradeCalculatorBinding

    var rewardedAd: RewardedAd? = null
    /**
     * Holds the inputs of the last calculate tap, because for unpaid users displayResults reads it
     * later, after the ad is dismissed.
     */
    var tradeData: TradeData? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_trade_calculator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder = FragmentTradeCalculatorBinding.bind(view)
        // The "param2" key matches newInstance. This is null if the argument is absent or not a
        // CurrencyItem, but setClickBottombar dereferences it with !!, so it must be supplied.
        currencyItem = arguments?.getSerializable("param2") as? CurrencyItem
        loadBanner()
        setClickBottombar()
        handelFeeType()
        // For unpaid users the calculate button is enabled only when the ad finishes loading, in
        // onAdLoaded.
        if (!preferenceManager.isPaid()) {
            prepareRewardAd()
        }
        binder.btnUnLock.setOnClickListener {
            listener?.removeRewardAds()
        }

        binder.btnCalculate.setOnClickListener {
            startCalculations()
        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a change to paid status takes effect when the screen
        // returns. No ad loads on the paid path, so the button is enabled here.
        if (preferenceManager.isPaid()) {
            binder.btnUnLock.isEnabled = false
            binder.btnUnLock.visibility = View.GONE
            binder.or.visibility = View.GONE
            binder.vertical.visibility = View.GONE
            binder.btnCalculate.text = getString(R.string.calculate)
            binder.btnCalculate.isEnabled = true
        }
    }

    private fun startCalculations() {
        tradeData = TradeData(
            budgetToInvest = binder.etInvestBudget.bigDecimal(),
            stockBuyPrice = binder.etStockBuyPrice.bigDecimal(),
            wantedProfit = binder.etWantedProfit.bigDecimal(),

            feePercentage = binder.etFeePercentage.bigDecimal(),
            feeValueBuy = binder.etFeeValueBuy.bigDecimal(),
            feeValueSell = binder.etFeeValueSell.bigDecimal(),

            stopLoss = binder.etStopLoss.bigDecimal(),
            fixedFee = !binder.switchPercentageFee.isChecked()
        )
        // Every field is checked before returning, so all missing fields are marked at once rather
        // than one per tap.
        var hasError = false
        // compareTo ignores scale, so 0, 0.0 and 0.00 all count as missing; only exactly zero is
        // rejected.
        if (tradeData?.budgetToInvest?.compareTo(BigDecimal(0.0)) == 0) {
            binder.etInvestBudget.error = "*Required"
            hasError = true
        }



        if (tradeData?.stockBuyPrice?.compareTo(BigDecimal(0.0)) == 0) {
            binder.etStockBuyPrice.error = "*Required"
            hasError = true
        }



        if (tradeData?.wantedProfit?.compareTo(BigDecimal(0.0)) == 0) {
            binder.etWantedProfit.error = "*Required"
            hasError = true
        }



        // Fee fields are required by mode: the percentage field when the switch is on (fixedFee
        // false), and both buy and sell values when it is off, so hidden fields never block.
        if (tradeData?.fixedFee == false && tradeData?.feePercentage?.compareTo(BigDecimal(0.0)) == 0) {
            binder.etFeePercentage.error = "*Required"
            hasError = true
        }



        if (tradeData?.fixedFee == true && tradeData?.feeValueBuy?.compareTo(BigDecimal(0.0)) == 0) {
            binder.etFeeValueBuy.error = "*Required"
            hasError = true
        }



        if (tradeData?.fixedFee == true && tradeData?.feeValueSell?.compareTo(BigDecimal(0.0)) == 0) {
            binder.etFeeValueSell.error = "*Required"
            hasError = true
        }



        if (tradeData?.stopLoss?.compareTo(BigDecimal(0.0)) == 0) {
            binder.etStopLoss.error = "*Required"
            hasError = true
        }


        if (hasError) {
            context?.showMessege(getString(R.string.fix_errors))
            return
        }

        // If no ad has loaded, showRewardAd does nothing, and the unpaid user sees no result for
        // this tap.
        if (preferenceManager.isPaid()) {
            displayResults()
        } else {
            showRewardAd()
        }
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        binder.adView.loadAd(adRequest)
    }

    private fun setClickBottombar() {
        // param1 is passed through unchanged to the chart activity and the sibling fragments.
        val param1: String? = arguments?.get("param1") as? String
        // Prefills the buy price with the item's last price when one is present.
        currencyItem!!.last?.let {
            binder.etStockBuyPrice.setText(it)
        }
        binder.llCalculator.btnConvert?.visibility = View.GONE
        binder.llCalculator.btnTrade?.visibility = View.GONE
        binder.llCalculator.btnBackState?.setOnClickListener {
            // Back returns to the coin detail screen if the delegate holds a nameDetails value,
            // otherwise it goes home.
            if (delegate?.nameDetails.isNullOrEmpty()) {
                delegate?.openHome()
            } else {
                delegate?.popBackDetailCoin()
            }

        }
        binder.llCalculator.btnChart?.setOnClickListener {
            activity?.apply {
                val intent = Intent(this, FullScreenChart::class.java)
                intent.putExtra("param1", param1)
                intent.putExtra("currencyItem", currencyItem)
                startActivity(intent)
            }
        }
        binder.llCalculator.btnConvert?.setOnClickListener {
            delegate?.openConvertFragment(param1, currencyItem)
        }
        binder.llCalculator.btnPercentage?.setOnClickListener {
            delegate?.openPercentageFragment(param1, currencyItem)
        }
        binder.llCalculator.btnCalculator?.setOnClickListener {
            delegate?.openCalculatorFragment(param1, currencyItem)
        }
        binder.llCalculator.btnTrade?.setOnClickListener { }
        binder.llCalculator.btnConvertCalculator?.setOnClickListener {
            delegate?.openTextualPercentageFragment(param1, currencyItem)
        }
    }

    companion object {

        /**
         * The argument keys must stay in step with those read in onViewCreated ("param2") and
         * setClickBottombar ("param1").
         */
        @JvmStatic
        fun newInstance(param1: String, param2: CurrencyItem?) =
            TradeCalculator().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putSerializable("param2", param2)
                }
            }
    }

    private fun handelFeeType() {
        // A checked switch means percentage fees; startCalculations stores the inverse as
        // fixedFee. Visibility changes only when the switch is toggled.
        binder.switchPercentageFee.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binder.etFeePercentage.visibility = View.VISIBLE
                binder.tvFeeValuePrecentage.visibility = View.VISIBLE
                binder.etFeeValueBuy.visibility = View.GONE
                binder.tvFeeValueBuy.visibility = View.GONE
                binder.etFeeValueSell.visibility = View.GONE
                binder.tvFeeValueSell.visibility = View.GONE
            } else {
                binder.etFeePercentage.visibility = View.GONE
                binder.tvFeeValuePrecentage.visibility = View.GONE
                binder.etFeeValueBuy.visibility = View.VISIBLE
                binder.tvFeeValueBuy.visibility = View.VISIBLE
                binder.etFeeValueSell.visibility = View.VISIBLE
                binder.tvFeeValueSell.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Set by the earned-reward listener, then read and reset by rewardCallback when the ad is
     * dismissed.
     */
    var rewarded = false

    fun prepareRewardAd() {
        // On failure rewardedAd is cleared, so showRewardAd becomes a no-op. On success the
        // dismissal callback is attached, which drives result display and the next reload.
        RewardedAd.load(requireContext(),
            getString(R.string.rewarded_ad_id),
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    rewardedAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    super.onAdLoaded(ad)
                    binder.btnCalculate.isEnabled = true
                    rewardedAd = ad
                    rewardedAd?.fullScreenContentCallback = rewardCallback
                }
            })
    }

    private fun showRewardAd() {
        // Results are not shown here; they wait for dismissal, when rewardCallback checks the
        // flag.
        rewardedAd?.show(requireActivity(), object : OnUserEarnedRewardListener {
            override fun onUserEarnedReward(p0: RewardItem) {
                rewarded = true
            }
        })
    }

    fun displayResults() {

        // Does nothing if the fragment is detached or no calculation has been built yet.
        context?.let { ctx1 ->
            tradeData?.let {
                OutputActivity.start(ctx1, it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        delegate = context as MainMenu
        listener = context as? RemoveRewardAdsListener
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
        listener = activity as? RemoveRewardAdsListener
    }

    override fun onDetach() {
        super.onDetach()
        // etFeePercentage serves as the view passed for hiding the keyboard.
        context?.let { Utils.hideKeyboard(binder.etFeePercentage, it) }
        delegate = null
        listener = null
    }

    override fun onPause() {
        super.onPause()
        context?.let { Utils.hideKeyboard(binder.etFeePercentage, it) }
    }

    /**
     * Each dismissal reloads an ad for the next calculation. The flag is reset before results are
     * shown, so a later dismissal without a reward shows nothing.
     */
    val rewardCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            prepareRewardAd()
            if (rewarded) {
                rewarded = false
                displayResults()
            }
        }
    }

    /**
     * Implemented by the host; btnUnLock calls it, and if the host doesn't implement it the tap
     * does nothing.
     */
    interface RemoveRewardAdsListener {
        fun removeRewardAds()
    }
}
