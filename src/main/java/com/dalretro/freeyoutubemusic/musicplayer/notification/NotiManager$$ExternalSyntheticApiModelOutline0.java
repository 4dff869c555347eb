/*
 * Declares an empty abstract class with no members; it cannot be instantiated.
 */
package com.dalretro.freeyoutubemusic.musicplayer.notification;

public abstract class NotiManager$$ExternalSyntheticApiModelOutline0 {
}
