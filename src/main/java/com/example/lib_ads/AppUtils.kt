/*
 * Caches whether the app is debuggable from its ApplicationInfo flags; null info leaves the
 * previous value.
 */
package com.example.lib_ads

import android.content.pm.ApplicationInfo

object AppUtils {
    /**
     * 是否是debug包
     */
    var isDebug = false
        private set

    fun syncIsDebug(info: ApplicationInfo?) {
        if (info != null) {
            isDebug = (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
    }
}
