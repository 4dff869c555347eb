/*
 * Keeps one AppLovin MAX interstitial for the whole app. The constructor registers a listener and
 * starts the first load; showInterstitialNow shows a ready ad or asks for another; and the SDK
 * callbacks reload after each display and report back through the listener held in the companion.
 * Every getInstance call replaces that listener and activity, so callbacks go to the latest
 * caller.
 */
package com.example.lib_ads.applovin

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.example.lib_ads.AdEvent
import com.example.lib_ads.AdUtils
import org.greenrobot.eventbus.EventBus

/**
 * The MAX twin of AdmobInterstitialSingleton: one shared interstitial, the same 30 s cooldown and
 * one-hour-after-install rule. Each getInstance call sets the activity and listener for all callers.
 */
class MaxInterstitialSingleton private constructor(activity: Activity) {

    /**
     * Bound to the activity of the first getInstance call.
     */
    private val interstitialAd = MaxInterstitialAd(MaxAdConfig.AD_INTERSTITIAL, activity)

    init {
        interstitialAd.setListener(object : MaxAdListener {
            // A loaded ad is only stored here; this class never calls success().
            override fun onAdLoaded(ad: MaxAd) {}

            override fun onAdDisplayed(ad: MaxAd) {
                // The cooldown in showInterstitialNow counts from this moment.
                lastShowAdTimeStamp = System.currentTimeMillis()
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISPLAY))
            }

            override fun onAdHidden(ad: MaxAd) {
                // Loading the next ad as soon as one closes keeps an ad ready for the next show.
                loadInterstitial()
                sMaxListener?.onHidden()
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISMISS))
            }

            override fun onAdClicked(ad: MaxAd) {
                sMaxListener?.onAdClicked()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("MaxInterstitial", "onAdLoadFailed $adUnitId MaxError: $error")
                sMaxListener?.failed()
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
                loadInterstitial()
                sMaxListener?.failed()
            }
        })
        // getInstance sets sMaxListener before building the instance, so failures from this first
        // load reach the current caller.
        loadInterstitial()
    }

    private fun loadInterstitial() {
        // With ads off no load is made, and the caller hears failed() instead.
        if (!MaxAdConfig.showAdEnable) {
            sMaxListener?.failed()
            return
        }
        interstitialAd.loadAd()
    }

    /**
     * True when a ready ad was shown; false when it is too soon, no ad is ready (a new load is
     * started) or ads are off.
     */
    fun showInterstitialNow(): Boolean {
        // For example, an ad shown 20 s ago makes this return false, and 31 s after the show the
        // check passes. The stamp starts at 0, so the first call always passes it.
        if (System.currentTimeMillis() - lastShowAdTimeStamp < 30 * 1000) return false
        // These two checks and the cooldown return false without calling failed(); only the
        // not-ready path below reports a failure.
        if (!MaxAdConfig.showAdEnable || !AdUtils.showAdOption(sContext)) return false
        if (interstitialAd.isReady) {
            interstitialAd.showAd()
            return true
        }
        sMaxListener?.failed()
        loadInterstitial()
        return false
    }

    companion object {
        private var sInterstitialSingleton: MaxInterstitialSingleton? = null
        private var sMaxListener: MaxListener? = null
        private var sContext: Activity? = null
        var lastShowAdTimeStamp: Long = 0

        fun getInstance(context: Activity, listener: MaxListener?): MaxInterstitialSingleton {
            sContext = context
            sMaxListener = listener
            return sInterstitialSingleton ?: MaxInterstitialSingleton(context).also { sInterstitialSingleton = it }
        }
    }
}
