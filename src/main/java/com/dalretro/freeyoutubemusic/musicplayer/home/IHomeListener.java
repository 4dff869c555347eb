/*
 * Callbacks a home list raises: a view-all tap on a section named by a string, and a playlist tap.
 */
package com.dalretro.freeyoutubemusic.musicplayer.home;

import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;

public interface IHomeListener {
    void onViewAllClick(String source);

    void onPlaylistItemClick(PlaylistBean bean);
}
