/*
 * Counts interstitial clicks in stored preferences and logs an app event at clicks 3, 5, 10, 15
 * and 20.
 */
package com.example.lib_ads

import com.facebook.appevents.AppEventsLogger

object MetaEventUtils {

    fun addInterstitialAdClick() {
        val logger = AppEventsLogger.newLogger(AdsAppContext.getAdsAppContext())
        // The prefix increment saves through the setter; counts past 20 log nothing.
        val count = ++SuperAdSp.interstitialClickCount
        when (count) {
            3,5,10,15 -> {
                logger.logEvent("Interstitial_Ad_${count}_Click")
            }
            20 -> {
                logger.logEvent("Interstitial_Ad_${count}++_Click")
            }
        }
    }
}
