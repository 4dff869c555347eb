// Stand-in for AppLovin MAX (com.applovin.sdk.AppLovinSdk): SDK start. There is no ad service
// behind it; initializeSdk reports completion on the main looper, as the SDK does.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onSdkInitialized);
        }
    }

    public interface SdkInitializationListener {
        /**
         * Takes no argument here; the SDK passes an AppLovinSdkConfiguration.
         */
        void onSdkInitialized();
    }
}
