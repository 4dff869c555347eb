/*
 * Holds a change-all flag and a position, both package-visible and set once.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class DataChange {

    boolean mChangeAll;
    int mPosition;

    public DataChange(boolean changeAll, int position) {
        this.mChangeAll = changeAll;
        this.mPosition = position;
    }

}
