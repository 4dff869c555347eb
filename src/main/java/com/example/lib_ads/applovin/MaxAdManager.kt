/*
 * Starts the AppLovin SDK at app start; nothing waits for it to finish.
 */
package com.example.lib_ads.applovin

import android.app.Application
import com.applovin.sdk.AppLovinSdk

object MaxAdManager {

    fun initAd(app: Application) {
        AppLovinSdk.getInstance(app).initializeSdk {}
    }
}
