package com.dalretro.freeyoutubemusic.musicplayer.net;

public abstract class NetConfig {
    /**
     * Mutable static; KeyUtil returns it only when it holds more than one character.
     */
    public static String LK = "";
}
