/*
 * Holds the AdMob ad unit IDs and the master ad switch that the other ad classes here read.
 */
package com.example.lib_ads.admob

import com.example.lib_ads.AppUtils
import com.example.lib_ads.SuperAdSp

object AdmobConfig {
    private var IS_DEBUG: Boolean = AppUtils.isDebug
    /**
     * Each ID is fixed on first access, from IS_DEBUG: debug builds get the first string, others
     * the second.
     */
    val AD_NATIVE_SPLASH = if (IS_DEBUG) {
        "ca-app-pub-3940256099942544/2247696110"
    } else {
        "YOUR_NATIVE_SPLASH_AD_UNIT_ID"
    }

    val AD_INTERSTITIAL = if (IS_DEBUG) {
        "ca-app-pub-3940256099942544/1033173712"
    } else {
        "YOUR_INTERSTITIAL_AD_UNIT_ID"
    }
    val APP_OPEN= if (IS_DEBUG) {
        "ca-app-pub-3940256099942544/3419835294"
    } else {
        "YOUR_APP_OPEN_AD_UNIT_ID"
    }
    /**
     * 所有广告的开关。
     */
    val AD_OPEN: Boolean
        get() = !SuperAdSp.isPremium
}
