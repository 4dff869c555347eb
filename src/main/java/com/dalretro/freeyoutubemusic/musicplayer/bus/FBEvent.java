/*
 * Field-less class whose type alone distinguishes it from other objects.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class FBEvent {
}
