package com.dalretro.freeyoutubemusic.musicplayer.util;

import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;

/**
 * App-wide constants.
 */
public abstract class Constants {

    /** Search suggestions; callers append the query and the JSONP callback (window.google.ac.h). */
    public static final String SEARCH_SUGGEST = NetConfig.host("https://suggestqueries.google.com")
            + "/complete/search?client=youtube&ds=yt&q=";

    /** Share text; the caller appends the package name and the referrer. */
    public static final String SHARE_TEXT = "Listen to music for free: https://play.google.com/store/apps/details?id=";

    /** Folder name under Music/Movies for downloads. */
    public static final String APP_NAME = "Music";

    /** Request code of the next notification PendingIntent; incremented on each use. */
    public static int recommend_code = 100;
}
