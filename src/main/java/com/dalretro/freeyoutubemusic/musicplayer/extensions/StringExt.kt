/*
 * String helpers that colour text with the app's accent colour and turn HTML markup into styled
 * text.
 */
package com.dalretro.freeyoutubemusic.musicplayer.extensions

import android.content.Context
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dalretro.freeyoutubemusic.musicplayer.R

/**
 * Wraps this text in an HTML font tag of the accent colour, for [htmlFormat].
 */
fun String.addColor(context: Context): String {
    // The mask drops the alpha byte so that %06X prints six digits: 0xFFFF4081 becomes #FF4081.
    val color = ContextCompat.getColor(context, R.color.colorAccent) and 0xFFFFFF
    return String.format("<font color=\"#%06X\">%s</font>", color, this)
}

/**
 * This HTML text as styled text.
 */
fun String.htmlFormat(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
