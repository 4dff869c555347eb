// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback): callbacks
// of a shown full-screen ad (interstitial, app open). All no-ops for the caller to override.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
