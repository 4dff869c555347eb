// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback): result of loading a
// full-screen ad. With this stand-in only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
