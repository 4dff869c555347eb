/*
 * Loads one AdMob native ad and shows it in the caller's container. loadNativeAd builds an
 * AdLoader whose native-ad callback inflates the splash layout, fills it in initLayout and swaps
 * it into the container; the ad listener passes failures, clicks and closes on to the
 * AdmobListener. The ad last shown is kept so that the next one can destroy it.
 */
package com.example.lib_ads.admob

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.lib_ads.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The splash screen's native ad: one ad in the container, success() once it is there.
 */
class AdmobNativeSplash {
    private var nativeAd: NativeAd? = null

    fun loadNativeAd(context: Context, adUnitId: String, adContainer: ViewGroup, listener: AdmobListener?) {
        // With ads off the method returns at once, and the listener hears nothing: neither success
        // nor failure.
        if (!AdmobConfig.AD_OPEN) return
        val adLoader = AdLoader.Builder(context, adUnitId).forNativeAd { ad: NativeAd ->
            nativeAd?.destroy()
            // The previous ad is destroyed just before this, so only one ad is held at a time.
            nativeAd = ad
            // An inflate or binding error counts as a failure instead of crashing the splash.
            try {
                val adView = LayoutInflater.from(context).inflate(R.layout.admob_native_splash, null) as NativeAdView
                initLayout(adView, ad)
                // Clearing first keeps a single ad view in the container when loads repeat.
                adContainer.removeAllViews()
                adContainer.addView(adView)
                listener?.success()
            } catch (e: Exception) {
                Log.e("AdmobSplash", " Exception ； $e")
                listener?.failed()
            }
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e("AdmobSplash", " loadAdError ； $error")
                listener?.failed()
            }

            override fun onAdClicked() {
                listener?.onAdClicked()
            }

            override fun onAdClosed() {
                listener?.onAdClosed()
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Each asset view gets the ad's content and is also set on the NativeAdView, which ties it to
     * the ad; setNativeAd comes last, once all of them are in place.
     */
    private fun initLayout(adView: NativeAdView, ad: NativeAd) {
        val title = adView.findViewById<TextView>(R.id.native_title)
        title.text = ad.headline
        adView.headlineView = title
        val body = adView.findViewById<TextView>(R.id.native_text)
        body.text = ad.body
        adView.bodyView = body
        val icon = adView.findViewById<ImageView>(R.id.native_icon_image)
        // The icon is optional: without one the image view keeps its layout content and is not
        // registered.
        if (ad.icon != null) {
            icon.setImageDrawable(ad.icon!!.drawable)
            adView.iconView = icon
        }
        val cta = adView.findViewById<TextView>(R.id.native_cta)
        cta.text = ad.callToAction
        adView.callToActionView = cta
        adView.setNativeAd(ad)
    }
}
