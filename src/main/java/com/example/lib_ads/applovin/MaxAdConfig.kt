/*
 * Settings shared by the MAX ad classes.
 */
package com.example.lib_ads.applovin

import com.example.lib_ads.SuperAdSp

/**
 * showAdEnable is a getter, so a change in premium state counts from the next check.
 */
object MaxAdConfig {
    const val AD_INTERSTITIAL = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID"

    /**
     * The switch for all MAX ads, off for premium users (as AdmobConfig.AD_OPEN for AdMob).
     */
    val showAdEnable: Boolean
        get() = !SuperAdSp.isPremium
}
