/*
 * Shows the figures of a fixed calculation, read from a CalculationsViewModel shared with the host
 * activity, in either a detailed or a compact layout chosen by the DETAILED argument, and lets the
 * user export them as a PDF. The host activity, if it implements ActionListener, does the export
 * and handles unlocking; the fragment keeps that reference only between attach and detach. Paid
 * users export directly. Other users must watch a rewarded ad: the ad sets the rewarded flag, and
 * the full-screen callback reads that flag on dismissal before asking for the PDF. Ads are loaded
 * in advance, and the generate button is disabled while each one loads.
 */
package com.cydavo.bitcointicker.ui.stockdetails

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.FixedCalculation
import com.cydavo.bitcointicker.viewmodel.CalculationsViewModel

class FixedOutPutDetailsFragment : BaseFragment() {

    /**
     * Picks the layout in onCreateView; stays true when no arguments were passed.
     */
    private var detailed: Boolean = true
    var listner: ActionListener? = null
    /**
     * Set by the reward listener in showRewardAd and cleared on dismissal, so one earned reward
     * leads to one export.
     */
    var rewarded = false
    /**
     * Null until a load succeeds and again after a failed load; showRewardAd does nothing while it
     * is null.
     */
    var rewardedAd: RewardedAd? = null
    var viewModel: CalculationsViewModel? = null

