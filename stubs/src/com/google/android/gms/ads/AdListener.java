// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): lifecycle callbacks of an
// ad loaded through AdLoader. All no-ops for the caller to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
