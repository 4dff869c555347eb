/*
 * No fields or methods; an instance conveys nothing beyond its type.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class StartEvent {
}
