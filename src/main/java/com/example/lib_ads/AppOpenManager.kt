package com.example.lib_ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.lib_ads.admob.AdmobConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import java.util.Date

/**
 * Shows an AdMob app-open ad when the whole process returns to the foreground, on the latest
 * started or resumed activity.
 */
class AppOpenManager(private val myApplication: Application) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var isShowingAd = false
    private var loadTime: Long = 0

    init {
        // Creating the object starts it, so a second instance would register both callbacks again.
        this.myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground.  */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d(LOG_TAG, "onStart")
        val activity = currentActivity
        if (activity != null) {
            // The ad is shown only when the FB flag is set; with no known activity there is
            // nothing to show on.
            if (!AdUtils.isAdFromFB(activity)) {
                //非FB广告，不显示
                return
            } else {
                // localClassName drops the package prefix; any activity whose name contains one of
                // these strings never gets the ad.
                val className = activity.localClassName
                //类名包含以下内容时不显示
                if (className.contains("PlayActivity") ||
                    className.contains("ShowAd") ||
                    className.contains("SplashActivity") ||
                    className.contains("com.pelvidor.localplayer")
                ) {
                    return
                }
            }
        } else {
            return
        }

        // 显示开屏广告
        showAdIfAvailable()
    }

    /** Request an ad. */
    fun fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return
        }
        Log.d(LOG_TAG, "fetchAd")
        loadCallback = object : AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(LOG_TAG, "onAdLoaded")
                // Timestamp for the four-hour expiry check in isAdAvailable.
                loadTime = Date().getTime()
                appOpenAd = ad
                super.onAdLoaded(ad)
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // No retry here; the next foreground that reaches showAdIfAvailable fetches again.
                Log.d(LOG_TAG, "onAdFailedToLoad")
                super.onAdFailedToLoad(loadAdError)
            }
        }
        val request: AdRequest = getAdRequest()
        AppOpenAd.load(
            myApplication,
            AdmobConfig.APP_OPEN,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback!!
        )
    }

    /** Shows the ad if one isn't already showing or isn't available. */
    private fun showAdIfAvailable() {
        // The first qualifying foreground only starts a load, so the ad appears on a later
        // foreground.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.")
            val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                /** Called when fullscreen content is dismissed. */
                override fun onAdDismissedFullScreenContent() {
                    // Set the appOpenAd to null
                    appOpenAd = null
                    // Cleared before fetchAd, otherwise isAdAvailable would still see the used ad
                    // and skip loading.
                    isShowingAd = false

                    // Load the next ad
                    fetchAd()
                }
                /**
                 * Called when fullscreen content failed to show.
                 */
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // The ad is kept, so a later foreground tries to show it again.
                    super.onAdFailedToShowFullScreenContent(adError)
                }

                /** Called when fullscreen content is shown. */
                override fun onAdShowedFullScreenContent() {
                    // Set only once the ad is on screen; it stops onStart from showing a second ad
                    // on top.
                    isShowingAd = true
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }
            }
            appOpenAd?.setFullScreenContentCallback(fullScreenContentCallback)
            // Nothing is shown if no activity is currently tracked.
            currentActivity?.let { appOpenAd?.show(it) }
        } else {
            Log.d(LOG_TAG, "Can not show ad.")
            fetchAd()
        }
    }

    /** Creates and returns ad request. */
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: loaded 5 hours ago gives 18,000,000 ms, which is not below 4 × 3,600,000 =
        // 14,400,000, so the ad is expired.
        val dateDifference: Long = Date().getTime() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        // Ads loaded more than four hours ago are treated as expired.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Clears even when another activity is destroyed; onStart then skips until the next start
        // or resume.
        currentActivity = null
    }

    companion object {
        private const val LOG_TAG = "AppOpenManager"
    }
}
