/*
 * Stores a single integer size passed in at construction.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay;

public class PlayActivityEvent {
    private int mSize;

    public PlayActivityEvent(int size) {
        this.mSize = size;
    }
}
