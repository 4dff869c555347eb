/*
 * Persists ad flags and a click counter in a private per-package SharedPreferences file, reading
 * or writing it on every property access.
 */
package com.example.lib_ads

import android.content.Context

/**
 * Setters use apply, so writes reach disk asynchronously while later reads see the new value at
 * once.
 */
object SuperAdSp {

    /**
     * Built on first access to this object, so AdsAppContext.initContext must already have run or
     * getAdsAppContext throws.
     */
    private val sharedPreferences =
        AdsAppContext.getAdsAppContext().getSharedPreferences(AdsAppContext.getAdsAppContext().packageName + "_prefs_ads_abc_internal", Context.MODE_PRIVATE)
    /**
     * 是否移除使用AppLovin
     */
    var ifRemove: Boolean
        get() = sharedPreferences.getBoolean("BASE_KEY12", false)
        set(value) = sharedPreferences.edit().putBoolean("BASE_KEY12", value).apply()

    /**
     * 是否是会员
     */
    var isPremium: Boolean
        get() = sharedPreferences.getBoolean("BASE_KEY15", false)
        set(value) = sharedPreferences.edit().putBoolean("BASE_KEY15", value).apply()

    /**
     * 插全屏点击
     */
    var interstitialClickCount: Int
        get() = sharedPreferences.getInt("BASE_KEY8", 0)
        set(value) = sharedPreferences.edit().putInt("BASE_KEY8", value).apply()
}
