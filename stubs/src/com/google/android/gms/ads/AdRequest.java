// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): an ad request built with
// AdRequest.Builder. The request carries nothing; every load made with it fails as "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
