package com.example.lib_ads.admob

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.lib_ads.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Holds at most one native ad. loadAd keeps one instance per container.
 */
class AdmobNativeBanner {
    private var nativeAd: NativeAd? = null

    fun loadNativeAd(context: Context, adUnitId: String, adContainer: ViewGroup, listener: AdmobListener?) {
        // With ads switched off, this returns without notifying the listener.
        if (!AdmobConfig.AD_OPEN) return
        val builder = AdLoader.Builder(context, adUnitId)

        builder.forNativeAd { ad: NativeAd ->
            // OnNativeAdLoadedListener implementation.
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            // Stored before inflation, so it is still destroyed on the next load if the layout
            // fails.
            nativeAd = ad
            try {
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.admob_native_banner, null)
                // The cast fails unless the layout root is a NativeAdView. The catch below then
                // reports failed().
                val adView = view as NativeAdView
                // Sets the text, images and the native ad into the ad view.
                initLayout(adView, ad)
                // Clear earlier views so the container shows exactly one ad.
                adContainer.removeAllViews()
                adContainer.addView(adView)
                listener?.success()

            } catch (e: Exception) {
                Log.e("AdmobTest", " Exception ； $e")
                e.printStackTrace()
                listener?.failed()

            }
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(
            object : AdListener() {
                override fun onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked()
                    listener?.onAdClicked()
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed()
                    listener?.onAdClosed()

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError)
                    Log.e("AdmobTest", " loadAdError ； $adError")
                    // failed() can come from here or from the layout catch above.
                    listener?.failed()

                }

                override fun onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression()
                }

                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded()
                    Log.e("AdmobTest", " onAdLoaded ； ")

                }

                override fun onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened()
                }
            }).build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

    private fun initLayout(adView: NativeAdView, nativeAd: NativeAd) {
        adView.findViewById<View>(R.id.native_title).apply {
            this as TextView
            this.text = nativeAd.headline
            adView.headlineView = this
        }

        adView.findViewById<View>(R.id.native_text).apply {
            this as TextView
            this.text = nativeAd.body
            adView.bodyView = this
        }
        adView.findViewById<View>(R.id.native_icon_image).apply {
            this as ImageView
            // The icon is optional. Without one, iconView stays unregistered and the image view
            // keeps its layout content.
            if (null != nativeAd.icon) {
                this.setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView = this
            }
        }

        adView.findViewById<View>(R.id.native_cta).apply {
            this as TextView
            this.text = nativeAd.callToAction
            adView.callToActionView = this
        }

        // Set after the asset views are registered so the SDK can bind to them.
        adView.nativeAd = nativeAd

    }

    companion object {
        /**
         * Always loads with the AD_NATIVE_SPLASH unit id.
         */
        fun loadAd(context: Context, adContainer: ViewGroup, listener: AdmobListener?) {
            // One instance per container, kept in its tag, so destroy() below releases the ad
            // shown there before.
            (adContainer.tag as? AdmobNativeBanner ?: AdmobNativeBanner().also { adContainer.tag = it }).loadNativeAd(context, AdmobConfig.AD_NATIVE_SPLASH, adContainer, listener)
        }
    }
}
