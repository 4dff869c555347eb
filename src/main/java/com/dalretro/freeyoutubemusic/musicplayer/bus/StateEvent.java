/*
 * Wraps a single state string, assigned once and exposed read-only.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class StateEvent {
    private String state;

    public StateEvent(String state)
    {
        this.state=state;
    }

    public String getState()
    {
        return state;
    }
}
