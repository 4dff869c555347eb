/*
 * Callbacks that AdmobNativeSplash sends to its caller about one AdMob ad.
 */
package com.example.lib_ads.admob

/**
 * Result of an AdMob ad: loaded into its place, failed, clicked, or closed.
 */
interface AdmobListener {
    fun success()
    fun failed()
    fun onAdClicked()
    fun onAdClosed()
}
