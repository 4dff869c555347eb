/*
 * No fields or methods, so only the class type distinguishes it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio.radio;

public class PauseEvent {

}
