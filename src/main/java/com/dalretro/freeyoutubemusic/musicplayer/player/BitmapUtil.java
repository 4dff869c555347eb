/*
 * Wraps one BitmapFactory call, turning an open image stream into a Bitmap for the notifications.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes cover art for the notifications.
 */
public abstract class BitmapUtil {

    public static Bitmap decodeFile(InputStream inputStream) {
        // Returns null when the stream holds no image it can decode. The caller keeps ownership of
        // the stream and must close it.
        return BitmapFactory.decodeStream(inputStream);
    }
}
