/*
 * Compares the device's SDK_INT with the platform codes for Marshmallow (23), Nougat (24), R (30)
 * and Tiramisu (33). Each check is true on that version and on any later one.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util

import android.os.Build

object VersionUtils {

    fun hasNougat(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    @JvmStatic
    fun hasR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    @JvmStatic
    fun hasT(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun hasMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}
