/*
 * Runs a trade calculation and shows its results in two pages, with an ad banner, PDF export and a
 * one-time in-app purchase. The `TradeData` passed in the intent picks either the fixed-fee or the
 * percent calculation on a `CalculationsViewModel`. The results appear in two
 * `FixedOutPutDetailsFragment` pages inside a tabbed pager. The fragments call back into
 * `generatePdf` and `removeRewardAds`. Billing connects in `onCreate`, then queries existing
 * purchases and the product details. Any purchased item, whether found by the query or reported
 * through `onPurchasesUpdated`, ends in `finishPurchase`, which records the paid state.
 */
package com.cydavo.bitcointicker.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdRequest
import com.google.common.collect.ImmutableList
import com.hendrix.pdfmyxml.PdfDocument
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.ActivityOutputBinding
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.generatePdfFileName
import com.cydavo.bitcointicker.helper.getBitmapFromView
import com.cydavo.bitcointicker.helper.shareFile
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.models.TradeData
import com.cydavo.bitcointicker.ui.adapter.FragmentPagerAdapter
import com.cydavo.bitcointicker.ui.stockdetails.FixedOutPutDetailsFragment
import com.cydavo.bitcointicker.viewmodel.CalculationsViewModel
import java.io.File

/**
 * Implements the fragment's action callbacks and `PurchasesUpdatedListener`. The activity
 * registers itself as the billing client's listener, so results of a launched purchase flow arrive
 * in `onPurchasesUpdated`.
 */
class OutputActivity : BaseActivity(), FixedOutPutDetailsFragment.ActionListener, PurchasesUpdatedListener {
    var viewModel: CalculationsViewModel? = null
    var tradeData: TradeData? = null
    var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Set asynchronously by `queryProducts`. It stays null until billing has connected and the
     * details query has returned, and `removeRewardAds` does nothing while it is null.
     */
    private var productDetails: ProductDetails? = null
    /**
     * Assigned in `setupBilling` during `onCreate`. `onDestroy` and every query use it, so
     * `setupBilling` must run before any of them.
     */
    lateinit var billingClient: BillingClient
    lateinit var binding: ActivityOutputBinding

