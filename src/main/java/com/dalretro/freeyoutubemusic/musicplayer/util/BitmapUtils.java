/*
 * Decodes streams into bitmaps and blurs them. blur copies the bitmap into an int pixel array and
 * runs two horizontal-then-vertical boxBlur passes over it. It then writes the result into the
 * copy, leaving the input bitmap untouched.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmap helpers for the blurred player backgrounds.
 */
public abstract class BitmapUtils {

    public static Bitmap decodeInputStream(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    /** A blurred copy of the bitmap (box blur, radius 8, run twice). */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        // The copy must be mutable, or setPixels below would throw.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, w, h, 8, true);
            boxBlur(pixels, w, h, 8, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Each row or column is copied out first, so every average reads original values, not ones
        // already overwritten in this pass.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window spans up to 2×8+1 = 17 pixels and is clipped at the edges. At i = 0
                // it covers 0..8, so n = 9.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
