/*
 * Stateless class with only an empty public constructor.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay;

public class CloseWindow {

    public CloseWindow() {
    }
}
