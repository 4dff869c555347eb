/*
 * Supplies a key string from one of two sources. A NetConfig.LK value longer than one character is
 * returned as is. Otherwise the value stored under "LocalKey" in SuperPrefs is decoded, or "" is
 * returned when nothing is stored.
 */
package com.dalretro.freeyoutubemusic.musicplayer.net;

import android.content.Context;
import android.util.Base64;

import com.dalretro.freeyoutubemusic.musicplayer.util.SuperPrefs;

public abstract class KeyUtil {

    public static String getRandomKey(Context context) {

        SuperPrefs prefs = SuperPrefs.newInstance(context);
        String realKey = NetConfig.LK;
        // a key set in NetConfig wins over the stored one
        if (realKey.length() > 1) {
            return realKey;
        }

        String localKey = prefs.getString("LocalKey");
        if (localKey != null) {
            return decodeBase(localKey);
        }
        return "";
    }

    // the stored key is Base64-encoded twice
    public static String decodeBase(String src) {
        // The bytes become a String in the platform default charset. Malformed input makes
        // Base64.decode throw IllegalArgumentException, which nothing here catches.
        String dest = new String(Base64.decode(src, Base64.DEFAULT));
        dest = new String(Base64.decode(dest, Base64.DEFAULT));
        return dest;
    }

}
