/*
 * Loads and shows one AdMob interstitial at a time for whichever activity last called getInstance.
 * The first getInstance builds the instance, and its init starts a load. The loaded ad waits in
 * the companion until showInterstitialNow shows it. Dismissing the ad, or failing to show it,
 * clears it and starts the next load. Results go to the most recently supplied AdmobListener, and
 * display and dismiss are also posted as AdEvent on the default EventBus.
 */
package com.example.lib_ads.admob

import android.app.Activity
import android.util.Log
import com.example.lib_ads.AdEvent
import com.example.lib_ads.AdUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * One shared instance. The ad, listener and (weakly) the activity live in the companion, so every
 * getInstance call replaces them for all callers.
 */
class AdmobInterstitialSingleton private constructor() {


    /**
     * Set when a load fails and left true until showInterstitialNow clears it and retries the
     * load.
     */
    private var mError = false

    private fun loadInterstitial() {
        Log.e("AdmobInterstitial"," loadInterstitial ")
        // With ads switched off, the listener hears failed() at once and no request is made.
        if (!AdmobConfig.AD_OPEN) {
            sAdmobListener?.failed()
            return
        }

        val adRequest = AdRequest.Builder().build()
        // If the activity is gone or was never set, no load starts and the listener is not called.
        sContext?.get()?.let {
            InterstitialAd.load(
                it, AdmobConfig.AD_INTERSTITIAL, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        super.onAdLoaded(interstitialAd)
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                super.onAdDismissedFullScreenContent()
                                // An interstitial shows once: drop it and start loading the next ad
                                // as soon as this one is dismissed, so one is ready for the next show.
                                mInterstitialAd = null
                                // The reload starts before the listener and EventBus hear of the
                                // close.
                                loadInterstitial()
                              sAdmobListener?.onAdClosed()
                                Log.e("AdmobInterstitial", " close Interstitial ")
                                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISMISS))
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when fullscreen content failed to show.
                                super.onAdFailedToShowFullScreenContent(adError)
                                // A show failure also consumes the ad, so the next one is
                                // requested before failed() is reported.
                                mInterstitialAd = null
                                loadInterstitial()
                                sAdmobListener?.failed()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                super.onAdShowedFullScreenContent()
                                // Starts the 30 second window in which showInterstitialNow refuses
                                // to show again.
                                lastShowAdTimeStamp = System.currentTimeMillis()
                                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISPLAY))
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                sAdmobListener?.onAdClicked()
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                            }
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // No retry happens here; the next showInterstitialNow sees this flag and
                        // reloads.
                        mError = true
                        sAdmobListener?.failed()
                    }
                })
        }

    }

    /**
     * Returns true only when an ad was held and no load error was pending. Example: an ad shown at
     * t=0 and a call at t=20000 ms gives 20000 < 30000, so false with no listener call. Because
     * the stamp starts at 0, the first call passes this check.
     */
    fun showInterstitialNow() :Boolean{
        if((System.currentTimeMillis() - lastShowAdTimeStamp)<30*1000){
            return  false
        }
        // When AdUtils.showAdOption rejects the activity, the result is false and the listener is
        // not told.
        if (AdUtils.showAdOption(sContext?.get())) {
            val isError: Boolean
            if (mInterstitialAd != null) {
                if (AdmobConfig.AD_OPEN) {
                    val activity = sContext?.get()
                    if ((activity != null) && (mInterstitialAd != null)) {
                        mInterstitialAd!!.show(activity)
                    }
                }
                Log.e("AdmobInterstitial"," show Interstitial ")
                // isError stays false whenever an ad is held, even if AD_OPEN or a missing
                // activity kept show from running.
                isError = false
            } else {
                Log.e("AdmobInterstitial"," not show Interstitial ")
                sAdmobListener?.failed()
                isError = true
            }
            // A pending load error clears the flag, reloads and returns false. If an ad was held,
            // failed() is also sent. So a held ad with mError true is shown and still reported as
            // failed.
            if (mError) {
                mError = false
                loadInterstitial()
                if (!isError) {
                    Log.e("AdmobInterstitial"," failed Interstitial ")
                    sAdmobListener?.failed()
                }
            }else{
                return !isError
            }
        }
        return false
    }

    companion object {

        private var sInterstitialSingleton: AdmobInterstitialSingleton? = null
        private var mInterstitialAd: InterstitialAd? = null
        private var sAdmobListener: AdmobListener? = null
        /**
         * Milliseconds since the epoch of the last display.
         */
        var lastShowAdTimeStamp : Long = 0
        /**
         * A weak reference, so holding the activity here does not keep it alive after it is
         * destroyed.
         */
        private var sContext: WeakReference<Activity>? = null

        /**
         * Every call replaces the activity and listener. Only the first call creates the instance
         * and so triggers a load; later calls load nothing.
         */
        fun getInstance(
            context: Activity,
            listener: AdmobListener?
        ): AdmobInterstitialSingleton? {
            // This must precede construction, because init loads with sContext and would otherwise
            // find no activity.
            sContext = WeakReference(context)
            sAdmobListener = listener
            if (sInterstitialSingleton == null) {
                sInterstitialSingleton = AdmobInterstitialSingleton()
            }
            return sInterstitialSingleton
        }
    }

    init {

        // Runs once per process, from the first getInstance.
        loadInterstitial()
    }
}
