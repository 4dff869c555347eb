package com.dalretro.freeyoutubemusic.musicplayer.adapter;

/**
 * Both adapters keep it raw, so T goes unchecked against their elements.
 */
public interface IHotItemListener<T> {

    /**
     * Called when an item is clicked.
     */
    void onItemClick(T t);

}
