package com.dalretro.freeyoutubemusic.musicplayer.net;

public abstract class NetConfig {
    /**
     * Mutable static; KeyUtil returns it only when it holds more than one character.
     */
    public static String LK = "";

    /**
     * Base URL that stands for every web host the app calls (www.youtube.com, charts.youtube.com,
     * www.googleapis.com, the search-suggest host), e.g. "http://127.0.0.1:8080" for the local
     * stand-in server. Set by the system property "music.host"; unset, the real hosts are used.
     */
    public static String HOST = System.getProperty("music.host");

    /** The given real host ("https://www.youtube.com"), or HOST where it is set. */
    public static String host(String realHost) {
        return HOST == null || HOST.isEmpty() ? realHost : HOST;
    }
}