    companion object {
        const val TRADE_DATA = "TRADE_DATA"

        /**
         * Puts the trade data under `TRADE_DATA`. `onCreate` reads it back with
         * `getSerializableExtra`, so `TradeData` has to be `Serializable`.
         */
        fun start(context: Context, tradeData: TradeData) {
            context.startActivity(
                Intent(
                    context,
                    OutputActivity::class.java
                ).putExtra(TRADE_DATA, tradeData)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This is null when the extra is missing, and in that case no calculation is started.
        tradeData = intent.getSerializableExtra(TRADE_DATA) as TradeData?
        viewModel = ViewModelProvider(this).get(CalculationsViewModel::class.java)
        tradeData?.let {
            // `fixedFee` picks the calculation: true runs the fixed-fee version, false the percent
            // version.
            if (it.fixedFee) viewModel?.startFixedCalculation(it)
            else viewModel?.startPercentCalculation(it)
        }
        binding.home.setOnClickListener {
            this@OutputActivity.finish()
        }
        setUpViewPager()
        setupWithAdmob()
        // Billing setup comes last. It assigns `billingClient` and starts an asynchronous
        // connection whose callback issues the queries.
        setupBilling()
    }

    override fun onDestroy() {
        // The connection is ended before `super.onDestroy()`. This relies on `billingClient`
        // having been assigned in `onCreate`.
        billingClient.endConnection()
        super.onDestroy()
    }

    private fun setupWithAdmob() {
        val adRequest: AdRequest = AdRequest.Builder()
            .build()
        binding.adView.loadAd(adRequest)
        binding.adView.visibility = View.VISIBLE
    }


    /**
     * Both pages are `FixedOutPutDetailsFragment`. The first is built with `newInstance(false)`,
     * the second with the default constructor, and their tab titles come from string resources.
     */
    fun setUpViewPager() {
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        pagerAdapter?.addFragment(
            FixedOutPutDetailsFragment.newInstance(false),
            getString(R.string.output)
        )
        pagerAdapter?.addFragment(FixedOutPutDetailsFragment(), getString(R.string.output_details))
        binding.viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments created while the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = 2
        // `tabs` is nullable in the binding, so tab setup is skipped when the inflated layout has
        // no tabs view.
        binding.tabs?.setupWithViewPager(binding.viewPager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Takes a bitmap snapshot of the given view and lays it out as a single portrait A4 page,
     * rendered at the view's own width and height. The file is saved in the app's external files
     * directory and handed to `shareFile` when done. If the snapshot fails, only a message is
     * shown.
     */
    override fun generatePdf(view: View) {
        val bitmap: Bitmap? = view.getBitmapFromView()
        if (bitmap == null) {
            showMessege("Unable to generate pdf file")
            return
        }
        val pdfDocument = PdfDocument(this)
        pdfDocument.addPage(bitmap)
        pdfDocument.setRenderWidth(view.width)
        pdfDocument.setRenderHeight(view.height)
        pdfDocument.orientation = PdfDocument.A4_MODE.PORTRAIT
        pdfDocument.progressTitle = R.string.gen_please_wait
        pdfDocument.progressMessage = R.string.gen_pdf_file
        pdfDocument.saveDirectory = this.getExternalFilesDir(null)
        pdfDocument.setFileName(generatePdfFileName())
        pdfDocument.setInflateOnMainThread(false)
        pdfDocument.listener = object : PdfDocument.Callback {
            // A null file produces neither a share nor a message.
            override fun onComplete(file: File?) {
                file?.let {
                    this@OutputActivity.shareFile(it)
                }
            }

            override fun onError(e: Exception?) {
                showMessege("Unable to generate pdf file")
            }
        }
        pdfDocument.createPdf(this)
    }

    private fun setupBilling() {
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this@OutputActivity)
            .build()
        // The connection is asynchronous. Purchases and products are queried only when setup
        // returns OK, so on failure `productDetails` stays null and the paid state is not
        // restored.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    System.out.print("onBillingSetupFinished")
                    queryPurchases()
                    queryProducts()
                }
            }

            override fun onBillingServiceDisconnected() {
                System.out.print("onBillingSetupFinished")
            }
        })
    }

    /**
     * Checks owned in-app purchases. If at least one is in the PURCHASED state, the app is marked
     * paid; for example, a list holding one PENDING and one PURCHASED purchase still calls
     * `finishPurchase`. Pending-only lists, empty lists and non-OK results leave the paid state
     * unchanged.
     */
    fun queryPurchases() {
        billingClient.isReady
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { responseCode: BillingResult, purchases: List<Purchase?> ->
            if (responseCode.responseCode == BillingResponseCode.OK) {
                if (purchases.isNotEmpty()) {
                    if (purchases.any { it?.purchaseState == PurchaseState.PURCHASED }) {
                        finishPurchase()
                    }
                } else {
                    System.out.print("empty")
                }
            }
        }
    }

    /**
     * Asks for details of the single product `BillingData.productId`. The callback keeps the first
     * result without checking the response code, so an empty list leaves `productDetails` null.
     */
    private fun queryProducts() {
        val productParams: List<QueryProductDetailsParams.Product> = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(BillingData.productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productParams).build()
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { _, productDetailsList ->
            productDetails = productDetailsList.firstOrNull()
        }
    }

    /**
     * Called after a purchase flow. On OK, every returned purchase goes through
     * `acknowledgePurchases`; a cancellation or any other result leaves the paid state unchanged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                acknowledgePurchases(purchase)
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {

        } else {
            System.out.print("")
        }
    }

    /**
     * Only purchases in the PURCHASED state count. One that is not yet acknowledged is
     * acknowledged first and marked paid only after an OK reply. One that is already acknowledged
     * is marked paid immediately.
     */
    private fun acknowledgePurchases(purchase: Purchase?) {
        if (purchase == null) return
        if (purchase.purchaseState != PurchaseState.PURCHASED) return
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { ackPurchaseResult: BillingResult ->
                if (ackPurchaseResult.responseCode == BillingResponseCode.OK && purchase.purchaseState == PurchaseState.PURCHASED) {
                    finishPurchase()
                }
            }
        } else {
            finishPurchase()
        }
    }

    /**
     * Sets the in-memory `BillingData.paid` flag and also passes the value to
     * `preferenceManager.setPaid`.
     */
    private fun finishPurchase() {
        BillingData.paid = true
        preferenceManager.setPaid(true)
    }

    /**
     * Starts the purchase flow for the queried product. It returns silently if billing setup or
     * the product query has not yet produced details, and the outcome is delivered to
     * `onPurchasesUpdated`.
     */
    override fun removeRewardAds() {
        if (productDetails == null) return
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                    .setProductDetails(productDetails!!)
                    .build()
            )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        billingClient.launchBillingFlow(this, billingFlowParams)
    }
}
