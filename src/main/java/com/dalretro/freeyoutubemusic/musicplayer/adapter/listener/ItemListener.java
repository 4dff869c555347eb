/*
 * Generic callbacks for a list of T: item clicks, "more" clicks, loading-row clicks with their
 * LoadState, and favorite toggles with a boolean flag.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter.listener;

import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;

public interface ItemListener<T> {
    void onMoreItemClick(T item);

    void onItemClick(T item);

    void onLoadingClick(LoadState state);

    void onFavoriteClick(boolean isFavorite, T item);
}
