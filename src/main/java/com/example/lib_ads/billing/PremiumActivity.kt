/*
 * Sells one subscription product by showing a yearly and a monthly offer and starting the matching
 * Play Billing purchase. onCreate picks the yearly option, then initPremium connects the billing
 * client, and showProducts loads the product and reads each offer's price and offer token. The
 * start button passes the selected token to launchBilling. Results come back through
 * purchasesUpdatedListener, which acknowledges new purchases through verifySubPurchase, sets
 * SuperAdSp.isPremium and closes the screen. The fields for product details and offer tokens are
 * shared by these steps and are only filled once the product query has returned.
 */
package com.example.lib_ads.billing

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.example.lib_ads.AdsAppContext
import com.example.lib_ads.R
import com.example.lib_ads.SuperAdSp
import com.example.lib_ads.databinding.ActivityProMainBinding
import com.google.common.collect.ImmutableList

class PremiumActivity : AppCompatActivity() {
    private val TAG = "PremiumActivity"

    private lateinit var binding: ActivityProMainBinding

    /**
     * Assigned only in the product query callback, so it must not be read before showProducts has
     * returned a result.
     */
    private lateinit var mSUBProductDetails: ProductDetails

    /**
     * Each token is set only if an offer with the matching id is found, and reading it before then
     * throws.
     */
    private lateinit var mYearOfferToken: String
    private lateinit var mMonthOfferToken: String

    /**
     * Set from the REVISE extra and only compared with == true, so null and false give the same
     * screen.
     */
    private var mIsRevise:Boolean? = false
    private var price: Double = 0.0
    private var price2: Double = 0.0
    private var currency: String = ""
    private val TAG_MONTHLY=1
    private val TAG_YEARLY=0

    /**
     * Holds TAG_YEARLY (0) or TAG_MONTHLY (1) and is written only by switchButton, which the start
     * button reads to choose the offer token.
     */
    private var TAG_SELECTED=TAG_YEARLY

    private val SUBS_ID = "one_music_subscription"

