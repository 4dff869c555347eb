/*
 * Decides whether ads may show yet by comparing the current time with the app's first-install
 * time, and keeps a private stored flag saying whether ads come from FB.
 */
package com.example.lib_ads

import android.content.Context

object AdUtils {

    /**
     * @param timeThreshold 显示广告的间隔，大于这个时间才显示
     */
    fun showAdOption(context: Context?, timeThreshold: Long= 1 * 60 * 60 * 1000): Boolean {
        //判断是否显示广告
        val currentTime = System.currentTimeMillis()
        // The context must be non-null. With the default threshold of 3,600,000 ms (one hour), an
        // app installed 30 minutes ago gets false.
        val installTime: Long = getAppFirstInstallTime(context!!)
        return currentTime - installTime >= timeThreshold
    }

    private fun getAppFirstInstallTime(context: Context): Long {
        var firstInstallTime: Long = 0;
        try {
            firstInstallTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: java.lang.Exception) {
            // 获取失败时返回0
        }
        // If the lookup fails, 0 is returned, so the difference becomes the whole current epoch
        // time and the check passes.
        return firstInstallTime
    }

    fun isAdFromFB(context: Context): Boolean{
        val sp = context.getSharedPreferences("ad_info", Context.MODE_PRIVATE)
        return sp.getBoolean("IS_FROM_FB", false)
    }

    fun setAdFromFB(context: Context, fromFB: Boolean) {
        val sp = context.getSharedPreferences("ad_info", Context.MODE_PRIVATE)
        sp.edit().putBoolean("IS_FROM_FB", fromFB).apply()
    }

}
