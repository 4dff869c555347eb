/*
 * Wraps an ad's status, display or dismiss, in an event object.
 */
package com.example.lib_ads

class AdEvent(val mAdStatus: AdStatus) {
    enum class AdStatus {
        DISPLAY,
        DISMISS
    }
}
