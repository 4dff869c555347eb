/*
 * Returns its argument unchanged; a null input comes back as null.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

/**
 * Hidden strings of the app pass through here. They are returned as given: nothing is decoded.
 */
public abstract class Base64Util {

    public static String setDecrypt(String str) {
        return str;
    }
}