    // Once the ad is closed, a new one is loaded and the PDF is exported if the reward was earned
    val rewardCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            prepareRewardAd()
            if (rewarded) {
                rewarded = false
                prepareRewardAd()
                generatePdf()
            }
        }
    }

    companion object {
        const val DETAILED = "DETAILED"
        @JvmStatic
        fun newInstance(detailed: Boolean = true): FixedOutPutDetailsFragment {
            val args = Bundle()
            args.putSerializable(DETAILED, detailed)
            val fragment = FixedOutPutDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            detailed = it.getBoolean(DETAILED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (detailed) {
            inflater.inflate(R.layout.fragment_fixed_out_put_details, container, false)
        } else {
            inflater.inflate(R.layout.fragment_fixed_out_put, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment shares the instance with any other fragment
        // that requests it from the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(CalculationsViewModel::class.java)
        loadCalculations()
        view.findViewById<View>(R.id.btnGenerate)?.setOnClickListener {
            // For unpaid users the export comes only through showRewardAd, so a click before any
            // ad has loaded does nothing.
            if (preferenceManager.isPaid) {
                generatePdf()
            } else {
                showRewardAd()
            }
        }
        // Loads the first ad early so it is ready when the button is pressed; no ad is requested
        // here for paid users.
        if (!preferenceManager.isPaid) {
            prepareRewardAd()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a change in paid state made while the fragment was paused
        // takes effect when it returns.
        val isPaid = preferenceManager.isPaid
        if (isPaid) {
            view?.findViewById<View>(R.id.btnUnLock)?.setOnClickListener {
                generatePdf()
            }
            view?.findViewById<View>(R.id.btnGenerate)?.isEnabled = true
            view?.findViewById<TextView>(R.id.btnGenerate)?.text = getString(R.string.export_pdf)
            view?.findViewById<TextView>(R.id.btnGenerate)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.vertical)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.or)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.btnUnLock)?.visibility = View.GONE
            view?.findViewById<View>(R.id.vertical)?.visibility = View.GONE
        } else {
            // For unpaid users, the unlock button hands off to the host's removeRewardAds and
            // carries the export label in place of the hidden generate button.
            view?.findViewById<View>(R.id.btnUnLock)?.setOnClickListener {
                listner?.removeRewardAds()
            }
            view?.findViewById<TextView>(R.id.or)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.btnGenerate)?.visibility = View.GONE
            view?.findViewById<View>(R.id.vertical)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.btnUnLock)?.text = getString(R.string.export_pdf)
        }
    }

    private fun loadCalculations() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not gain a second observer.
        viewModel?.fixedCalculations?.observe(viewLifecycleOwner) { calculation ->
            fillView(calculation)
        }
    }

    /**
     * A null calculation leaves the fields unchanged; each value is turned into a string and
     * formatted by Utils.display2StringForPrice, and fields absent from the chosen layout are
     * skipped by the null-safe lookups.
     */
    private fun fillView(calculation: FixedCalculation?) {
        calculation?.let {
            view?.findViewById<TextView>(R.id.etQuantityToBuy)?.text =
                Utils.display2StringForPrice(calculation.quantityStock.toString())
            view?.findViewById<TextView>(R.id.etStockBuyPrice)?.text =
                Utils.display2StringForPrice(calculation.stockBuyPrice.toString())
            view?.findViewById<TextView>(R.id.etStockSellPrice)?.text =
                Utils.display2StringForPrice(calculation.stockSellPrice.toString())
            view?.findViewById<TextView>(R.id.etStopLossPrice)?.text =
                Utils.display2StringForPrice(calculation.stockLossLimit.toString())
            view?.findViewById<TextView>(R.id.etInvestedMoney)?.text =
                Utils.display2StringForPrice(calculation.investedCapital.toString())
            view?.findViewById<TextView>(R.id.etInvestedBudget)?.text =
                Utils.display2StringForPrice(calculation.investedBudget.toString())
            view?.findViewById<TextView>(R.id.etQuantityToBuy)?.text =
                Utils.display2StringForPrice(calculation.quantityStock.toString())
            view?.findViewById<TextView>(R.id.etEffectiveProfit)?.text =
                Utils.display2StringForPrice(calculation.effectedProfit.toString())
            view?.findViewById<TextView>(R.id.etPercentageIncrease)?.text =
                Utils.display2StringForPrice(calculation.percentIncrease.toString())
            view?.findViewById<TextView>(R.id.etBuyingFee)?.text =
                Utils.display2StringForPrice(calculation.buyingFee.toString())
            view?.findViewById<TextView>(R.id.etSellingFee)?.text =
                Utils.display2StringForPrice(calculation.sellingFee.toString())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ActionListener leaves listner null, so generatePdf and
        // the unlock button then do nothing.
        listner = context as? ActionListener
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        listner = activity as? ActionListener
    }

    override fun onDetach() {
        super.onDetach()
        // Uses the quantity field as the anchor for hiding the soft keyboard before the listener
        // reference is dropped.
        view?.findViewById<TextView>(R.id.etQuantityToBuy)?.let { field ->
            context?.let { ctx ->
                Utils.hideKeyboard(field, ctx)
            }
        }
        listner = null
    }

    fun prepareRewardAd() {
        // Stays disabled until onAdLoaded re-enables it, so a click cannot reach showRewardAd
        // while no ad is ready.
        view?.findViewById<View>(R.id.btnGenerate)?.isEnabled = false
        RewardedAd.load(
            requireContext(),
            this.getString(R.string.rewarded_ad_id),
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // After a failure the button stays disabled until a later load succeeds.
                    rewardedAd = null
                }

                override fun onAdLoaded(loadedAd: RewardedAd) {
                    super.onAdLoaded(loadedAd)
                    rewardedAd = loadedAd
                    // The dismissal callback is attached before the ad can be shown, so each shown
                    // ad reports its dismissal.
                    rewardedAd?.fullScreenContentCallback = rewardCallback
                    view?.findViewById<View>(R.id.btnGenerate)?.isEnabled = true
                }
            })
    }

    private fun showRewardAd() {
        // The lambda is the reward listener; it only records the reward, and the export waits for
        // dismissal in rewardCallback.
        rewardedAd?.show(requireActivity()) {
            rewarded = true
        }
    }

    interface ActionListener {
        fun generatePdf(view: View)
        fun removeRewardAds()
    }

    /**
     * Exports the view with id root rather than the whole fragment view; nothing happens if that
     * id is absent or no listener is attached.
     */
    fun generatePdf() {
        val view = view?.findViewById<View>(R.id.root)
        if (view != null) {
            listner?.generatePdf(view)
        }
    }

}
