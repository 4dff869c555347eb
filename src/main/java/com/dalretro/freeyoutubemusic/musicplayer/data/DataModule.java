/*
 * Process-wide static slot for one TopCountry, null until setTopCountry is first called; being
 * abstract, the class cannot be instantiated.
 */
package com.dalretro.freeyoutubemusic.musicplayer.data;

import com.dalretro.freeyoutubemusic.musicplayer.module.TopCountry;

public abstract class DataModule {
    private static TopCountry sTopCountry;

    public static TopCountry getTopCountry() {
        return sTopCountry;
    }

    public static void setTopCountry(TopCountry topCountry) {
        sTopCountry = topCountry;
    }
}
