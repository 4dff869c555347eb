/*
 * Draws a bitmap through a shader into a new ARGB_8888 bitmap of the same size, leaving the source
 * unchanged.
 */
package com.dalretro.freeyoutubemusic.musicplayer.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

/**
 * A copy of this bitmap with its corners rounded by [radius] pixels.
 */
fun Bitmap.roundCorner(radius: Int): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    // A radius of half the side turns a square into a circle, for example 100 by 100 with radius
    // 50, while a radius of 0 keeps square corners.
    Canvas(output).drawRoundRect(
        RectF(0f, 0f, width.toFloat(), height.toFloat()),
        radius.toFloat(), radius.toFloat(), paint
    )
    return output
}
