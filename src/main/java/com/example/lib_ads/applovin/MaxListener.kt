/*
 * Callbacks that the MAX splash and interstitial classes send to the caller about one ad.
 */
package com.example.lib_ads.applovin

/**
 * Result of an AppLovin MAX ad: loaded into its place, failed, clicked, or hidden after display.
 */
interface MaxListener {
    fun success()
    fun failed()
    fun onAdClicked()
    fun onHidden()
}
