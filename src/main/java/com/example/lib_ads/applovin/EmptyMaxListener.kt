/*
 * A no-op MaxListener; because it is open, callers subclass it and override only the callbacks
 * they need.
 */
package com.example.lib_ads.applovin

/**
 * For callers that don't act on the ad's result.
 */
open class EmptyMaxListener : MaxListener {
    override fun success() {}
    override fun failed() {}
    override fun onAdClicked() {}
    override fun onHidden() {}
}
