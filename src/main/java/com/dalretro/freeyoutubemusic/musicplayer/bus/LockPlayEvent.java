/*
 * Immutable holder for a single boolean, passed at construction and read back through
 * isLockPlaying.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class LockPlayEvent {

    private boolean isLockPlaying;

    public LockPlayEvent(boolean isLockPlaying) {
        this.isLockPlaying = isLockPlaying;
    }

    public boolean isLockPlaying() {
        return isLockPlaying;
    }
}
