/*
 * Two helpers that style the status bar of the given Activity's window: its background color and
 * whether its icons are drawn dark.
 */
package com.dalretro.freeyoutubemusic.musicplayer.start

import android.app.Activity
import androidx.core.view.WindowCompat

object StatusBarUtil {

    /** Paints the status bar in the given color. */
    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** Dark status bar icons, for a light status bar color. */
    fun setLightMode(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = true
    }
}
