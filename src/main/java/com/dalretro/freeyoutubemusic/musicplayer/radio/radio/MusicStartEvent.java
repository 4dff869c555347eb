/*
 * Empty class with no state; only its type distinguishes its instances.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio.radio;

public class MusicStartEvent {

}
