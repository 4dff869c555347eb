/*
 * Carries one boolean, set in the constructor and read through isLock.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class LockEvent {
    boolean lock;

    public LockEvent(boolean lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return lock;
    }
}
