/*
 * Immutable holder of a single event string fixed at construction.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class ButtonEvent {


    private String event;

    public ButtonEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
