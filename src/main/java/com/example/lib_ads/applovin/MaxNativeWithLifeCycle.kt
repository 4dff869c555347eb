/*
 * Ties a native ad to an Android lifecycle: once this object is added as an observer, each resume
 * runs load and each stop runs stopRefresh. load checks the global MaxAdConfig.showAdEnable
 * switch, clears the previous ad, creates a MaxNativeAdLoader with a listener, and requests an ad
 * rendered into a view built from layoutId. The listener swaps the ad view into rootView and
 * reports success, failure or clicks to the optional MaxListener. Context and rootView come from
 * Builder and are read when load runs.
 */
package com.example.lib_ads.applovin

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.example.lib_ads.R

/**
 * Loads a native ad into rootView each time the observed lifecycle resumes, and releases the
 * loader and its ad when it stops or before the next load.
 */
class MaxNativeWithLifeCycle : DefaultLifecycleObserver {
    private val TAG = "MaxNative"

    /**
     * Must contain every view id that createNativeAdView binds; setLayout replaces it.
     */
    private var layoutId = R.layout.max_native_card
    private var context: Context? = null
    private var listener: MaxListener? = null
    /**
     * Kept so that stopRefresh or the next loaded callback can destroy it through the loader.
     */
    private var loadedNativeAd: MaxAd? = null
    /**
     * On each successful load, all of its children are replaced by the ad view. If it is null, the
     * ad still loads but is not shown.
     */
    private var rootView: ViewGroup? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.e("AppLovinSdk", "onNativeAdLoaded")

        // Each resume destroys the previous loader, creates a fresh one and requests a new ad, while
        // onStop destroys it, so one loader lives at a time.
        load()
    }

    override fun onStop(owner: LifecycleOwner) {
        stopRefresh()
    }

    /**
     * The ad is destroyed through the loader, so this happens before the loader itself is
     * destroyed. load also calls this, so it runs on every stop and every resume.
     */
    private fun stopRefresh() {
        loadedNativeAd?.let { nativeAdLoader?.destroy(it) }
        loadedNativeAd = null
        nativeAdLoader?.destroy()
    }

    /**
     * Each Builder fills the private fields of its own new MaxNativeWithLifeCycle, which build
     * returns. Because it is an inner class, it can only be created from an existing instance.
     */
    inner class Builder {
        private val maxNative = MaxNativeWithLifeCycle()
        fun setContext(context: Context): Builder {
            maxNative.context = context
            return this
        }

        fun setRootView(rootView: ViewGroup): Builder {
            maxNative.rootView = rootView
            return this
        }

        fun setListener(listener: MaxListener): Builder {
            maxNative.listener = listener
            return this
        }

        fun setLayout(layoutId: Int): Builder {
            maxNative.layoutId = layoutId
            return this
        }

        fun build(): MaxNativeWithLifeCycle {
           return maxNative
        }
    }

    fun load() {
        // When ads are disabled, this returns before stopRefresh, so any ad already shown is left
        // in place.
        if (!MaxAdConfig.showAdEnable) return
        stopRefresh()
        nativeAdLoader = MaxNativeAdLoader("e5f9bbfc595d9f46", context)
        nativeAdLoader?.setRevenueListener { }
        nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                Log.e("AppLovinSdk", "onNativeAdLoaded")
                // Cleanup any pre-existing native ad to prevent memory leaks.
                if (loadedNativeAd != null) {
                    nativeAdLoader!!.destroy(loadedNativeAd!!)
                }

                // Save ad for cleanup.
                loadedNativeAd = ad

                // Add ad view to view.
                rootView?.removeAllViews();
                // Clearing the container first keeps at most one ad view in rootView across
                // reloads.
                rootView?.addView(nativeAdView);
                Log.e("AppLovinSdk", "onNativeAdLoaded addView")
                listener?.success()
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("AppLovinSdk", "onNativeAdLoadFailed " + " $adUnitId" + "MaxError:" + error)
                // rootView is not changed here and no retry is made.
                listener?.failed()
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                listener?.onAdClicked()
            }
        })
        // If context is null, let yields null, and loadAd receives no view template.
        nativeAdLoader!!.loadAd(context?.let { createNativeAdView(layoutId, it) })
    }
    private fun createNativeAdView(layoutRes: Int,  context: Context): MaxNativeAdView {
        val builder = MaxNativeAdViewBinder.Builder(layoutRes)
            .setTitleTextViewId(R.id.native_title)
            .setBodyTextViewId(R.id.native_text)
            .setIconImageViewId(R.id.native_icon_image)
            .setMediaContentViewGroupId(R.id.ad_media)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.native_cta)

        return MaxNativeAdView(builder.build(), context)
    }
}
