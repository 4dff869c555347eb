/*
 * A class with no members, identifiable only by its type.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio.radio;

public class NotificationPlayEvent {

}
