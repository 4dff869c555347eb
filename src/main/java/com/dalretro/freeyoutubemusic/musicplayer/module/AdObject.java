/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.dalretro.freeyoutubemusic.musicplayer.module;

public class AdObject {
}
