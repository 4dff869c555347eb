/*
 * Logs a "music_noti_show" event to Firebase Analytics through the application context, with one
 * string parameter of the same name set to "ok".
 */
package com.dalretro.freeyoutubemusic.musicplayer.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext

object FirebaseEventUtils {
    fun showNotification() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getAppContext())
        val bundle = Bundle()
        bundle.putString("music_noti_show", "ok")
        firebaseAnalytics.logEvent("music_noti_show", bundle)
    }
}
