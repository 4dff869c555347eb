// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdLoader): loads native ads
// for an ad unit. There is no ad service here: every loadAd ends in the listener's
// onNativeAdLoadFailed with "no fill", posted to the main looper as the SDK does.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    /**
     * The context is ignored here, unlike the SDK.
     */
    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && nativeAdListener != null) {
                nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No Fill"));
            }
        });
    }

    /**
     * Does nothing here; the SDK frees the given ad.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        nativeAdListener = null;
    }
}
