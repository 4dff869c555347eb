/*
 * Declares no members, so its type is its sole content.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio.radio;

public class RadioStopEvent {

}
