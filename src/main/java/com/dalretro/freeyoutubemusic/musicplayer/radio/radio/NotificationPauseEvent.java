/*
 * Holds no fields or methods; an instance carries meaning only through its type.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio.radio;

public class NotificationPauseEvent {

}
