/*
 * A no-op AdmobListener; because it is open, callers subclass it and override only the callbacks
 * they need.
 */
package com.example.lib_ads.admob

/**
 * For callers that don't act on the ad's result.
 */
open class EmptyAdmobListener : AdmobListener {
    override fun success() {}
    override fun failed() {}
    override fun onAdClicked() {}
    override fun onAdClosed() {}
}
