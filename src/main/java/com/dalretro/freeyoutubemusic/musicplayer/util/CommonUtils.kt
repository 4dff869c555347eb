/*
 * Walks a view's context chain to find its hosting activity, reports whether the app's current
 * locale language is English, and formats counts of seconds as clock-style text. When the object
 * initializes, it also fills a sorted map from powers of a thousand to unit letters.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util

import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext
import java.util.Locale
import java.util.NavigableMap
import java.util.TreeMap

object CommonUtils {
    /**
     * Peels ContextWrapper layers through baseContext until it reaches an AppCompatActivity. It
     * throws IllegalStateException if the chain ends at a context that is not a wrapper before
     * finding one.
     */
    fun getActivity(view: View): AppCompatActivity {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalStateException("View $view is not attached to an Activity")
    }

    /**
     * Keys stay in ascending order, from 1000 up to 10^18, so range lookups such as floorEntry can
     * pick the largest threshold not above a value.
     */
    private val suffixes: NavigableMap<Long, String> = TreeMap()

    init {
        suffixes[1000L] = "k"
        suffixes[1000000L] = "M"
        suffixes[1000000000L] = "G"
        suffixes[1000000000000L] = "T"
        suffixes[1000000000000000L] = "P"
        suffixes[1000000000000000000L] = "E"
    }

    val isLanguageEn: Boolean
        get() {
            // From Nougat on, the first entry of the locale list is the user's top preference;
            // older versions only expose the single deprecated locale field.
            val locale: Locale? = if (VersionUtils.hasNougat()) {
                AppContext.getAppContext().resources.configuration.locales[0]
            } else {
                AppContext.getAppContext().resources.configuration.locale
            }
            // Safe-call equals on a nullable String gives false, not an exception, when no locale
            // is found.
            return locale?.language.equals("en")
        }

    /**
     * Example: 3725 gives totalMinutes 62, hours 1, minutes 2 and seconds 5, so " 1:02:05". %2d
     * pads with a space, not a zero.
     */
    fun formatDuration(duration: Long): String {
        val totalMinutes = duration / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val seconds = duration % 60
        return if (hours != 0L) {
            String.format("%2d:%02d:%02d", hours, minutes, seconds)
        } else {
            // Under an hour, the hour field is dropped, so 125 seconds gives "02:05".
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
