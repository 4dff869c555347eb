/*
 * Callbacks a song row uses to report a love toggle, a tap, or a more-options tap for its
 * MusicBean.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

public interface IVideoItemListener {
    void onLovedClick(boolean loved, MusicBean item);
    void onItemClick(MusicBean item);
    void onMoreItemClick(MusicBean item);
}
