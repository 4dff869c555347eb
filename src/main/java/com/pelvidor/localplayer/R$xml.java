/*
 * Holds eight int constants: allowed_media_browser_callers at 2132082689, and seven pref_
 * constants running consecutively from 2132082700 to 2132082706 in name order.
 */
package com.pelvidor.localplayer;

public abstract class R$xml
{
    public static final int allowed_media_browser_callers = 2132082689;
    public static final int pref_audio = 2132082700;
    public static final int pref_colors = 2132082701;
    public static final int pref_images = 2132082702;
    public static final int pref_library = 2132082703;
    public static final int pref_notification = 2132082704;
    public static final int pref_now_playing_screen = 2132082705;
    public static final int pref_playlists = 2132082706;
}