    /**
     * Gets results of purchase flows started by this client: on OK with a list, every purchase is
     * passed on for acknowledgement first, and any other code or a null list is only logged.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener {
            billingResult: BillingResult, list: List<Purchase>? ->
        // 处理购买成功回调
        if (billingResult.responseCode==BillingClient.BillingResponseCode.OK && list!=null) {
            for (purchase in list) {
                verifySubPurchase(purchase)
            }
            // One PURCHASED entry is enough to grant premium, even if others in the list are
            // pending. finish() does not wait for the acknowledgement started just above, whose
            // result is only logged.
            if (list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                Toast.makeText(this,"Subscription activated, Enjoy!",Toast.LENGTH_SHORT).show()
                SuperAdSp.isPremium = true
                this.finish()
            } else {
                Log.e(TAG, "购买后状态回调 purchase not completed, purchaseState != PURCHASED")
            }
        }else{
            Log.e(
                TAG,
                "购买后状态回调 billingResult.responseCode=other status${billingResult.responseCode}")
        }
    }
    /**
     * Built when the activity object is created, before onCreate, and the listener above is
     * attached so purchase results reach it.
     */
    private var billingClient = BillingClient.newBuilder(AdsAppContext.getAdsAppContext())
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    /**
     * Asks for one subscription product whose id is SUBS_ID; showProducts reuses this same params
     * object.
     */
    private val queryProductDetailsParams =
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(SUBS_ID)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            ).build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProMainBinding.inflate(layoutInflater)
        // Edge-to-edge is set up before the content view is set.
        fullScreen()
        setContentView(binding.root)
        // Must run after setContentView, since it looks up the view with id main in the content
        // just set.
        setRootPadding(applyTop = true, applyBottom = true)
        if (intent!=null){
            mIsRevise = intent.getBooleanExtra("REVISE",false)
        }
        if (mIsRevise==true){
            binding.textView10.text = "All Features No Limit"
            binding.imageView8.setImageResource(R.drawable.ic_minus)
        }

        // Yearly is selected by default, so a tap on start with no other choice uses
        // mYearOfferToken.
        switchButton(TAG_YEARLY)
        binding.containerPreYear.setOnClickListener {
            switchButton(TAG_YEARLY)
        }
        binding.containerPreMonthly.setOnClickListener {
            switchButton(TAG_MONTHLY)
        }

        // Starts the async connect and query, which later fills the tokens that the start button
        // reads.
        initPremium()

        binding.startTrial.setOnClickListener {
            if (TAG_SELECTED==TAG_YEARLY) {
                launchBilling(mSUBProductDetails, mYearOfferToken)
            } else if (TAG_SELECTED==TAG_MONTHLY) {
                launchBilling(mSUBProductDetails, mMonthOfferToken)
            }
        }

        binding.close.setOnClickListener {
            finish()
        }
    }

    private fun fullScreen(){
        // Masks out all but the night bits of uiMode, so the result is one of the UI_MODE_NIGHT
        // constants.
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val style = when (mode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                SystemBarStyle.light(
                    Color.TRANSPARENT, Color.TRANSPARENT
                )
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                SystemBarStyle.dark(Color.TRANSPARENT)
            }

            else -> {
                // Only the NO and YES night modes have a bar style; any other value, such as
                // UI_MODE_NIGHT_UNDEFINED, throws here.
                throw IllegalStateException("Illegal State, current mode is $mode")
            }
        }
        enableEdgeToEdge(
            style,
            style
        )
    }
    fun setRootPadding(applyTop: Boolean, applyBottom: Boolean) {
        val rootView = findViewById<View>(R.id.main)
        // Padding is applied each time insets are dispatched, so it follows rotations and bar
        // changes; returning the same insets leaves them for the child views.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBarsInsets.left,
                if (applyTop) systemBarsInsets.top else 0,
                systemBarsInsets.right,
                if (applyBottom) systemBarsInsets.bottom else 0
            )
            insets
        }
    }


    private fun initPremium() {
        // The progress bar stays visible until showProducts finds offer details.
        binding.progress.visibility = View.VISIBLE
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup goes on to the product query; other codes leave the screen in
                // its loading state.
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    showProducts()
                }
            }
            override fun onBillingServiceDisconnected() {

            }
        })
    }


    private fun showProducts() {
        Log.d(TAG, "showProducts")
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult: BillingResult, productDetailsList: List<ProductDetails> ->
            val productDetails = productDetailsList[0];
            mSUBProductDetails= productDetails
            // Views are touched only inside runOnUiThread, since the query callback is not
            // guaranteed to come on the main thread.
            runOnUiThread {
                if (mSUBProductDetails.subscriptionOfferDetails != null) {
                    val subscriptionOfferDetails = mSUBProductDetails.subscriptionOfferDetails
                    for (offerDetail in subscriptionOfferDetails!!) {
                        if ("month-trial-free".equals(offerDetail.offerId, ignoreCase = false)){
                            // Uses the second pricing phase of the offer; for example,
                            // priceAmountMicros 4990000 / 1000000.0 gives 4.99.
                            price = (offerDetail.pricingPhases.pricingPhaseList[1].priceAmountMicros) / 1000000.0
                            currency = (offerDetail.pricingPhases.pricingPhaseList[1].priceCurrencyCode)
                            binding.price.text="${(offerDetail.pricingPhases.pricingPhaseList[1].formattedPrice)}/month "
                            binding.monthPrice.text=(offerDetail.pricingPhases.pricingPhaseList[1].formattedPrice)
                            mMonthOfferToken = offerDetail.offerToken
                        } else if ("year-trial-free".equals(offerDetail.offerId, ignoreCase = false)){
                            price2 = (offerDetail.pricingPhases.pricingPhaseList[1].priceAmountMicros) / 1000000.0
                            // currency is shared with the monthly branch, so it keeps the code of
                            // whichever matching offer comes last in the list.
                            currency = (offerDetail.pricingPhases.pricingPhaseList[1].priceCurrencyCode)
                            Log.d(TAG, "price : $price2")
                            Log.d(TAG, "currency : $currency")
                            binding.yearPrice.text=(offerDetail.pricingPhases.pricingPhaseList[1].formattedPrice)
                            mYearOfferToken = offerDetail.offerToken
                        }
                    }
                    // Loading ends and the start button is enabled only when the product has
                    // subscription offer details.
                    binding.progress.visibility = View.GONE
                    binding.startTrial.isEnabled = true
                }
            }
        }
    }

    /**
     * A null product does nothing, while offerToken must be non-null because the !! throws
     * otherwise.
     */
    private fun launchBilling(
        skuDetails: ProductDetails?,
        offerToken: String?
    ) {
        if (skuDetails != null) {
            val productDetailsParamsList = listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .setOfferToken(offerToken!!)
                    .build()
            )

            Log.d(TAG, "offerToken.offerToken : $offerToken")
            // Launch the billing flow
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(true)
                .build()
            // The result of the purchase comes back through purchasesUpdatedListener, not from
            // this call.
            billingClient.launchBillingFlow(
                this,
                billingFlowParams
            )
        }
    }

    /**
     * Only PURCHASED purchases that are not yet acknowledged are sent for acknowledgement; pending
     * or already acknowledged ones are skipped.
     */
    private fun verifySubPurchase(purchases: Purchase) {
        Log.e(TAG, "购买后状态回调 verifySubPurchase====purchase.token =")
        if (purchases.purchaseState==Purchase.PurchaseState.PURCHASED){
            if (!purchases.isAcknowledged){
                //有效购买，去确认
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchases.purchaseToken)
                        .build()
                // Acknowledgement is async and its response code is only logged, with no retry on
                // failure.
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams
                ) { billingResult: BillingResult ->
                    Log.e(TAG,"verifySubPurchase billingResult.responseCode =${billingResult.getResponseCode()}")
                }
            }
        }
    }


    /**
     * Swaps which option gets the selected background and white text, while the other gets the
     * plain background and black text. Any tag other than 0 or 1 changes nothing.
     */
    private fun switchButton(tag:Int){
        if (tag==TAG_YEARLY) {
            TAG_SELECTED=TAG_YEARLY
            binding.containerPreYear.setBackgroundResource(R.drawable.bg_pre_option_selected)
            binding.yearTitle1.setTextColor(getColor(R.color.white))
            binding.yearTitle2.setTextColor(getColor(R.color.white))
            binding.yearPrice.setTextColor(getColor(R.color.white))

            binding.containerPreMonthly.setBackgroundResource(R.drawable.bg_pre_option)
            binding.monthTitle1.setTextColor(getColor(R.color.black))
            binding.monthTitle2.setTextColor(getColor(R.color.black))
            binding.monthPrice.setTextColor(getColor(R.color.black))
        }else if (tag==TAG_MONTHLY){
            TAG_SELECTED=TAG_MONTHLY
            binding.containerPreYear.setBackgroundResource(R.drawable.bg_pre_option)
            binding.yearTitle1.setTextColor(getColor(R.color.black))
            binding.yearTitle2.setTextColor(getColor(R.color.black))
            binding.yearPrice.setTextColor(getColor(R.color.black))

            binding.containerPreMonthly.setBackgroundResource(R.drawable.bg_pre_option_selected)
            binding.monthTitle1.setTextColor(getColor(R.color.white))
            binding.monthTitle2.setTextColor(getColor(R.color.white))
            binding.monthPrice.setTextColor(getColor(R.color.white))
        }
    }

    /**
     * Every way of closing, including the close button and a finished purchase, plays the closing
     * slide animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.close_slide_bottom_in, R.anim.close_slide_bottom_out)
    }

    companion object {
        /**
         * The revise flag is passed as the REVISE extra that onCreate reads, and the opening slide
         * animation is applied to the calling activity.
         */
        fun startActivity(context: Activity, revise:Boolean) {
            val intent = Intent(context, PremiumActivity::class.java)
            intent.putExtra("REVISE",revise)
            context.startActivity(intent)
            context.overridePendingTransition(
                R.anim.open_slide_bottom_in,
                R.anim.open_slide_bottom_out
            )
        }
    }
}
