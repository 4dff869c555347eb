/*
 * Builds javascript: URLs that, loaded into the WebView, call the matching functions of the page
 * from ConstantStrings.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

public abstract class JavaScript {
    public static String loadVideo(String mediaId) {
        // Plays the id from time zero at the page's current quality.
        return "javascript:loadNextVideo(\"" + mediaId + "\")";
    }

    public static String seekTo(int progress) {
        return "javascript:seekTo("+progress+")";
    }

    public static String pauseVideo() {
        return "javascript:pauseVideo()";
    }

    public static String playVideo() {
        return "javascript:playVideo()";
    }
}
