// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxInterstitialAd): a full-screen
// interstitial for one ad unit. There is no ad service here: every loadAd ends in the listener's
// onAdLoadFailed with "no fill", posted to the main looper as the SDK does, so it is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    /**
     * The activity is ignored here, while the SDK uses it to show the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener l = listener;
        // With no listener set, the load is dropped here, whereas the SDK still loads.
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No Fill")));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        MaxAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onAdDisplayFailed(null, new MaxError(MaxError.NO_FILL, "No ad is ready")));
        }
    }
}
