/*
 * Empty class with no fields; only its type can carry meaning.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class DownloadDiaogEvent {
}
