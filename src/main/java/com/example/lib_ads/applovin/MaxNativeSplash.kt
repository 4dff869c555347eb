/*
 * Loads one AppLovin MAX native ad into the caller's view. load builds a fresh loader and binds
 * the splash layout's ids to the parts of the ad; the loader's callbacks then put the filled view
 * into rootView and report success, failure or clicks to the MaxListener.
 */
package com.example.lib_ads.applovin

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.example.lib_ads.R

/**
 * The splash screen's MAX native ad: one ad in the container, success() once it is there.
 */
class MaxNativeSplash {
    private var nativeAdLoader: MaxNativeAdLoader? = null
    private var loadedNativeAd: MaxAd? = null

    fun load(context: Context, adUnitId: String, rootView: ViewGroup, listener: MaxListener?) {
        // With ads off nothing loads, and the listener gets no callback.
        if (!MaxAdConfig.showAdEnable) return
        val loader = MaxNativeAdLoader(adUnitId, context)
        // Each call replaces the stored loader with a new one.
        nativeAdLoader = loader
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // An earlier ad is destroyed before the new one is kept, so only one ad is held at
                // a time.
                loadedNativeAd?.let { loader.destroy(it) }
                loadedNativeAd = ad
                // Clearing first leaves only the new ad view in the container.
                rootView.removeAllViews()
                rootView.addView(nativeAdView)
                listener?.success()
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("MaxSplash", "onNativeAdLoadFailed $adUnitId MaxError: $error")
                listener?.failed()
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                listener?.onAdClicked()
            }
        })
        // Each id names the view in the layout that shows that part of the ad; the view built from
        // this binder below is the one that gets filled in and handed back to onNativeAdLoaded.
        val binder = MaxNativeAdViewBinder.Builder(R.layout.max_native_splash)
            .setTitleTextViewId(R.id.native_title)
            .setBodyTextViewId(R.id.native_text)
            .setIconImageViewId(R.id.native_icon_image)
            .setMediaContentViewGroupId(R.id.ad_media)
            .setOptionsContentViewGroupId(R.id.options_view)
            .setCallToActionButtonId(R.id.native_cta)
            .build()
        loader.loadAd(MaxNativeAdView(binder, context))
    }
}
