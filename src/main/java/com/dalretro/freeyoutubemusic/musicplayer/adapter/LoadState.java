/*
 * States that LoadingAdapter's trailing status row can display.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

public enum LoadState {
    LOADING, FAILED,NO_RESULT
}
