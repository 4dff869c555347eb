/*
 * Wraps one integer type code, set once and read through getType.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class PlayerSizeEvent {
    int type;

    public int getType() {
        return type;
    }

    public PlayerSizeEvent(int type) {
        this.type = type;
    }
}
