/*
 * Wraps a private SharedPreferences file named after the app package plus a fixed suffix and
 * offers only string reads. A key that is absent reads as null, and every instance opens the same
 * file.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SuperPrefs {

    private SharedPreferences sharedPreferences;

    private SuperPrefs(Context context) {
        String prefName = context.getPackageName() + "_shared_services_";
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static SuperPrefs newInstance(Context context) {
        return new SuperPrefs(context);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

}
