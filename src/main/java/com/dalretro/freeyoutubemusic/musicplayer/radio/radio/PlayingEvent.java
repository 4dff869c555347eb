/*
 * Empty class whose only information is its own type.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio.radio;

public class PlayingEvent {

}
