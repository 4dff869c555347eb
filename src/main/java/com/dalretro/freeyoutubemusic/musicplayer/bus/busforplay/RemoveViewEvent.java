/*
 * Empty class; its type is the only information an instance holds.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay;

public class RemoveViewEvent {
}
