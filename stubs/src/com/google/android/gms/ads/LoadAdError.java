// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): the error an ad load
// fails with. This stand-in only ever fails with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
