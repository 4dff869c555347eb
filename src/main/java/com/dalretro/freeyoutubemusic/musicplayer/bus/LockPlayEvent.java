package com.dalretro.freeyoutubemusic.musicplayer.bus;

/**
 * Bus message carrying one lock-playing flag set at construction.
 */
public class LockPlayEvent {

    private boolean isLockPlaying;

    public LockPlayEvent(boolean check) {
        this.isLockPlaying = check;
    }

    public boolean isLockPlaying() {
        return isLockPlaying;
    }
}
